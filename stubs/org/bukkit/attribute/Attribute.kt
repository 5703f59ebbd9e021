// Stand-in for Bukkit's entity attributes (see org/bukkit/Bukkit.kt): max health, with no modifiers.
package org.bukkit.attribute

enum class Attribute { GENERIC_MAX_HEALTH }

class AttributeInstance(var baseValue: Double) {
    val value get() = baseValue
}
