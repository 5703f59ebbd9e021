// Stand-in for Bukkit's inventories and items (see org/bukkit/Bukkit.kt).
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.inventory.meta.ItemMeta

enum class EquipmentSlot { HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD }

interface Inventory {
    fun getItem(index: Int): ItemStack?
    fun setItem(index: Int, item: ItemStack?)
}

interface EntityEquipment {
    fun getItem(slot: EquipmentSlot): ItemStack
    fun setItem(slot: EquipmentSlot, item: ItemStack?)
}

/** 0-35 storage (0 is held), 36 boots, 37 leggings, 38 chestplate, 39 helmet, 40 off hand. */
class PlayerInventory : Inventory, EntityEquipment {
    private val contents = arrayOfNulls<ItemStack>(41)
    private val slots = mapOf(
        EquipmentSlot.HAND to 0, EquipmentSlot.FEET to 36, EquipmentSlot.LEGS to 37,
        EquipmentSlot.CHEST to 38, EquipmentSlot.HEAD to 39, EquipmentSlot.OFF_HAND to 40
    )

    override fun getItem(index: Int) = contents[index]
    override fun setItem(index: Int, item: ItemStack?) {
        contents[index] = item
    }

    override fun getItem(slot: EquipmentSlot) = contents[slots.getValue(slot)] ?: ItemStack(Material.AIR)
    override fun setItem(slot: EquipmentSlot, item: ItemStack?) = setItem(slots.getValue(slot), item)

    /**
     * The main hand is always slot 0 in this stub, unlike Bukkit, where it follows the player's
     * selected hotbar slot.
     */
    val itemInMainHand get() = getItem(EquipmentSlot.HAND)
    val itemInOffHand get() = getItem(EquipmentSlot.OFF_HAND)
    val boots get() = contents[36]
    val leggings get() = contents[37]
    val chestplate get() = contents[38]
    val helmet get() = contents[39]
}

class ItemStack(val type: Material, var amount: Int = 1) {
    var itemMeta: ItemMeta? = if (type == Material.AIR) null else ItemMeta()

    fun isSimilar(other: ItemStack?) = other != null && type == other.type && itemMeta == other.itemMeta

    override fun equals(other: Any?) = other is ItemStack && isSimilar(other) && amount == other.amount
    override fun hashCode() = type.hashCode()
}
