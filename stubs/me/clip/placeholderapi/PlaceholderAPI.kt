// Stand-in for the PlaceholderAPI plug-in (it cannot be had here): the plug-in the host loads, and
// the filling of %identifier_params% through the registered expansions.
package me.clip.placeholderapi

import me.clip.placeholderapi.expansion.PlaceholderExpansion
import org.bukkit.entity.Player
import org.bukkit.plugin.java.JavaPlugin

class PlaceholderAPIPlugin : JavaPlugin()

object PlaceholderAPI {
    private val expansions = mutableMapOf<String, PlaceholderExpansion>()
    private val placeholder = Regex("%([^_%]+)_([^%]+)%")

    internal fun register(expansion: PlaceholderExpansion): Boolean =
        expansions.putIfAbsent(expansion.getIdentifier().lowercase(), expansion) == null

    fun setPlaceholders(player: Player?, text: String): String = placeholder.replace(text) {
        expansions[it.groupValues[1].lowercase()]?.onPlaceholderRequest(player, it.groupValues[2]) ?: it.value
    }
}
