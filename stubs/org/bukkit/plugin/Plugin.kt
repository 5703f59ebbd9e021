// Stand-in for Bukkit's plug-in API (see org/bukkit/Bukkit.kt).
package org.bukkit.plugin

import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.event.Event
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import java.io.InputStream
import java.lang.reflect.Method

interface Plugin {
    val name: String
    val description: PluginDescriptionFile
}

/** A plug-in's plugin.yml. */
class PluginDescriptionFile(stream: InputStream) {
    private val yaml = YamlConfiguration.load(stream)
    val name = yaml.getString("name")!!
    val main = yaml.getString("main")!!
    val version = yaml.getString("version")
    val description = yaml.getString("description")
    val depend = (yaml.get("depend") as? List<*>).orEmpty().map { it.toString() }

    /** Each declared command with its aliases. */
    val commands = yaml.getConfigurationSection("commands")?.let { section ->
        section.getKeys(false).associateWith { name ->
            when (val aliases = section.get("$name.aliases")) {
                is List<*> -> aliases.map { it.toString() }
                null -> emptyList()
                else -> listOf(aliases.toString())
            }
        }
    }.orEmpty()
}

class PluginManager {
    val plugins = mutableListOf<Plugin>()
    private val handlers = mutableListOf<Pair<Listener, Method>>()

    /** Every @EventHandler method of the listener receives the events of its parameter's type. */
    fun registerEvents(listener: Listener, plugin: Plugin) {
        listener.javaClass.methods.filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterCount == 1 }
            .forEach { handlers += listener to it }
    }

    fun getPlugin(name: String): Plugin? = plugins.firstOrNull { it.name == name }

    /** A handler that throws is logged, and the event goes on to the others, as on a server. */
    fun callEvent(event: Event) {
        handlers.filter { it.second.parameterTypes[0].isInstance(event) }.forEach { (listener, method) ->
            try {
                method.invoke(listener, event)
            } catch (e: Exception) {
                System.err.println("Could not pass event ${event.javaClass.simpleName}: ${e.cause ?: e}")
            }
        }
    }
}
