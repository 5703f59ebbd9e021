/*
 * Holds a map for each entity from attribute origin to a number, which init seeds with 0.0 for
 * every sorted attribute.
 */
package me.eason.attribute.manager

import me.eason.attribute.data.ValueData
import me.eason.attribute.utils.fix
import org.bukkit.entity.LivingEntity

object TimerValueManager {
    private val values = mutableListOf<ValueData>()

    internal fun init(entity: LivingEntity) {
        // Each call appends a new entry with no duplicate check, and lookups use the first entry
        // for the UUID.
        values.add(ValueData(entity.uniqueId, mutableMapOf()))
        val find = values.firstOrNull { it.uuid == entity.uniqueId } ?: return
        AttributeManager.getSortedAttributes().forEach {
            find.dataMap[it.origin] = 0.0
        }
    }

    fun getValue(entity: LivingEntity, origin: String): Double {
        val find = values.firstOrNull { it.uuid == entity.uniqueId } ?: return 0.0
        // A missing entity or origin gives 0.0; stored values pass through fix with the pattern
        // #.##.
        return find.dataMap[origin]?.fix("#.##") ?: 0.0
    }

    fun setValue(entity: LivingEntity, origin: String, value: Double) {
        val find = values.firstOrNull { it.uuid == entity.uniqueId } ?: return
        find.dataMap[origin] = value
    }
}
