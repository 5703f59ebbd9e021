/*
 * Sets out the contract every attribute keeps: identity, type, default range and priority. Its
 * default methods read a low/high pair from an item by key and get an entity's current pair from
 * EntityAttributeManager by origin.
 */
package me.eason.attribute.basic.attribute

import me.eason.attribute.basic.condition.GlobalCondition
import me.eason.attribute.component.readFrom
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.condition.GlobalConditionManager
import me.eason.attribute.utils.fix
import me.eason.attribute.utils.randomTo
import org.bukkit.entity.LivingEntity
import org.bukkit.inventory.ItemStack

/**
 * 属性基类
 */
interface AttributeInterface {

    val origin: String

    val key: String

    val type: AttributeType

    val defaultValue: Pair<Double, Double>

    /**
     * 属性的优先度
     */
    val priority: Int

    fun read(item: ItemStack): Pair<Double,Double> = key.readFrom(item)

    /**
     * 可运作的条件，默认返回全部全局条件
     */
    fun canApply(): List<GlobalCondition> {
        return GlobalConditionManager.getAllConditions()
    }

    /**
     * The default ignores target and returns self's stored pair.
     */
    fun calculate(self: LivingEntity, target: LivingEntity): Pair<Double,Double> {
        return value(self)
    }

    fun randomValue(entity: LivingEntity): Double {
        // Picks a number between the entity's low and high ends, for example from 2.0 to 5.0;
        // value is computed twice here.
        return value(entity).first.randomTo(value(entity).second)
    }

    fun value(entity: LivingEntity) : Pair<Double,Double> {
        // The lookup uses origin, not key, and passes each end through fix with the pattern #.##.
        return EntityAttributeManager.getValue(entity,origin).first.fix("#.##") to EntityAttributeManager.getValue(entity,origin).second.fix("#.##")
    }
}
