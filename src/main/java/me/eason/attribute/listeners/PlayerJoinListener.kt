/*
 * Passes each joining player to initPlayer as soon as the join event fires.
 */
package me.eason.attribute.listeners

import me.eason.attribute.initPlayer
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent

object PlayerJoinListener : Listener {
    @EventHandler
    fun listener(event: PlayerJoinEvent) {
        initPlayer(event.player)
    }
}
