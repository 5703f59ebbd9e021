/*
 * Defines an OTHER-type attribute whose key, default range and priority come from the first loader
 * entry whose head equals origin, and fall back to built-in values when no entry matches.
 */
package me.eason.attribute.attributes

import me.eason.attribute.basic.attribute.AttributeType
import me.eason.attribute.basic.attribute.subinterface.OtherInterface
import me.eason.attribute.config.attributes.AttributeLoader

class VampireSlash: OtherInterface {
    override val origin = "vampire-slash"

    override val key: String
        get() = AttributeLoader.attributeReader.firstOrNull{it.head == origin}?.key ?: "吸血削减"

    override val type = AttributeType.OTHER

    /**
     * Each access scans the loader list again, so config changes show up without rebuilding; the
     * fallback range is 20.0 to 20.0.
     */
    override val defaultValue: Pair<Double, Double>
        get() = AttributeLoader.attributeReader.firstOrNull{it.head == origin}?.base ?: (20.0 to 20.0)

    override val priority: Int
        get() = AttributeLoader.attributeReader.firstOrNull{it.head == origin}?.priority ?: 0
}
