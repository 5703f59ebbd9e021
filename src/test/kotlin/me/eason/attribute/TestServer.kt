package me.eason.attribute

import org.bukkit.Material
import org.bukkit.Server
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.plugin.java.JavaPlugin
import java.io.File
import java.nio.file.Files

/**
 * Starts the stand-in server with PlaceholderAPI, PixelAttribute and [extraPlugins], as a host
 * does; [files] are written to PixelAttribute's data folder first.
 */
fun startServer(vararg extraPlugins: String, files: Map<String, String> = emptyMap()): Server {
    val folder = Files.createTempDirectory("pixelattribute").toFile()
    files.forEach { (name, text) -> File(folder, "plugins/PixelAttribute/$name").apply { parentFile.mkdirs() }.writeText(text) }
    return Server(folder).apply { loadPlugins("placeholderapi/plugin.yml", "plugin.yml", *extraPlugins) }
}

val Server.dataFolder get() = (pluginManager.getPlugin("PixelAttribute") as JavaPlugin).dataFolder

fun item(vararg lore: String, type: Material = Material.DIAMOND_SWORD) =
    ItemStack(type).apply { itemMeta = ItemMeta(null, lore.toList()) }
