/*
 * For a player who is not an operator, an item whose lore contains the key passes only when it
 * equals the off-hand item; every other case passes.
 */
package me.eason.attribute.conditions.global

import me.eason.attribute.basic.condition.GlobalCondition
import me.eason.attribute.config.globalcondition.GlobalConditionLoader
import me.eason.attribute.utils.colored
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class OffHand: GlobalCondition {
    override val origin: String = "off-hand"
    /**
     * Looked up on every access; the built-in default is used when no loaded entry has this origin.
     */
    override val key: String get() = GlobalConditionLoader.conditionReader.find { it.head == origin }?.key ?: "副手"

    override fun canApply(entity: LivingEntity, item: ItemStack): Boolean {
        if (entity !is Player)
            return true
        if (entity.isOp) {
            return true
        }
        // Missing meta, missing lore, or no lore line containing the key ends the check with true.
        item.itemMeta?.lore?.find { it.contains(key) } ?: return true
        val offHandItem = entity.inventory.itemInOffHand
        return offHandItem == item
    }

    override fun message(item: ItemStack): String {
        // With no loaded entry the message is empty; {item} becomes the display name, or the
        // material name when the item has no meta.
        return (GlobalConditionLoader.conditionReader.find { it.head == origin }?.message
            ?: "").colored().replace("{item}", item.itemMeta?.displayName ?: item.type.name)
    }

}
