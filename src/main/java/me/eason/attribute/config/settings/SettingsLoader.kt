/*
 * Loads settings.yml from the plugin data folder into one shared SettingsReader, first copying the
 * bundled default file there when it is missing.
 */
package me.eason.attribute.config.settings

import java.io.File

import me.eason.attribute.AttributeMain
import me.eason.attribute.utils.colored

import org.bukkit.Bukkit
import org.bukkit.configuration.file.YamlConfiguration

object SettingsLoader {

    /**
     * Holds false and 20.0 until load() runs, which then overwrites both fields in place on this
     * same instance.
     */
    val settingReader = SettingsReader(false, 20.0)

    private val file = File(AttributeMain.instance.dataFolder, "settings.yml")
    private lateinit var yamlConfiguration: YamlConfiguration

    fun load() {
        if (!file.exists()) {
            Bukkit.getConsoleSender().sendMessage("&b[PixelAttribute] &6已创建 settings.yml".colored())
            AttributeMain.instance.saveResource("settings.yml", false)
        }
        yamlConfiguration = YamlConfiguration.loadConfiguration(file)
        settingReader.zip_health_enable = yamlConfiguration.getBoolean("zip-health-enable")
        settingReader.zip_health_value = yamlConfiguration.getDouble("zip-health.value")
    }

}
