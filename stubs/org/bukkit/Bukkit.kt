// Stand-in for the Bukkit API (a Minecraft server cannot be had here): only the members
// PixelAttribute calls, plus the host's own part (Server below) that loads and drives it.
package org.bukkit

import org.bukkit.command.CommandSender
import org.bukkit.command.ConsoleCommandSender
import org.bukkit.command.PluginCommand
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.PluginDescriptionFile
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.scheduler.BukkitScheduler
import java.io.File
import java.util.UUID

object Bukkit {
    internal lateinit var server: Server
    fun getConsoleSender(): ConsoleCommandSender = server.consoleSender
    fun getScheduler(): BukkitScheduler = server.scheduler
    fun getOnlinePlayers(): List<Player> = server.onlinePlayers
    fun getPlayer(id: UUID): Player? = server.onlinePlayers.firstOrNull { it.uniqueId == id }
    fun getPlayerExact(name: String): Player? = server.onlinePlayers.firstOrNull { it.name == name }
}

object ChatColor {
    private val codes = Regex("§[0-9a-fk-orA-FK-OR]")
    fun translateAlternateColorCodes(altColorChar: Char, textToTranslate: String): String =
        Regex("$altColorChar([0-9a-fk-orA-FK-OR])").replace(textToTranslate, "§$1")

    fun stripColor(input: String?): String? = input?.let { codes.replace(it, "") }
}

enum class Material { AIR, DIAMOND_SWORD, IRON_HELMET, IRON_CHESTPLATE }

/**
 * The host: loads plug-ins from their plugin.yml, lets players join and quit, advances ticks,
 * carries out hits and dispatches command lines, as a server does.
 */
class Server(private val folder: File) {
    val consoleSender = ConsoleCommandSender()
    val scheduler = BukkitScheduler()
    val pluginManager = PluginManager()
    val onlinePlayers = mutableListOf<Player>()
    private val commands = mutableListOf<PluginCommand>()

    init {
        Bukkit.server = this
    }

    fun getPluginCommand(name: String): PluginCommand? =
        commands.firstOrNull { it.name == name || name in it.aliases }

    /** Loads each plug-in from the plugin.yml at that class-path location, then enables them in order. */
    fun loadPlugins(vararg pluginYmls: String): List<Plugin> {
        val loaded = pluginYmls.map { path ->
            val description = PluginDescriptionFile(javaClass.classLoader.getResourceAsStream(path)!!)
            val plugin = Class.forName(description.main).getDeclaredConstructor().newInstance() as JavaPlugin
            plugin.init(this, description, File(folder, "plugins/${description.name}"))
            description.commands.forEach { (name, aliases) -> commands += PluginCommand(name, aliases) }
            pluginManager.plugins += plugin
            plugin
        }
        loaded.forEach { it.onLoad() }
        loaded.forEach { it.onEnable() }
        return loaded
    }

    fun join(name: String): Player {
        val player = Player(name)
        onlinePlayers += player
        pluginManager.callEvent(PlayerJoinEvent(player))
        return player
    }

    fun quit(player: Player) {
        onlinePlayers -= player
    }

    fun tick(ticks: Int = 1) = repeat(ticks) { scheduler.tick() }

    /** A melee hit: plug-ins may change the damage, which then comes off the victim's health. */
    fun hit(attacker: LivingEntity, victim: LivingEntity, damage: Double): Double {
        val event = EntityDamageByEntityEvent(attacker, victim, damage)
        pluginManager.callEvent(event)
        victim.damage(event.damage)
        return event.damage
    }

    fun dispatchCommand(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.trim().split(Regex("\\s+"))
        val command = getPluginCommand(words[0]) ?: return false
        return command.executor?.onCommand(sender, command, words[0], words.drop(1).toTypedArray()) ?: false
    }
}
