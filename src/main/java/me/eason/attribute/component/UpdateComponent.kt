/*
 * Recomputes one attribute's total for a player and stores it in the entity data. update starts
 * from the attribute's default value. It then fetches each configured equipment and inventory slot
 * and passes the item to checkAndHandleConditions, which adds the item's read values only when
 * every global condition accepts it. Next it adds the matching origin data stored for this player,
 * and finally writes the result under attr.origin. The two MutableDouble accumulators are shared
 * by reference, so each helper call adds into the same running totals.
 */
package me.eason.attribute.component

import me.eason.attribute.basic.attribute.AttributeInterface
import me.eason.attribute.data.MutableDouble
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.OriginAttributeManager
import me.eason.attribute.manager.ReadSlotManager
import me.eason.attribute.utils.atLeast
import me.eason.attribute.utils.colored

import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack

/**
 * 检查并处理条件
 * @param player 需要检查的玩家
 * @param item 需要添加的物品
 * @param attr 需要读取的属性
 * @param totalMin 读取到的属性最小值
 * @param totalMax 读取到的属性最大值
 */
private fun checkAndHandleConditions(
    player: Player,
    item: ItemStack,
    attr: AttributeInterface,
    totalMin: MutableDouble,
    totalMax: MutableDouble
) {
    // 检查全局物品条件
    val globalConditions = attr.canApply()
    // Only passing conditions are recorded, so the size check below means all of them passed. An
    // attribute with no conditions always reads the item.
    val globalConditionResults = mutableListOf<Pair<Int, Boolean>>()
    // 检查全局物品条件
    globalConditions.forEachIndexed { index, globalCondition ->
        // 检查物品是否满足条件
        val result = globalCondition.canApply(player, item)
        // Each failing condition sends its own message. One item can therefore produce several
        // messages, and they repeat on every update call.
        if (!result) {
            // 将反馈消息发给客户端
            player.sendMessage(globalCondition.message(item).colored())
        } else {
            globalConditionResults.add(Pair(index, result))
        }
    }

    // 如果所有条件都适用
    if (globalConditionResults.size == globalConditions.size) {
        // 读取物品上的属性数值
        val read = attr.read(item)
        // 将读取到的属性值相加
        totalMin += read.first
        // These additions go into the caller's accumulators, not into a copy.
        totalMax += read.second
    }
}

/**
 * Total = default value + every configured slot + the player's own origin data, clamped at zero.
 */
fun update(player: Player, attr: AttributeInterface) {
    // 初始化玩家物品属性
    val totalAllMin = MutableDouble(0.0)
    val totalAllMax = MutableDouble(0.0)
    // 获取并设置属性默认值
    totalAllMin += attr.defaultValue.first
    totalAllMax += attr.defaultValue.second
    // 获取并加上玩家身上所有物品属性值
    ReadSlotManager.getReadInventories().forEach {
        // 获取物品栏数据
        val data = it.value
        // 遍历物品栏并获取物品数据
        data.equipment.forEach {
            // 获取物品
            val item = player.equipment?.getItem(it) ?: ItemStack(Material.AIR)
            // An empty equipment slot is replaced by an AIR stack, so conditions and reading still
            // run on it.
            checkAndHandleConditions(player, item, attr, totalAllMin, totalAllMax)
        }
        data.slot.forEach {
            // 获取物品
            val item = player.inventory.getItem(it) ?: ItemStack(Material.AIR)
            // Slot entries are indexes into the player's main inventory, checked in the same way
            // as equipment slots.
            checkAndHandleConditions(player, item, attr, totalAllMin, totalAllMax)
        }
    }
    // 加上全局属性载入数据
    // 遍历该玩家的源属性管理器数据
    OriginAttributeManager.getOriginDatas().filter { it.uuid == player.uniqueId }.forEach {
        // 遍历属性管理器存储数据
        for (element in it.dataList) {
            // 遍历该数据属性列表
            element.originData.forEach { attrInOriginData, value ->
                // 如果源属性与当前遍历属性相同
                if (attrInOriginData == attr) {
                    // 加上源属性数值
                    totalAllMin += value.first
                    // Every matching entry across all of this player's origin data lists is added,
                    // so duplicates add up.
                    totalAllMax += value.second
                }
            }
        }
    }
    // 要更新的属性值
    val entityData = EntityAttributeManager.getEntityData(player)
    // If getEntityData returns null, the computed total is discarded.
    entityData?.setValue(attr.origin, totalAllMin.value.atLeast(0.0), totalAllMax.value.atLeast(0.0))
}
