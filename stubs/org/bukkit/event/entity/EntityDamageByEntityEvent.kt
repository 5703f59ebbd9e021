// Stand-in for Bukkit's EntityDamageByEntityEvent (see org/bukkit/Bukkit.kt).
package org.bukkit.event.entity

import org.bukkit.entity.Entity
import org.bukkit.event.Event

class EntityDamageByEntityEvent(val damager: Entity, val entity: Entity, var damage: Double) : Event()
