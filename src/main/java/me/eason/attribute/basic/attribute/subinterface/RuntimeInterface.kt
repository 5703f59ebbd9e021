/*
 * Runtime attributes must supply an integer second and a run hook that acts on one entity.
 */
package me.eason.attribute.basic.attribute.subinterface

import me.eason.attribute.basic.attribute.AttributeInterface
import org.bukkit.entity.LivingEntity

interface RuntimeInterface: AttributeInterface {

    val second: Int

    fun run(self: LivingEntity)
}
