/*
 * Tracks named sources of attribute pairs for each living entity, with one record per UUID.
 * registerEntity creates the empty record that the add, get and remove methods need; they
 * dereference it with !! and throw NullPointerException for an unregistered entity.
 */
package me.eason.attribute.manager

import me.eason.attribute.basic.attribute.AttributeInterface
import me.eason.attribute.data.origindata.OriginAttributeData
import me.eason.attribute.data.origindata.OriginValueData
import org.bukkit.entity.LivingEntity

object OriginAttributeManager {
    private val originData: MutableList<OriginAttributeData> = mutableListOf()

    /**
     * Returns the live list, so changes made by callers alter this manager's state.
     */
    fun getOriginDatas(): MutableList<OriginAttributeData> {
        return originData
    }

    fun addOriginData(entity: LivingEntity, name: String, attributeMap: MutableMap<AttributeInterface, Pair<Double, Double>>) {
        // Names are not checked, so the same name can be added twice; getOriginData then returns
        // the first match and removeOriginData drops all of them.
        originData.firstOrNull { it.uuid == entity.uniqueId }!!.dataList.add(OriginValueData(name, attributeMap))
    }

    fun getOriginData(entity: LivingEntity, name: String): OriginValueData? {
        return originData.firstOrNull { it.uuid == entity.uniqueId }!!.dataList.firstOrNull { it.originName == name }
    }

    fun removeOriginData(entity: LivingEntity, name: String) {
        originData.firstOrNull { it.uuid == entity.uniqueId }!!.dataList.removeIf { it.originName == name }
    }

    internal fun registerEntity(entity: LivingEntity) {
        val originAttributeData = originData.firstOrNull { it.uuid == entity.uniqueId }
        if (originAttributeData != null) return
        originData.add(OriginAttributeData(entity.uniqueId, mutableListOf()))
    }

    internal fun unregisterEntity(entity: LivingEntity): Boolean {
        return originData.removeIf { it.uuid == entity.uniqueId }
    }
}
