/*
 * Lets an item whose lore names the chest key take effect for a non-op player only when it is the
 * worn chestplate. Everything else passes, and the refusal text is built from the loader entry
 * matching origin.
 */
package me.eason.attribute.conditions.global

import me.eason.attribute.basic.condition.GlobalCondition
import me.eason.attribute.config.globalcondition.GlobalConditionLoader
import me.eason.attribute.utils.colored
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class Chest: GlobalCondition {
    override val origin get() = "chest"
    override val key get() = GlobalConditionLoader.conditionReader.find { it.head == origin }?.key ?: "护甲"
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
        val chestItem = entity.inventory.chestplate
        return chestItem == item
    }

    /**
     * With no matching entry the message is empty; {item} becomes the display name, or the
     * material name when the item has no meta.
     */
    override fun message(item: ItemStack): String {
        return GlobalConditionLoader.conditionReader.find { it.head == origin }?.message.orEmpty().colored()
            .replace("{item}", item.itemMeta?.displayName ?: item.type.name)
    }
}
