/*
 * Loads attributes.yml from the plugin data folder into attributeReader, copying the bundled
 * default first when the file is missing. Each key under "attributes" becomes one AttributesReader
 * holding its key name, a min/max base pair and a priority. attributeReader stays empty until load
 * runs.
 */
package me.eason.attribute.config.attributes

import me.eason.attribute.AttributeMain
import me.eason.attribute.utils.colored
import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration
import java.io.File

object AttributeLoader {

    private val file: File = File(AttributeMain.instance.dataFolder,"attributes.yml")
    private lateinit var yamlConfiguration: YamlConfiguration
    val attributeReader = mutableListOf<AttributesReader>()
    fun load() {
        if (!file.exists()) {
            Bukkit.getConsoleSender().sendMessage("&b[PixelAttribute] &6已创建 attributes.yml".colored())
            AttributeMain.instance.saveResource("attributes.yml", false)
        }
        yamlConfiguration = YamlConfiguration.loadConfiguration(file)
        // Starts from an empty list, so a reload replaces the entries of an earlier load.
        attributeReader.clear()
        // A missing "attributes" section throws here; in each entry, a missing key string throws
        // too.
        yamlConfiguration.getConfigurationSection("attributes")!!.getKeys(false).forEach { key ->
            println(key)
            val name = yamlConfiguration.getString("attributes.$key.key")!!
            // A missing min or max reads as 0.0, and a missing priority as 0.
            val base = Pair(
                yamlConfiguration.getDouble("attributes.$key.base.min"),
                yamlConfiguration.getDouble("attributes.$key.base.max")
            )
            val priority = yamlConfiguration.getInt("attributes.$key.priority")
            attributeReader += AttributesReader(key, name, base, priority)
        }
    }

}
