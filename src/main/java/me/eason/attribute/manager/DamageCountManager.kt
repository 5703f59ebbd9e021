/*
 * Holds the damage record for the hit being worked out. recordDamage starts it, attributes change
 * named damage types through adjustDamage, and applyDamage sums it into the event. Records are
 * keyed by the attacker's UUID and found by first match. A repeating task clears them all. Queries
 * for an entity with no record give 0.0 or an empty set.
 */
package me.eason.attribute.manager

import me.eason.attribute.AttributeMain
import me.eason.attribute.data.damagedata.CalculationModifier
import me.eason.attribute.data.damagedata.EntityDamage
import me.eason.attribute.utils.atLeast
import org.bukkit.Bukkit
import org.bukkit.entity.LivingEntity
import org.bukkit.event.entity.EntityDamageByEntityEvent

object DamageCountManager {

    /**
     * Each hit starts a fresh record of its attacker and target, with only "default", whatever type
     * is passed; the attacker's earlier records are dropped.
     */
    internal fun recordDamage(self: LivingEntity, target: LivingEntity, type: String) {
        damageCache.removeIf { it.self == self.uniqueId }
        damageCache.add(EntityDamage(self.uniqueId, target.uniqueId, mutableMapOf("default" to 0.0)))
    }

    private val callbacks = mutableListOf<(data: Double) -> Unit>()
    private fun clearAll() {
        damageCache.clear()
    }

    private val damageCache = mutableListOf<EntityDamage>()

    /**
     * Sums every type as stored, negatives included; default 4.0 and fire -1.0 give 3.0.
     */
    fun queryDamageCausedBy(self: LivingEntity): Double {
        val data = damageCache.firstOrNull { it.self == self.uniqueId }
        return data?.damage?.values?.sum() ?: 0.0
    }

    /**
     * Gives 0.0 both when there is no record and when the type was never set.
     */
    fun queryDamageCausedBy(self: LivingEntity, type: String): Double {
        val data = damageCache.firstOrNull { it.self == self.uniqueId }
        return data?.damage?.get(type) ?: 0.0
    }

    fun getAllType(entity: LivingEntity): MutableSet<String> {
        val data = damageCache.firstOrNull { it.self == entity.uniqueId }
        return data?.damage?.keys ?: mutableSetOf()
    }


    /**
     * Does nothing unless a record for self exists. A new type starts at 0.0 before the modifier,
     * so TAKE 2.0 on it leaves -2.0.
     */
    fun adjustDamage(self: LivingEntity, modifier: CalculationModifier, type: String, amount: Double) {
        val findData = damageCache.firstOrNull { it.self == self.uniqueId } ?: return
        if (findData.damage[type] == null) {
            findData.damage[type] = 0.0
        }
        when (modifier) {
            CalculationModifier.ADD -> findData.damage[type] = findData.damage[type]!!.plus(amount)
            CalculationModifier.SET -> findData.damage[type] = amount
            CalculationModifier.TAKE -> findData.damage[type] = findData.damage[type]!!.minus(amount)
        }

        // Frame 1 of a new Throwable's stack trace is the method that called adjustDamage, printed
        // with the change.
        val caller = Throwable().stackTrace[1]
        println(
            """
            |类 ${caller.className}
            |方法 ${caller.methodName}
            |修改模式 $modifier
            |修改数值 $amount
            |修改类型 $type
            |修改后值 ${damageCache.firstOrNull { it.self == self.uniqueId }?.damage?.get(type)}
            """.trimMargin()
        )
    }

    fun applyDamage(event: EntityDamageByEntityEvent) {
        val attacker = event.damager as? LivingEntity ?: return
        //防御者
        val defender = event.entity as? LivingEntity ?: return

        var total = 0.0
        val data = damageCache.firstOrNull { it.self == attacker.uniqueId }
        if (data != null) {
            data.damage.forEach {
                // Each type passes through atLeast(0.0) before it is added, unlike the raw sum in
                // queryDamageCausedBy.
                total += it.value.atLeast(0.0)
                println("${it.key} - ${it.value}")
            }
        }
        // Replaces the event's damage outright; with no record for the attacker the hit deals 0.0.
        event.damage = total
    }


    //每10 tick清空一次伤害记录
    fun cleaner() {
        // Every 10 ticks, on the main thread that works out the hits, all records for every entity
        // are dropped.
        Bukkit.getScheduler().runTaskTimer(AttributeMain.instance, Runnable {
            clearAll()
        }, 0, 10)
    }
}
