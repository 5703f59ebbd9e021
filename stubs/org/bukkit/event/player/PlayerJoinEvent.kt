// Stand-in for Bukkit's PlayerJoinEvent (see org/bukkit/Bukkit.kt).
package org.bukkit.event.player

import org.bukkit.entity.Player
import org.bukkit.event.Event

class PlayerJoinEvent(val player: Player) : Event()
