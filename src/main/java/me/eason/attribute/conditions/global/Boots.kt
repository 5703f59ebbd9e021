/*
 * Restricts items whose lore mentions the configured feet key so they apply only while worn as
 * boots, and lets non-players, ops and unmarked items pass. The key and the message come from the
 * loader entry whose head equals origin, looked up again on each access.
 */
package me.eason.attribute.conditions.global

import me.eason.attribute.basic.condition.GlobalCondition
import me.eason.attribute.config.globalcondition.GlobalConditionLoader
import me.eason.attribute.utils.colored
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class Boots: GlobalCondition {
    override val origin get() = "feet"
    override val key get() = GlobalConditionLoader.conditionReader.find { it.head == origin }?.key ?: "护靴"
    override fun canApply(entity: LivingEntity, item: ItemStack): Boolean {
        if (entity !is Player) {
            return true
        }
        if (entity.isOp) {
            return true
        }
        if (item.itemMeta?.lore?.find { it.contains(key) } == null) {
            return true
        }
        val bootsItem = entity.inventory.boots
        // This uses equals, so the stack amount must match too, and an empty boots slot gives null
        // and fails.
        return bootsItem == item
    }

    override fun message(item: ItemStack): String {
        return GlobalConditionLoader.conditionReader.find { it.head == origin }?.message.orEmpty().colored()
            .replace("{item}", item.itemMeta?.displayName ?: item.type.name)
    }
}
