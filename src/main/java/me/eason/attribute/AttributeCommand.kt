/*
 * Dispatches the plugin's chat command by its first argument to help text, a player's attribute
 * ranges, per-player origin attribute entries, or a reload of the three configuration loaders.
 * Players named in arguments are found by exact-name lookup among online players, and every reply
 * goes through colored() so its & codes become colours. For origin add, the pairs are parsed with
 * one regex into a map from attribute to a min and max pair, which is then handed to
 * OriginAttributeManager; remove and list call the same manager directly.
 */
package me.eason.attribute

import me.eason.attribute.basic.attribute.AttributeInterface
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.config.globalcondition.GlobalConditionLoader
import me.eason.attribute.config.settings.SettingsLoader
import me.eason.attribute.manager.AttributeManager
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.OriginAttributeManager
import me.eason.attribute.utils.colored
import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player

/**
 * Handles the "pixelattribute" command: help, stats, origin and reload, as the help text lists.
 * Each case returns true once handled, so the server adds no usage line; a line that matches none
 * of them returns false.
 */
class AttributeCommand : CommandExecutor {
    // attr:min-max, attr being the attribute's origin
    private val originPair = Regex("(.+):(-?[\\d.]+)-(-?[\\d.]+)")

    /**
     * Checks run in order and the first match wins; "origin" with no second argument matches none
     * of them and returns false.
     */
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<out String>): Boolean {
        if (args.isEmpty()) {
            println(0)
            handleHelp(sender)
            return true
        }
        if (args[0] == "help") {
            handleHelp(sender)
            return true
        }
        if (args[0] == "stats") {
            // Without a name the sender's own attributes are shown, so the sender must be a player.
            val player = if (args.size > 1) Bukkit.getPlayerExact(args[1]) else sender as? Player
            if (player == null) {
                sender.sendMessage("&b[PixelAttribute] &6请指定一名在线玩家".colored())
                return true
            }
            handleStats(sender, player)
            return true
        }
        if (args[0] == "origin" && args.size > 1) {
            return handleOrigin(sender, args)
        }
        if (args[0] == "reload") {
            // The loaders re-read their files in the same order as at enable; attributes and
            // global conditions are not registered again here.
            AttributeLoader.load()
            GlobalConditionLoader.load()
            SettingsLoader.load()
            sender.sendMessage("&b[PixelAttribute] &6配置文件已重载".colored())
            return true
        }
        return false
    }

    /**
     * Lists every attribute in getSortedAttributes order, one line each: its key, then the
     * player's min and max looked up by the attribute's origin, for example 10.0 - 20.0.
     */
    private fun handleStats(sender: CommandSender, player: Player) {
        sender.sendMessage(
            ("&b[PixelAttribute] &6玩家 [ &b${player.name} &6] 的属性值\n" +
                    AttributeManager.getSortedAttributes().joinToString("\n") {
                        "&6${it.key} &b${EntityAttributeManager.getMinValue(player, it.origin)} - " +
                                EntityAttributeManager.getMaxValue(player, it.origin)
                    }).colored()
        )
    }

    /**
     * Returns false, so the server shows usage, when add or remove lacks arguments: remove needs
     * the player and a name (four arguments in all), and add also needs the pair list as a fifth.
     */
    private fun handleOrigin(sender: CommandSender, args: Array<out String>): Boolean {
        if (args[1] == "list") {
            // Only online players are listed, and each origin entry of theirs becomes one line;
            // with no entries only the header is sent.
            val lines = Bukkit.getOnlinePlayers().flatMap { player ->
                OriginAttributeManager.getOriginDatas().filter { it.uuid == player.uniqueId }.flatMap { it.dataList }.map { data ->
                    "&6${player.name} &b${data.originName} &6" +
                            data.originData.entries.joinToString(",") { "${it.key.origin}:${it.value.first}-${it.value.second}" }
                }
            }
            sender.sendMessage(("&b[PixelAttribute] &6玩家源属性\n" + lines.joinToString("\n")).colored())
            return true
        }
        if (args.size < 4 || (args[1] != "add" && args[1] != "remove")) return false
        val player = Bukkit.getPlayerExact(args[2])
        if (player == null) {
            sender.sendMessage("&b[PixelAttribute] &6玩家 [ &b${args[2]} &6] 不在线".colored())
            return true
        }
        if (args[1] == "remove") {
            OriginAttributeManager.removeOriginData(player, args[3])
            sender.sendMessage("&b[PixelAttribute] &6已删除玩家 [ &b${player.name} &6] 的源属性 [ &b${args[3]} &6]".colored())
            return true
        }
        if (args.size < 5) return false
        val attributeMap = mutableMapOf<AttributeInterface, Pair<Double, Double>>()
        // Each pair is attr:min-max, attr being the attribute's origin; one bad pair adds nothing.
        for (pair in args[4].split(",")) {
            val match = originPair.matchEntire(pair)
            val min = match?.groupValues?.get(2)?.toDoubleOrNull()
            val max = match?.groupValues?.get(3)?.toDoubleOrNull()
            if (min == null || max == null) {
                sender.sendMessage("&b[PixelAttribute] &6格式错误 [ &b$pair &6], 应为 attr:min-max".colored())
                return true
            }
            val attribute = AttributeManager.getAttribute(match.groupValues[1])
            if (attribute == null) {
                sender.sendMessage("&b[PixelAttribute] &6未知属性 [ &b${match.groupValues[1]} &6]".colored())
                return true
            }
            // A repeated attribute overwrites its earlier pair, so atk:1-2,atk:3-4 stores 3.0 to
            // 4.0.
            attributeMap[attribute] = min to max
        }
        OriginAttributeManager.addOriginData(player, args[3], attributeMap)
        sender.sendMessage("&b[PixelAttribute] &6已为玩家 [ &b${player.name} &6] 增加源属性 [ &b${args[3]} &6]".colored())
        return true
    }

    private fun handleHelp(sender: CommandSender) {
        // trimIndent strips the shared leading spaces of the raw string, so each help line starts
        // at column zero before colour codes are applied.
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
