/*
 * Blocks non-op players whose experience level falls outside the bounds read from an item under
 * the configured key; non-players and ops always pass. The message comes from the loader entry
 * matching origin, with {item} filled in.
 */
package me.eason.attribute.conditions.global

import me.eason.attribute.basic.condition.GlobalCondition
import me.eason.attribute.component.readFrom
import me.eason.attribute.config.globalcondition.GlobalConditionLoader
import me.eason.attribute.utils.colored
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class Level: GlobalCondition {
    override val origin get() = "level"
    override val key get() = GlobalConditionLoader.conditionReader.find { it.head == origin }?.key ?: "等级限制"
    override fun canApply(entity: LivingEntity, item: ItemStack): Boolean {
        if (entity !is Player) {
            return true
        }
        if (entity.isOp) {
            return true
        }
        val (min, max) = key.readFrom(item)
        // A single value is a minimum level, otherwise a range
        if (min == max) {
            return entity.level.toDouble() >= min
        } else {
            // The range is inclusive at both ends: bounds 5 and 20 let levels 5 through 20 pass
            // and reject 21. Equal bounds 10 and 10 take the branch above instead, so level 12
            // passes.
            return entity.level.toDouble() in min..max
        }
    }

    override fun message(item: ItemStack): String {
        return GlobalConditionLoader.conditionReader.find { it.head == origin }?.message.orEmpty().colored()
            .replace("{item}", item.itemMeta?.displayName ?: item.type.name)
    }
}
