package me.eason.attribute.config.globalcondition

import me.eason.attribute.AttributeMain
import me.eason.attribute.utils.colored
import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration
import java.io.File

object GlobalConditionLoader {
    private val file: File = File(AttributeMain.instance.dataFolder,"global-conditions.yml")
    private lateinit var yamlConfiguration: YamlConfiguration
    val conditionReader = mutableListOf<GlobalConditionReader>()
    fun load() {
        if (!file.exists()) {
            Bukkit.getConsoleSender().sendMessage("&b[PixelAttribute] &6已创建 global-conditions.yml".colored())
            AttributeMain.instance.saveResource("global-conditions.yml", false)
        }
        yamlConfiguration = YamlConfiguration.loadConfiguration(file)
        // Starts from an empty list, so a reload replaces the entries of an earlier load. A missing
        // "conditions" section leaves the list empty instead of failing.
        conditionReader.clear()
        yamlConfiguration.getConfigurationSection("conditions")?.getKeys(false)
            ?.forEach { key ->
                val name = yamlConfiguration.getString("conditions.$key.key")!!
                // Each entry must define both key and message, or loading throws.
                val message = yamlConfiguration.getString("conditions.$key.message")!!
                conditionReader += GlobalConditionReader(key, name, message)
            }
    }
}
