/*
 * Registers named inventories to read from, each holding a set of numeric slots and a list of
 * equipment slots. registerInventory must come first: registerSlot on an unknown name still logs
 * to the console but stores nothing.
 */
package me.eason.attribute.manager

import me.eason.attribute.data.ReadSlotData
import me.eason.attribute.utils.colored
import org.bukkit.Bukkit
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.Inventory

object ReadSlotManager {
    /**
     * name -> ReadSlotData
     */
    private val readInventories = linkedMapOf<String, ReadSlotData>()

    fun getReadInventories(): Map<String, ReadSlotData> {
        return readInventories
    }

    fun registerInventory(name: String, inventory: Inventory) {
        Bukkit.getConsoleSender().sendMessage(
            "§b[PixelAttribute] §6成功注册读取物品栏 [ §b$name §6] 对象内存值 [§b $inventory §6]".colored())
        // Registering an existing name again replaces its entry and discards any slots already
        // added.
        readInventories[name] = ReadSlotData(inventory, mutableListOf(), mutableSetOf())
    }

    fun registerSlot(name: String, slot: Int) {
        Bukkit.getConsoleSender().sendMessage("§b[PixelAttribute] §6成功为物品栏 [ &b${name} &6] 注册读取槽位 [ &b${slot} &6]".colored())
        readInventories[name]?.slot?.add(slot)
    }

    fun getAllName(): Set<String> {
        return readInventories.keys
    }

    fun unregister(name: String) {
        this.readInventories.remove(name)
    }

    fun registerSlot(name: String, slot: EquipmentSlot) {
        Bukkit.getConsoleSender().sendMessage("§b[PixelAttribute] §6成功为物品栏 [ &b${name} &6] 注册读取槽位 [ &b${slot} &6]".colored())
        readInventories[name]?.equipment?.add(slot)
    }

    /**
     * Returns the equipment-slot list, while getEquipment returns the numeric slot set.
     */
    fun getSlot(name: String): MutableList<EquipmentSlot>? {
        return readInventories[name]?.equipment
    }

    fun getEquipment(name: String): MutableSet<Int>? {
        return readInventories[name]?.slot
    }
}
