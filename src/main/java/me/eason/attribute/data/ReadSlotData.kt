/*
 * Pairs an inventory with a list of equipment slots and a set of slot indexes.
 */
package me.eason.attribute.data

import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.Inventory

data class ReadSlotData(
    val inventory: Inventory,
    val equipment: MutableList<EquipmentSlot>,
    val slot: MutableSet<Int>
)
