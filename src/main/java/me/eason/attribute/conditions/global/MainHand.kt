/*
 * Lets an item whose lore mentions the configured main-hand key apply only while a matching item
 * is held in the main hand; non-players, ops and unmarked items pass. The failure message is the
 * loader entry's message, with {item} replaced by the item's name.
 */
package me.eason.attribute.conditions.global

import me.eason.attribute.basic.condition.GlobalCondition
import me.eason.attribute.config.globalcondition.GlobalConditionLoader
import me.eason.attribute.utils.colored
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

class MainHand: GlobalCondition {
    override val origin = "main-hand"
    /**
     * Looked up on every access, so a reloaded entry changes this key.
     */
    override val key get() = GlobalConditionLoader.conditionReader.find { it.head == origin }?.key ?: "主手"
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
        val mainHandItem = entity.inventory.itemInMainHand
        // isSimilar ignores stack size, so a held stack of another amount with the same type and
        // meta still matches.
        return mainHandItem.isSimilar(item)
    }

    override fun message(item: ItemStack): String {
        return GlobalConditionLoader.conditionReader.find { it.head == origin }?.message.orEmpty().colored()
            .replace("{item}", item.itemMeta?.displayName ?: item.type.name)
    }
}
