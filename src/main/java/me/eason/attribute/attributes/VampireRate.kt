/*
 * Declares the vampire-rate attribute of type OTHER. VampireChance divides the attacker's value,
 * minus the target's vampire-defense, by 100 to get the share of attack that it heals.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

class VampireRate : OtherInterface {
    override val origin: String
        get() = "vampire-rate"
    override val key: String
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.key ?: "吸血倍率"
    override val type: AttributeType
        get() = AttributeType.OTHER
    /**
     * Unlike vampire-defense, the fallback pair is 0 to 0 when no config entry has this origin as
     * its head.
     */
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.base ?: (0.0 to 0.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.priority ?: 0
}
