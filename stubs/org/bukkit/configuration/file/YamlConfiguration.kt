// Stand-in for Bukkit's YAML configuration (see org/bukkit/Bukkit.kt); SnakeYAML parses the file.
package org.bukkit.configuration.file

import org.yaml.snakeyaml.Yaml
import java.io.File
import java.io.InputStream

open class ConfigurationSection(private val map: Map<*, *>) {
    /** The keys of this section, in file order; only the top level is listed. */
    fun getKeys(deep: Boolean): Set<String> = map.keys.mapTo(LinkedHashSet()) { it.toString() }

    fun get(path: String): Any? = path.split('.').fold<String, Any?>(map) { node, key -> (node as? Map<*, *>)?.get(key) }

    fun getConfigurationSection(path: String): ConfigurationSection? =
        (get(path) as? Map<*, *>)?.let { ConfigurationSection(it) }

    fun getString(path: String): String? = get(path)?.toString()

    fun getDouble(path: String): Double = (get(path) as? Number)?.toDouble() ?: 0.0

    fun getInt(path: String): Int = (get(path) as? Number)?.toInt() ?: 0

    fun getBoolean(path: String): Boolean = get(path) as? Boolean ?: false
}

class YamlConfiguration(map: Map<*, *>) : ConfigurationSection(map) {
    companion object {
        fun load(stream: InputStream): YamlConfiguration =
            YamlConfiguration(stream.use { Yaml().load<Map<*, *>?>(it) } ?: emptyMap<Any, Any>())

        /** A missing file gives an empty configuration. */
        fun loadConfiguration(file: File): YamlConfiguration =
            if (file.exists()) load(file.inputStream()) else YamlConfiguration(emptyMap<Any, Any>())
    }
}
