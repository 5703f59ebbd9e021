// The example: does the host's part on the stand-in server (stubs/) and no more. It loads the
// PlaceholderAPI stand-in and PixelAttribute from their plugin.yml, lets two players join with items,
// lets ticks pass, has one hit the other, runs `pa help` and fills two placeholders.
package example

import me.clip.placeholderapi.PlaceholderAPI
import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta
import java.nio.file.Files

fun main() {
    val server = Server(Files.createTempDirectory("pixelattribute").toFile())
    server.loadPlugins("placeholderapi/plugin.yml", "plugin.yml")
    val warrior = server.join("Warrior")
    val knight = server.join("Knight")
    warrior.inventory.setItem(EquipmentSlot.HAND, ItemStack(Material.DIAMOND_SWORD).apply {
        itemMeta = ItemMeta("&b屠龙剑", listOf("&7基础攻击: 5-10"))
    })
    knight.inventory.setItem(EquipmentSlot.CHEST, ItemStack(Material.IRON_CHESTPLATE).apply {
        itemMeta = ItemMeta("&f铁甲", listOf("&7基础防御: 2"))
    })
    server.tick(21)
    val damage = server.hit(warrior, knight, 1.0)
    println("Warrior hits Knight for $damage: Warrior health ${warrior.health}, Knight health ${knight.health}")
    server.dispatchCommand(server.consoleSender, "pa help")
    println(PlaceholderAPI.setPlaceholders(warrior, "Warrior attack now %pa_now:attack%, min %pa_value:attack:first%"))
}
