/*
 * Checks that a player who is already online when PixelAttribute enables still gets attributes,
 * and that zip health from settings.yml is applied. Early joins before any plug-in is loaded, so
 * its join event reaches no listener. The settings file is written before loading so that the
 * plug-in reads it at start.
 */
package me.eason.attribute

import me.eason.attribute.manager.EntityAttributeManager
import org.bukkit.Server
import org.bukkit.inventory.EquipmentSlot
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.nio.file.Files

class OnlineBeforeEnableTest {
    @Test
    fun `a player online before the plug-in enables gets attributes, and zip health applies`() {
        val folder = Files.createTempDirectory("pixelattribute").toFile()
        File(folder, "plugins/PixelAttribute").mkdirs()
        File(folder, "plugins/PixelAttribute/settings.yml").writeText("zip-health-enable: true\nzip-health:\n  value: 40.0\n")
        val server = Server(folder)
        val early = server.join("Early")
        early.inventory.setItem(EquipmentSlot.HAND, item("基础攻击: 6"))
        server.loadPlugins("plugin.yml")
        val late = server.join("Late")
        late.inventory.setItem(EquipmentSlot.HAND, item("基础攻击: 6"))
        server.tick(21)
        assertEquals(6.0 to 6.0, EntityAttributeManager.getValue(early, "attack"))
        assertEquals(6.0, server.hit(early, late, 1.0))
        assertTrue(late.isHealthScaled)
        assertEquals(40.0, late.healthScale)
    }
}
