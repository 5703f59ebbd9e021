/*
 * Declares the vampire-defense attribute of type OTHER. VampireChance reads the target's value
 * under this origin and subtracts it from the attacker's vampire-rate.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

class VampireDefense : OtherInterface {
    override val origin: String
        get() = "vampire-defense"
    override val key: String
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.key ?: "吸血抵抗"
    override val type: AttributeType
        get() = AttributeType.OTHER
    /**
     * Key, default pair and priority come from the config entry whose head is origin, and
     * otherwise from the constants here.
     */
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.base ?: (20.0 to 20.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.priority ?: 0
}
