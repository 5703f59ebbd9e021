/*
 * Other attributes default to priority 0, which VampireSlash overrides with a value read from
 * config.
 */
package me.eason.attribute.basic.attribute.subinterface

import me.eason.attribute.basic.attribute.AttributeInterface

interface OtherInterface: AttributeInterface {

    override val priority: Int
        get() = 0
}
