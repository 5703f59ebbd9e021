/*
 * Defense attributes get two hooks that do nothing by default, one given only self and one also
 * given a target.
 */
package me.eason.attribute.basic.attribute.subinterface

import me.eason.attribute.basic.attribute.AttributeInterface
import org.bukkit.entity.LivingEntity

interface DefenseInterface: AttributeInterface {

    fun run(self: LivingEntity) {}

    fun run(self: LivingEntity, target: LivingEntity) {}
}
