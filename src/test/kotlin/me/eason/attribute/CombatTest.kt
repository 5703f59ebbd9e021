/*
 * Drives fights on the test server and checks the damage and health that PixelAttribute's
 * listeners leave behind. Each test makes fresh players whose items carry lore lines and lets
 * ticks pass so the attributes are read from the equipment. Most tests then call the server's hit
 * with a base damage of 1.0 and compare the returned damage and the players' health with fixed
 * numbers. The others read the attribute managers directly. Players start at 20 health, so a
 * health of 16 after a hit means 4 damage was dealt.
 */
package me.eason.attribute

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.AttackInterface
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.manager.AttributeManager
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.OriginAttributeManager
import me.eason.attribute.manager.ReadSlotManager
import me.eason.attribute.manager.TimerValueManager
import org.bukkit.Material
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.util.Locale

/**
 * One instance, and so one server, serves every test in this class; each test builds its own
 * players through player().
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CombatTest {
    private val server = startServer()
    /**
     * Suffix that keeps each joined player's name distinct on the shared server, and with it the
     * UUID, which LivingEntity derives from the name.
     */
    private var count = 0

    /** A player who joins holding one item with [lore] in the main hand (nothing when empty). */
    private fun player(vararg lore: String, slots: Map<EquipmentSlot, ItemStack> = emptyMap()): Player {
        val player = server.join("player${count++}")
        if (lore.isNotEmpty()) player.inventory.setItem(EquipmentSlot.HAND, item(*lore))
        slots.forEach { (slot, item) -> player.inventory.setItem(slot, item) }
        return player
    }

    /** Lets the attributes update and roll, then [attacker] hits [victim]; the damage dealt. */
    private fun fight(attacker: Player, victim: Player): Double {
        server.tick(21)
        // The returned value is the event's damage after every listener has run, and it is also
        // the amount taken off the victim's health.
        return server.hit(attacker, victim, 1.0)
    }

    @Test
    fun `attack, defence and armour give the damage`() {
        val attacker = player("基础攻击: 10")
        val victim = player("基础防御: 2", slots = mapOf(EquipmentSlot.CHEST to item("护甲值: 50", type = Material.IRON_CHESTPLATE)))
        // 4 fits (10 attack − 2 defence) × (1 − 50 / 100 armour), and the 16 below is 20 starting
        // health less that 4.
        assertEquals(4.0, fight(attacker, victim))
        assertEquals(16.0, victim.health)
    }

    @Test
    fun `a second hit within the same 10 ticks, on another player, deals the same damage`() {
        val attacker = player("基础攻击: 10")
        assertEquals(10.0, fight(attacker, player()))
        // No tick between the hits, so this second hit uses the values rolled for the first, on a
        // new victim, and must still give 10.
        assertEquals(10.0, server.hit(attacker, player(), 1.0))
    }

    @Test
    fun `crit adds its rate, less the target's crit defence, unless crit slash or crit dodge stops it`() {
        // Crit chance 100 makes the crit certain, so every case below is deterministic.
        val critter = arrayOf("基础攻击: 10", "暴击几率: 100", "暴击伤害: 50")
        // 10 × (1 + 50 / 100) = 15.
        assertEquals(15.0, fight(player(*critter), player()))
        // Crit defence 30 leaves 20 of the 50, so 10 × 1.2 = 12.
        assertEquals(12.0, fight(player(*critter), player("暴伤防御: 30")))
        // Crit slash of 100 here, and crit dodge of 100 on the next line, each leave the plain 10.
        assertEquals(10.0, fight(player(*critter), player("暴击削减: 100")))
        assertEquals(10.0, fight(player(*critter), player("暴击闪避: 100")))
        // A server whose locale writes a decimal comma works out the same crit.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            assertEquals(15.0, fight(player(*critter), player()))
        } finally {
            // The locale is restored in finally, so a failing assertion cannot leave German
            // formatting to the tests that run after this one.
            Locale.setDefault(locale)
        }
    }

    @Test
    fun `dodge clears the hit, block takes its share, real attack passes defence`() {
        // A certain dodge gives 0 even though the attacker carries 3 real damage.
        assertEquals(0.0, fight(player("基础攻击: 10", "真实伤害: 3"), player("闪避几率: 100")))
        assertEquals(3.0, fight(player("基础攻击: 10"), player("格挡几率: 100", "格挡伤害: 2", "格挡百分比: 50")))
        // Defence 100 outweighs attack 1, yet the 5 real damage still lands.
        assertEquals(5.0, fight(player("基础攻击: 1", "真实伤害: 5"), player("基础防御: 100")))
    }

    @Test
    fun `reflection hurts the attacker by the defender's reflex damage`() {
        val attacker = player("基础攻击: 10")
        val victim = player("反伤几率: 100")
        fight(attacker, victim)
        // Health is clamped at 0, so this shows only that the reflected damage reached at least
        // the attacker's full 20.
        assertEquals(0.0, attacker.health)
        // The victim still lost the full 10, so the reflection did not lessen the hit.
        assertEquals(10.0, victim.health)
    }

    @Test
    fun `life steal heals the attacker by its rate less the target's resistance`() {
        val attacker = player("基础攻击: 10", "吸血几率: 100", "吸血倍率: 70")
        // Set below the 20 maximum so that a heal has room to show.
        attacker.health = 10.0
        fight(attacker, player("吸血抵抗: 30"))
        assertEquals(12.0, attacker.health)
        // Resistance 90 exceeds rate 70, so this hit heals nothing and health stays at the 12
        // reached after the first one.
        fight(attacker, player("吸血抵抗: 90"))
        assertEquals(12.0, attacker.health)
    }

    @Test
    fun `lore is summed over the equipment slots, single values and ranges`() {
        val player = player(
            "基础攻击: 3", slots = mapOf(
                EquipmentSlot.OFF_HAND to item("基础攻击: 2-4"),
                EquipmentSlot.HEAD to item("&7基础攻击: 0-5", type = Material.IRON_HELMET)
            )
        )
        server.tick(21)
        // Lowest values 3 + 2 + 0 = 5 and highest 3 + 4 + 5 = 12; the &7 colour prefix on the
        // helmet's line does not stop it being read.
        assertEquals(5.0 to 12.0, EntityAttributeManager.getValue(player, "attack"))
        // The rolled value may land anywhere in the range, so only its bounds are checked.
        assertTrue(TimerValueManager.getValue(player, "attack") in 5.0..12.0)
    }

    @Test
    fun `an item in the wrong slot or above the level adds nothing and says why, except for an op`() {
        val boots = item("基础攻击: 4", "护靴")
        val book = item("基础防御: 3", "等级限制: 10")
        // The boots-only item is held in the main hand and the level-10 item in the off hand, so
        // at level 0 each one fails its condition.
        val player = player(slots = mapOf(EquipmentSlot.HAND to boots, EquipmentSlot.OFF_HAND to book))
        server.tick(11)
        assertEquals(0.0 to 0.0, EntityAttributeManager.getValue(player, "attack"))
        assertEquals(0.0 to 0.0, EntityAttributeManager.getValue(player, "defense"))
        assertTrue(player.messages.any { "只有穿在靴子栏才能生效" in it })
        assertTrue(player.messages.any { "你的等级不足以使用" in it })

        player.level = 10
        server.tick(10)
        assertEquals(3.0 to 3.0, EntityAttributeManager.getValue(player, "defense"))
        // As an op the player passes the slot condition, and the boots' attack held in the hand
        // counts.
        player.isOp = true
        server.tick(10)
        assertEquals(4.0 to 4.0, EntityAttributeManager.getValue(player, "attack"))

        // Once the player has left, the updates stop, and so do the messages.
        player.isOp = false
        server.quit(player)
        // isOp was set back to false above, so if updates went on the wrong-slot message would be
        // sent again and this count would grow.
        val said = player.messages.size
        server.tick(20)
        assertEquals(said, player.messages.size)
    }

    @Test
    fun `max health follows health items and heal-second heals up to it`() {
        val plain = player()
        val healthy = player("生命上限: 10", "每秒回血: 4")
        healthy.health = 25.0
        server.tick(21)
        assertEquals(20.0, plain.getAttribute(org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH)!!.value)
        assertEquals(30.0, healthy.getAttribute(org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH)!!.value)
        // 25 + 4 from one heal within the 21 ticks.
        assertEquals(29.0, healthy.health)
        server.tick(20)
        // 29 + 4 would be 33, but healing stops at the new maximum of 30.
        assertEquals(30.0, healthy.health)
        server.quit(healthy)
        healthy.health = 10.0
        server.tick(40)
        // After the player quits, the 40 ticks bring no healing.
        assertEquals(10.0, healthy.health)
    }

    @Test
    fun `origin data counts for its own player only`() {
        val buffed = player()
        val other = player()
        val attack = AttributeManager.getAttribute("attack")!!
        OriginAttributeManager.addOriginData(buffed, "buff", mutableMapOf(attack to (5.0 to 6.0)))
        server.tick(11)
        assertEquals(5.0 to 6.0, EntityAttributeManager.getValue(buffed, "attack"))
        assertEquals(0.0 to 0.0, EntityAttributeManager.getValue(other, "attack"))
    }

    @Test
    fun `an attribute and a slot another plug-in registers are read and run in combat`() {
        AttributeManager.registerAttribute(object : AttackInterface {
            override val origin = "fire"
            override val key = "火焰伤害"
            override val type = AttributeType.ATTACK
            override val defaultValue = 0.0 to 0.0
            override val priority = 5
            // Adds the rolled value of this attribute's origin to the damage under the name fire.
            override fun run(self: LivingEntity, target: LivingEntity) =
                DamageCountManager.adjustDamage(self, CalculationModifier.ADD, "fire", TimerValueManager.getValue(self, origin))
        })
        val attacker = player()
        ReadSlotManager.registerInventory("Backpack", attacker.inventory)
        ReadSlotManager.registerSlot("Backpack", 9)
        attacker.inventory.setItem(9, item("火焰伤害: 4"))
        // The attacker carries nothing else, so the expected 4 is the fire value on the item in
        // the registered slot 9.
        assertEquals(4.0, fight(attacker, player()))
    }
}
