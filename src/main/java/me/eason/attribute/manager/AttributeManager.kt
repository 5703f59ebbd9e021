/*
 * Keeps an in-memory registry of attributes keyed by their origin string. A registration with an
 * origin already present is only logged. Otherwise the attribute is announced on the console and
 * stored. Readers get a new list sorted by ascending priority on each call, while the deprecated
 * accessor returns the live, unsorted list.
 */
package me.eason.attribute.manager

import me.eason.attribute.AttributeMain
import me.eason.attribute.basic.attribute.AttributeInterface
import me.eason.attribute.utils.colored
import org.bukkit.Bukkit

object AttributeManager {
    fun registerAttribute(attribute: AttributeInterface) {
        val findTarget = registry.firstOrNull { it.origin == attribute.origin }
        if (findTarget == null) {
            Bukkit.getConsoleSender()
                .sendMessage(
                    "§b[PixelAttribute] §6成功注册属性 [ §b${attribute.origin} §6] 关键字 [§b ${attribute.key} §6] 默认值 [§b ${attribute.defaultValue.first} - ${attribute.defaultValue.second} §6] ${
                        "属性类型 [ §b${attribute.type} §6] &6优先级 [ &b${attribute.priority} &6] ".colored()
                    }"
                )
            registry.add(attribute)
        } else
            AttributeMain.instance.logger.info("属性索引名称 ${attribute.origin} 已存在.")
    }

    fun unregisterAttribute(origin: String) {
        registry.removeIf { it.origin == origin }
    }


    private val registry = mutableListOf<AttributeInterface>()

    /**
     * sortedBy is stable, so equal priorities keep registration order; A(5), B(1), C(5) registered
     * in that order come out as B, A, C.
     */
    fun getSortedAttributes(): List<AttributeInterface> = registry.sortedBy { it.priority }

    @Deprecated("该方法已废弃,不使用优先级,不建议使用该方法", replaceWith = ReplaceWith("getSortedAttributes()"))
    fun getAttributes() = registry

    fun getAttribute(origin: String): AttributeInterface? {
        return registry.firstOrNull { it.origin == origin }
    }
}
