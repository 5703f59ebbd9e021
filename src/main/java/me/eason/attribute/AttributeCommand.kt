package me.eason.attribute

import me.eason.attribute.utils.colored
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

/**
 * Handles the "pixelattribute" command. Only the empty-argument and "help" cases are matched, and
 * every path returns false.
 */
class AttributeCommand : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, string: String, args: Array<out String>): Boolean {
        if (args.isEmpty()) {
            println(0)
            handleHelp(sender)
            return false
        }
        // The match is case-sensitive, so "HELP" falls through to the final return.
        if (args[0] == "help") {
            handleHelp(sender)
            return false
        }
        return false
    }

    private fun handleHelp(sender: CommandSender) {
        // The text uses '&' colour codes, which go through colored before sending.
        sender.sendMessage(
            (
                """
                &6&m&l======]========&b PixelAttribute &6&m&l========]======
                &6pa help
                &b获取帮助
                &6pa stats
                &b查看自身属性值 [message]
                &6pa stats <player>
                &b查看玩家属性值 [message]
                &6pa origin add <player> <name> [attr:min-max,attr:min-max...]
                &b为玩家增加源属性
                &6pa origin remove <player> <name>
                &b删除玩家源属性
                &6pa origin list
                &b查看玩家源属性
                &6pa reload
                &b重载插件配置文件
                &6&m&l======]========&b PixelAttribute &6&m&l========]======""".trimIndent()
            ).colored()
        )
    }
}
