/*
 * Attack attributes get a hook that takes self and a target, which does nothing by default.
 */
package me.eason.attribute.basic.attribute.subinterface

import me.eason.attribute.basic.attribute.AttributeInterface
import org.bukkit.entity.LivingEntity

interface AttackInterface: AttributeInterface {

    fun run(self: LivingEntity, target: LivingEntity) {}
}
