/*
 * Holds one entity's attribute ranges under its UUID. Each lookup finds an entry by its
 * attribute's origin string, then reads or rewrites that entry's (min, max) pair in place.
 */
package me.eason.attribute.data.entitydata

import java.util.UUID
import me.eason.attribute.basic.attribute.AttributeInterface

data class EntityAttributeData(
    val uuid: UUID,
    val dataList: MutableList<EntityValueData>,
) {
    internal fun getAttribute(origin: String): AttributeInterface? {
        // Only the first match is used, so if two entries share an origin, the later ones are
        // never reached.
        return dataList.find { it.attr.origin == origin }?.attr
    }

    /**
     * This returns the same mutable list object, typed read-only, so callers see later changes to
     * it.
     */
    internal fun getAttributes(): List<EntityValueData> {
        return dataList
    }

    internal fun getValue(origin: String): Pair<Double, Double>? {
        return dataList.find { it.attr.origin == origin }?.value
    }

    /**
     * Null means no origin matched and nothing changed; otherwise the entry's new pair is
     * returned.
     */
    internal fun setValue(origin: String, min: Double, max: Double): Pair<Double, Double>? {
        return dataList.find { it.attr.origin == origin }?.let {
            it.setValue(min, max)
        }
    }

    internal fun setMin(origin: String, min: Double): Pair<Double, Double>? {
        return dataList.find { it.attr.origin == origin }?.let {
            it.setMin(min)
        }
    }

    internal fun setMax(origin: String, max: Double): Pair<Double, Double>? {
        return dataList.find { it.attr.origin == origin }?.let {
            it.setMax(max)
        }
    }

    /**
     * Falls back to 0.0 when no origin matches, so a missing attribute reads the same as a stored
     * zero.
     */
    internal fun getMin(origin: String): Double {
        return dataList.find { it.attr.origin == origin }?.let {
            it.value.first
        } ?: 0.0
    }

    internal fun getMax(origin: String): Double {
        return dataList.find { it.attr.origin == origin }?.let {
            it.value.second
        } ?: 0.0
    }
}
