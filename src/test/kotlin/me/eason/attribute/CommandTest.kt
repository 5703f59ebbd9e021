/*
 * Runs pa subcommands through the server's command dispatch and checks the reply text and the
 * effect on attribute values. Every test shares one server with Alex, who holds attack 3 to 4, and
 * Bob, who holds nothing. The constructor lets 11 ticks pass so that Alex's values are read before
 * any test runs.
 */
package me.eason.attribute

import me.eason.attribute.manager.EntityAttributeManager
import org.bukkit.inventory.EquipmentSlot
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.io.File

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CommandTest {
    private val server = startServer()
    private val alex = server.join("Alex").apply { inventory.setItem(EquipmentSlot.HAND, item("基础攻击: 3-4")) }
    private val bob = server.join("Bob")

    init {
        server.tick(11)
    }

    private fun pa(line: String, sender: org.bukkit.command.CommandSender = server.consoleSender): String {
        server.dispatchCommand(sender, "pa $line")
        // The reply is taken to be the last message the sender received.
        return sender.messages.last()
    }

    @Test
    fun `stats show the sender's own values or another player's`() {
        assertTrue("基础攻击 §b3.0 - 4.0" in pa("stats", alex))
        val alexStats = pa("stats Alex", bob)
        assertTrue("Alex" in alexStats && "基础攻击 §b3.0 - 4.0" in alexStats)
        // Both the console without a name and a name that is not online get the same prompt for an
        // online player.
        assertTrue("请指定一名在线玩家" in pa("stats"))
        assertTrue("请指定一名在线玩家" in pa("stats Nobody"))
    }

    @Test
    fun `origin add counts from the next update, list shows it, remove takes it away`() {
        assertTrue("已为玩家" in pa("origin add Bob potion attack:2-5,crit-chance:10-10"))
        // The origin counts only from the next update, so 10 ticks pass before the value is
        // checked.
        server.tick(10)
        assertEquals(2.0 to 5.0, EntityAttributeManager.getValue(bob, "attack"))
        assertTrue("Bob §bpotion §6attack:2.0-5.0,crit-chance:10.0-10.0" in pa("origin list"))
        pa("origin remove Bob potion")
        server.tick(10)
        assertEquals(0.0 to 0.0, EntityAttributeManager.getValue(bob, "attack"))
        assertTrue("potion" !in pa("origin list"))
    }

    @Test
    fun `origin add rejects an unknown player, attribute or pair and adds nothing`() {
        assertTrue("不在线" in pa("origin add Nobody x attack:1-2"))
        // mana is unknown, so the whole add fails even though attack:1-2 in the same line is
        // valid.
        assertTrue("未知属性" in pa("origin add Bob bad attack:1-2,mana:1-2"))
        assertTrue("格式错误" in pa("origin add Bob bad attack:1"))
        assertTrue("bad" !in pa("origin list"))
    }

    @Test
    fun `reload applies an edited attribute key and an edited condition`() {
        val attributes = File(server.dataFolder, "attributes.yml")
        attributes.writeText(attributes.readText().replace("key: 基础攻击", "key: 攻击力"))
        val conditions = File(server.dataFolder, "global-conditions.yml")
        conditions.writeText(conditions.readText().replace("key: 主手", "key: 右手").replace("只有拿在主手才能生效", "只能拿在右手"))
        assertTrue("配置文件已重载" in pa("reload"))
        val carl = server.join("Carl")
        carl.inventory.setItem(EquipmentSlot.HAND, item("攻击力: 7"))
        // The off-hand item carries the renamed main-hand condition, so it is left out: 7 rather
        // than 8, and the edited message is sent.
        carl.inventory.setItem(EquipmentSlot.OFF_HAND, item("攻击力: 1", "右手"))
        server.tick(11)
        assertEquals(7.0 to 7.0, EntityAttributeManager.getValue(carl, "attack"))
        assertTrue(carl.messages.any { "只能拿在右手" in it })
    }
}
