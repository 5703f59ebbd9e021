package me.eason.attribute.basic.condition

import org.bukkit.entity.LivingEntity
import org.bukkit.inventory.ItemStack

/**
 * 物品通用需求
 */
interface GlobalCondition {
    /**
     * message() is sent to the player only after canApply returns false, and its text goes through
     * colored() first.
     */
    val origin: String
    val key: String

    /**
     * 是否满足条件
     * @param entity 需要拥有属性的实体
     * @param item 需要取值的物品，可能是空物品
     */
    fun canApply(entity: LivingEntity, item: ItemStack): Boolean;

    /**
     * 不满足条件时的反馈消息
     */
    fun message(item: ItemStack): String;
}
