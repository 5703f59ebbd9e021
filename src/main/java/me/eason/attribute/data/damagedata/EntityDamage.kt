/*
 * Records two entity UUIDs and a mutable map of named damage values.
 */
package me.eason.attribute.data.damagedata

import java.util.UUID

class EntityDamage(
    var self: UUID,
    var target: UUID,
    val damage: MutableMap<String, Double>
)
