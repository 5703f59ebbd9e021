package me.eason.attribute

import me.eason.attribute.component.update
import me.eason.attribute.config.settings.SettingsLoader
import me.eason.attribute.listeners.runtime
import me.eason.attribute.manager.AttributeManager
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.OriginAttributeManager
import me.eason.attribute.manager.ReadSlotManager
import me.eason.attribute.manager.TimerValueManager
import org.bukkit.Bukkit
import org.bukkit.entity.LivingEntity
import org.bukkit.entity.Player
import org.bukkit.inventory.EquipmentSlot
import org.bukkit.scheduler.BukkitTask
import java.util.function.Consumer

// 玩家激活,则初始化
fun initPlayer(player: Player) {
    // 实体属性注册
    EntityAttributeManager.registerEntity(player)
    // 初始化源属性储存区域
    OriginAttributeManager.registerEntity(player)
    // 注册默认槽位
    ReadSlotManager.registerInventory("Default", player.inventory)
    // Every EquipmentSlot value goes under "Default", so both hands and all armour slots are read.
    EquipmentSlot.entries.forEach {
        ReadSlotManager.registerSlot("Default", it)
    }
    // 初始化储存区域
    TimerValueManager.init(player)
    // 启动随机数储存器
    randomValueRuntime(player)
    // 属性定时探测器
    attributeTimerRead(player)
    // 开启流式监听器
    runtime(player)
    // 如果开启了血量压缩,则定时压缩血量显示
    if (SettingsLoader.settingReader.zip_health_enable) {
        // Runs on the main thread every 5 ticks, about four times a second at 20 TPS, starting
        // immediately, until the player leaves.
        Bukkit.getScheduler().runTaskTimer(AttributeMain.instance, Consumer<BukkitTask> { task ->
            if (player.hasLeft()) return@Consumer task.cancel()
            zipHealth(player)
        }, 0, 5)
    }
}

/**
 * True once this player object is no longer the online one: the player left, or rejoined as a new
 * object with timers of its own. The per-player timers end then.
 */
fun LivingEntity.hasLeft() = this is Player && Bukkit.getPlayer(uniqueId) !== this

// 定时刷新玩家的各项属性
private fun attributeTimerRead(player: Player) {
    // Recomputes each attribute every 10 ticks, about twice a second, starting immediately, until
    // the player leaves; a rejoin starts a new timer.
    Bukkit.getScheduler().runTaskTimerAsynchronously(AttributeMain.instance, Consumer<BukkitTask> { task ->
        if (player.hasLeft()) return@Consumer task.cancel()
        for (attribute in AttributeManager.getSortedAttributes()) {
            update(player, attribute)
        }
    }, 0, 10)
}

// 随机值更新器
private fun randomValueRuntime(entity: LivingEntity) {
    // Every 20 ticks each attribute gets a new value between its first (min) and second (max)
    // bound. A range of 10 to 20 might store 14 until the next roll. A player who leaves stops it.
    Bukkit.getScheduler().runTaskTimerAsynchronously(AttributeMain.instance, Consumer<BukkitTask> { task ->
        if (entity.hasLeft()) return@Consumer task.cancel()
        for (attribute in AttributeManager.getSortedAttributes()) {
            TimerValueManager.setValue(entity, attribute.origin, attribute.randomValue(entity))
        }
    }, 0, 20)
}

/**
 * healthScale fixes the displayed health. A value of 20.0 shows ten hearts whatever the real max
 * health is.
 */
private fun zipHealth(player: Player) {
    player.isHealthScaled = true
    player.healthScale = SettingsLoader.settingReader.zip_health_value
}
