// Stand-in for PlaceholderAPI's PlaceholderExpansion (see ../PlaceholderAPI.kt).
package me.clip.placeholderapi.expansion

import me.clip.placeholderapi.PlaceholderAPI
import org.bukkit.entity.Player

abstract class PlaceholderExpansion {
    abstract fun getIdentifier(): String
    abstract fun getAuthor(): String
    abstract fun getVersion(): String
    open fun onPlaceholderRequest(player: Player?, params: String): String? = null

    /**
     * Unlike PlaceholderAPI, this stub makes no canRegister() check.
     */
    fun register(): Boolean = PlaceholderAPI.register(this)
}
