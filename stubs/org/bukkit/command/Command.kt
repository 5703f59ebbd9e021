// Stand-in for Bukkit's command API (see org/bukkit/Bukkit.kt).
package org.bukkit.command

interface CommandSender {
    val name: String

    /** What reached this receiver, in order: the host's record of its chat or console. */
    val messages: MutableList<String>

    fun sendMessage(message: String) {
        println("[$name] $message")
        messages += message
    }
}

class ConsoleCommandSender : CommandSender {
    override val name = "CONSOLE"
    override val messages = mutableListOf<String>()
}

interface CommandExecutor {
    fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean
}

open class Command(val name: String, val aliases: List<String>)

class PluginCommand(name: String, aliases: List<String>) : Command(name, aliases) {
    var executor: CommandExecutor? = null
        private set

    fun setExecutor(executor: CommandExecutor?) {
        this.executor = executor
    }
}
