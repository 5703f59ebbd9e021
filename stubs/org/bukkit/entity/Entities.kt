// Stand-in for Bukkit's entities (see org/bukkit/Bukkit.kt).
package org.bukkit.entity

import org.bukkit.attribute.Attribute
import org.bukkit.attribute.AttributeInstance
import org.bukkit.command.CommandSender
import org.bukkit.inventory.EntityEquipment
import org.bukkit.inventory.PlayerInventory
import java.util.UUID
import kotlin.math.max

interface Entity : CommandSender {
    val uniqueId: UUID
}

open class LivingEntity(override val name: String) : Entity {
    override val uniqueId: UUID = UUID.nameUUIDFromBytes(name.toByteArray())
    override val messages = mutableListOf<String>()
    private val maxHealth = AttributeInstance(20.0)
    /**
     * Any value is accepted here, unlike Bukkit's setHealth, which throws outside 0 to max health.
     */
    var health = 20.0
    val isDead get() = health <= 0.0
    open val equipment: EntityEquipment? = null

    fun getAttribute(attribute: Attribute): AttributeInstance? = maxHealth

    fun damage(amount: Double) {
        health = max(0.0, health - amount)
    }
}

class Player(name: String) : LivingEntity(name) {
    val inventory = PlayerInventory()
    override val equipment get() = inventory
    var isOp = false
    var level = 0
    var isHealthScaled = false
    var healthScale = 20.0
}
