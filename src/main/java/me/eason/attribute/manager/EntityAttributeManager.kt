/*
 * Keeps one attribute record per living entity, keyed by UUID, in a list searched linearly.
 * registerEntity must run first: it fills each record with every attribute AttributeManager
 * reports, and until then the getters return their fallbacks.
 */
package me.eason.attribute.manager

import me.eason.attribute.data.entitydata.EntityAttributeData
import me.eason.attribute.data.entitydata.EntityValueData
import org.bukkit.entity.LivingEntity

object EntityAttributeManager {
    private val entityAttributes = mutableListOf<EntityAttributeData>()
    /**
     * Returns early for a UUID that already has a record, so repeated calls leave one record.
     */
    internal fun registerEntity(entity: LivingEntity) {
        val data = entityAttributes.firstOrNull { it.uuid == entity.uniqueId }
        if (data != null) return
        entityAttributes.add(EntityAttributeData(entity.uniqueId, mutableListOf()))
        val entityAttributeData = entityAttributes.firstOrNull { it.uuid == entity.uniqueId } ?: return
        // Values follow the sorted attribute order and start at each attribute's defaultValue.
        AttributeManager.getSortedAttributes().forEach {
            entityAttributeData.dataList.add(EntityValueData(it, it.defaultValue))
        }
    }

    internal fun unregisterEntity(entity: LivingEntity): Boolean {
        return entityAttributes.removeIf { it.uuid == entity.uniqueId }
    }

    /**
     * An unknown entity gives 0.0; otherwise the record's getMin decides.
     */
    fun getMinValue(entity: LivingEntity, origin: String): Double {
        return entityAttributes.firstOrNull { it.uuid == entity.uniqueId }?.getMin(origin) ?: 0.0
    }

    fun getMaxValue(entity: LivingEntity, origin: String): Double {
        return entityAttributes.firstOrNull { it.uuid == entity.uniqueId }?.getMax(origin) ?: 0.0
    }

    fun getValue(entity: LivingEntity, origin: String): Pair<Double, Double> {
        // An unknown entity yields the pair (0.0, 1.0) rather than null.
        return entityAttributes.firstOrNull { it.uuid == entity.uniqueId }?.getValue(origin) ?: (0.0 to 1.0)
    }

    fun getEntityData(entity: LivingEntity): EntityAttributeData? {
        return entityAttributes.firstOrNull { it.uuid == entity.uniqueId }
    }

    internal fun clear() {
        entityAttributes.clear()
    }
}
