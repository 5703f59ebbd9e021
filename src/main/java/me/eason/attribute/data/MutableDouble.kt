/*
 * Double box whose get, set and += all lock on the instance, so concurrent additions are not lost.
 */
package me.eason.attribute.data

class MutableDouble(initial: Double = 0.0) {
    private var _value = initial

    var value: Double
        get() = synchronized(this) { _value }
        set(value) = synchronized(this) { _value = value }

    operator fun plusAssign(other: Double) {
        synchronized(this) { _value += other }
    }
}
