/*
 * Pairs one attribute with its (min, max) range; each setter builds a new Pair, stores it and
 * returns it.
 */
package me.eason.attribute.data.entitydata

import me.eason.attribute.basic.attribute.AttributeInterface

class EntityValueData(
    val attr: AttributeInterface,
    var value: Pair<Double, Double>
) {

    /**
     * The max is kept, so (1.0, 5.0) becomes (2.0, 5.0) after setMin(2.0).
     */
    internal fun setMin(min: Double): Pair<Double, Double> {
        value = Pair(min, value.second)
        return value
    }

    internal fun setMax(max: Double): Pair<Double, Double> {
        value = Pair(value.first, max)
        return value
    }

    internal fun setValue(min: Double, max: Double): Pair<Double, Double> {
        value = Pair(min, max)
        return value
    }
}
