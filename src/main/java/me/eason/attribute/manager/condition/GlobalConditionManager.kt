/*
 * Keeps one in-memory registry of GlobalCondition objects, keyed by their origin. Registration
 * skips duplicate origins, and lookups return the first condition that matches.
 */
package me.eason.attribute.manager.condition

import me.eason.attribute.basic.condition.GlobalCondition
import org.bukkit.Bukkit

object GlobalConditionManager {

    private val conditionList = mutableListOf<GlobalCondition>()

    /**
     * 注册条件
     * @param condition 条件
     */
    fun registerCondition(condition: GlobalCondition) {
        // If a condition with the same origin is already registered, the new one is ignored and
        // nothing is printed, so the first registration for an origin wins.
        val findTarget = conditionList.firstOrNull { it.origin == condition.origin }
        if (findTarget == null){
            Bukkit.getConsoleSender().sendMessage("§b[PixelAttribute] §6成功注册条件 [ §b${condition.origin} §6] 关键字 [§b ${condition.key} §6]")
            conditionList.add(condition)
        }
    }

    /**
     * 反注册条件
     * @param condition 条件
     */
    fun unregisterCondition(condition: GlobalCondition) {
        conditionList.remove(condition)
    }

    /**
     * 获取所有条件
     * @return 所有条件
     */
    fun getAllConditions(): List<GlobalCondition> {
        // This returns the backing list itself, not a copy, so it reflects later registrations and
        // removals.
        return conditionList
    }


    fun getCondition(origin : String):GlobalCondition?{
        return conditionList.firstOrNull { it.origin == origin }
    }

}
