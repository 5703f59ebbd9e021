/*
 * Starts the plugin: on enable it stores itself as the shared instance, registers the two
 * listeners and the command executor, loads the three configuration files, then registers
 * attributes and global conditions before any player is set up. After that it starts the damage
 * count cleaner, initialises players already online, reports plugins that depend on it and, when
 * PlaceholderAPI is present, registers the placeholder expansion. Other code reaches the plugin
 * through the companion instance, for example as the owner of scheduled tasks.
 */
package me.eason.attribute

import me.eason.attribute.attributes.Armor
import me.eason.attribute.attributes.Attack
import me.eason.attribute.attributes.BlockChance
import me.eason.attribute.attributes.BlockDamage
import me.eason.attribute.attributes.BlockPercent
import me.eason.attribute.attributes.CritChance
import me.eason.attribute.attributes.CritDefense
import me.eason.attribute.attributes.CritDodge
import me.eason.attribute.attributes.CritRate
import me.eason.attribute.attributes.CritSlash
import me.eason.attribute.attributes.Defense
import me.eason.attribute.attributes.Dodge
import me.eason.attribute.attributes.Health
import me.eason.attribute.attributes.RealAttack
import me.eason.attribute.attributes.ReflexChance
import me.eason.attribute.attributes.ReflexDamage
import me.eason.attribute.attributes.SecondHeal
import me.eason.attribute.attributes.VampireChance
import me.eason.attribute.attributes.VampireDefense
import me.eason.attribute.attributes.VampireRate
import me.eason.attribute.attributes.VampireSlash
import me.eason.attribute.conditions.global.Boots
import me.eason.attribute.conditions.global.Chest
import me.eason.attribute.conditions.global.Head
import me.eason.attribute.conditions.global.Legs
import me.eason.attribute.conditions.global.Level
import me.eason.attribute.conditions.global.MainHand
import me.eason.attribute.conditions.global.OffHand
import me.eason.attribute.config.attributes.AttributeLoader
import me.eason.attribute.config.globalcondition.GlobalConditionLoader
import me.eason.attribute.config.settings.SettingsLoader
import me.eason.attribute.listeners.AttributeListener
import me.eason.attribute.listeners.PlayerJoinListener
import me.eason.attribute.manager.AttributeManager
import me.eason.attribute.manager.DamageCountManager
import me.eason.attribute.manager.condition.GlobalConditionManager
import me.eason.attribute.utils.colored
import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

/**
 * onLoad only defers to the superclass and onDisable does nothing, so all setup happens in
 * onEnable.
 */
class AttributeMain : JavaPlugin() {

    companion object {
        /**
         * Set first in onEnable; reading it before the plugin is enabled throws
         * UninitializedPropertyAccessException, so code that passes it to the scheduler must run
         * after that point.
         */
        lateinit var instance: JavaPlugin
        const val PVP = "PVP"
        const val PVE = "PVE"
    }

    override fun onLoad() {
        super.onLoad()
    }

    override fun onEnable() {

        // Assigned before anything else because the player setup further down schedules tasks with
        // this instance as their owner.
        instance = this

        this.server.pluginManager.registerEvents(PlayerJoinListener, this)
        this.server.pluginManager.registerEvents(AttributeListener, this)

        // getPluginCommand gives null when the command is not declared for this plugin; the safe
        // call then leaves it without an executor instead of throwing.
        this.server.getPluginCommand("pixelattribute")?.setExecutor(AttributeCommand())

        // 加载配置
        AttributeLoader.load()
        GlobalConditionLoader.load()
        SettingsLoader.load()

        // 注册属性
        registerAttr()
        // 注册全局条件
        registerGlobalCondition()
        // 开启伤害计数缓存
        DamageCountManager.cleaner()

        // 如果有玩家在线,则立即初始化
        for (player in this.server.onlinePlayers) {
            // Players already online when the plugin enables, as after a reload, get no join
            // event. They are initialised here instead, once the attributes are registered.
            initPlayer(player)
        }

        searchDepend()

        // 挂钩papi变量
        if (this.server.pluginManager.getPlugin("PlaceholderAPI") != null) {
            // PlaceholderHook extends a PlaceholderAPI class, so it is only created once that
            // plugin has been found.
            PlaceholderHook().register()
        } else {
            println("未检查到PlaceholderAPI,变量无法挂钩")
        }

        super.onEnable()
    }

    override fun onDisable() {

    }

    private fun searchDepend() {
        for (plugin in this.server.pluginManager.plugins) {
            // depend holds the hard dependencies from each plugin's descriptor, so only plugins
            // that require this one by name are reported, with their description and version.
            if (plugin.description.depend.contains(this.name)) {
                Bukkit.getConsoleSender()
                    .sendMessage(
                        ("&b[PixelAttribute]&6 附属插件 [ &b${plugin.description.name} &6] 已加载," +
                                "作者 [ &b${plugin.description.description}&6 ]," +
                                " 版本 [ &b${plugin.description.version} &6]").colored()
                    )
            }
        }
    }

    /**
     * Registers one global condition for each equipment slot: main hand, off hand and the four
     * armour slots, and the level condition.
     */
    private fun registerGlobalCondition() {
        GlobalConditionManager.registerCondition(MainHand())
        GlobalConditionManager.registerCondition(OffHand())
        GlobalConditionManager.registerCondition(Head())
        GlobalConditionManager.registerCondition(Chest())
        GlobalConditionManager.registerCondition(Legs())
        GlobalConditionManager.registerCondition(Boots())
        GlobalConditionManager.registerCondition(Level())
    }

    /**
     * Registers one instance of each of the 21 attribute classes with AttributeManager; it must
     * stay ahead of the loop that initialises online players.
     */
    private fun registerAttr() {
        AttributeManager.registerAttribute(Armor())
        AttributeManager.registerAttribute(Attack())
        AttributeManager.registerAttribute(BlockChance())
        AttributeManager.registerAttribute(BlockDamage())
        AttributeManager.registerAttribute(BlockPercent())
        AttributeManager.registerAttribute(CritChance())
        AttributeManager.registerAttribute(CritDefense())
        AttributeManager.registerAttribute(CritDodge())
        AttributeManager.registerAttribute(CritRate())
        AttributeManager.registerAttribute(CritSlash())
        AttributeManager.registerAttribute(Defense())
        AttributeManager.registerAttribute(Dodge())
        AttributeManager.registerAttribute(Health())
        AttributeManager.registerAttribute(RealAttack())
        AttributeManager.registerAttribute(ReflexChance())
        AttributeManager.registerAttribute(ReflexDamage())
        AttributeManager.registerAttribute(SecondHeal())
        AttributeManager.registerAttribute(VampireChance())
        AttributeManager.registerAttribute(VampireDefense())
        AttributeManager.registerAttribute(VampireRate())
        AttributeManager.registerAttribute(VampireSlash())
    }
}
