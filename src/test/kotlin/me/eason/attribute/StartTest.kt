/*
 * Starts PixelAttribute beside the Addon test plug-in and checks what start-up leaves behind: the
 * three config files, 21 attributes, seven conditions, the help text, the placeholder answers and
 * the addon announcement.
 */
package me.eason.attribute

import me.clip.placeholderapi.PlaceholderAPI
import me.eason.attribute.manager.AttributeManager
import me.eason.attribute.manager.condition.GlobalConditionManager
import org.bukkit.inventory.EquipmentSlot
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import java.io.File

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class StartTest {
    /**
     * Addon is loaded after PixelAttribute. The server adds every plug-in to the manager before
     * enabling any, so Addon is already listed when PixelAttribute enables.
     */
    private val server = startServer("addon/plugin.yml")

    @Test
    fun `start writes the configs, registers attributes and conditions, and answers pa help`() {
        listOf("attributes.yml", "global-conditions.yml", "settings.yml").forEach {
            assertTrue(File(server.dataFolder, it).isFile, it)
        }
        assertEquals(21, AttributeManager.getSortedAttributes().size)
        assertEquals(
            setOf("main-hand", "off-hand", "head", "chest", "legs", "feet", "level"),
            GlobalConditionManager.getAllConditions().map { it.origin }.toSet()
        )
        server.dispatchCommand(server.consoleSender, "pa help")
        assertTrue(server.consoleSender.messages.last().contains("pa origin add <player> <name>"))
    }

    @Test
    fun `placeholders give the rolled and the summed value, and name a wrong range or type`() {
        val player = server.join("Steve")
        player.inventory.setItem(EquipmentSlot.HAND, item("基础攻击: 7"))
        server.tick(21)
        // With a single-value item of 7, both the first end of the range and the rolled value come
        // out as 7.0.
        assertEquals("7.0", PlaceholderAPI.setPlaceholders(player, "%pa_value:attack:first%"))
        assertEquals("7.0", PlaceholderAPI.setPlaceholders(player, "%pa_now:attack%"))
        // third is not an end of the range, and max is not a known type; each gets its own error
        // text.
        assertEquals("错误的范围[PixelAttribute]", PlaceholderAPI.setPlaceholders(player, "%pa_value:attack:third%"))
        assertEquals("未知变量[PixelAttribute]", PlaceholderAPI.setPlaceholders(player, "%pa_max:attack%"))
    }

    @Test
    fun `a plug-in that depends on PixelAttribute is announced at start`() {
        assertTrue(server.consoleSender.messages.any { "附属插件 [ §bAddon" in it && "Tester" in it })
    }
}
