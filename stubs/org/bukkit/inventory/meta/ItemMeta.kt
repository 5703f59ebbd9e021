// Stand-in for Bukkit's ItemMeta (see org/bukkit/Bukkit.kt).
package org.bukkit.inventory.meta

data class ItemMeta(var displayName: String? = null, var lore: List<String>? = null)
