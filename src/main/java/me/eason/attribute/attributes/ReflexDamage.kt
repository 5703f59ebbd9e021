/*
 * Describes the reflex-damage attribute of type OTHER, whose key, default pair and priority are
 * read from the loaded attribute config.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

class ReflexDamage : OtherInterface {
    override val origin: String
        get() = "reflex-damage"
    /**
     * Each getter rescans attributeReader on every access for the entry whose head equals origin,
     * and uses the constant after ?: when no entry matches.
     */
    override val key: String
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.key ?: "反伤伤害"
    override val type: AttributeType
        get() = AttributeType.OTHER
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.base ?: (20.0 to 20.0)
    override val priority: Int
        get() = AttributeLoader.attributeReader.find { it.head == origin }?.priority ?: 0
}
