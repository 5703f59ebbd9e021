// Stand-in for Bukkit's JavaPlugin (see org/bukkit/Bukkit.kt).
package org.bukkit.plugin.java

import org.bukkit.Server
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.PluginDescriptionFile
import java.io.File
import java.util.logging.Logger

abstract class JavaPlugin : Plugin {
    lateinit var server: Server
        private set
    final override lateinit var description: PluginDescriptionFile
        private set
    lateinit var dataFolder: File
        private set
    override val name get() = description.name
    val logger: Logger get() = Logger.getLogger(name)

    internal fun init(server: Server, description: PluginDescriptionFile, dataFolder: File) {
        this.server = server
        this.description = description
        this.dataFolder = dataFolder
    }

    open fun onLoad() {}
    open fun onEnable() {}
    open fun onDisable() {}

    /** Copies the file bundled with the plug-in into its data folder; an existing one stays unless replace. */
    fun saveResource(resourcePath: String, replace: Boolean) {
        val target = File(dataFolder, resourcePath)
        // This stub keeps an existing file silently, whereas Bukkit logs a warning that it could
        // not be saved.
        if (target.exists() && !replace) return
        val stream = javaClass.classLoader.getResourceAsStream(resourcePath)
            ?: throw IllegalArgumentException("The embedded resource '$resourcePath' cannot be found")
        target.parentFile.mkdirs()
        stream.use { input -> target.outputStream().use { input.copyTo(it) } }
    }
}
