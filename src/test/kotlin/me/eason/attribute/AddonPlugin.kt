package me.eason.attribute

import org.bukkit.plugin.java.JavaPlugin

/** Another plug-in that depends on PixelAttribute (test/resources/addon/plugin.yml). */
class AddonPlugin : JavaPlugin()
