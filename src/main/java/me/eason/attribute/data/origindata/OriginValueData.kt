/*
 * Names one origin and maps each attribute to a pair of doubles.
 */
package me.eason.attribute.data.origindata

import me.eason.attribute.basic.attribute.AttributeInterface

class OriginValueData(
    val originName: String,
    val originData: Map<AttributeInterface, Pair<Double, Double>>
)
