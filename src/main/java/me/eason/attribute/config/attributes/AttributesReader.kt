/*
 * Holds one attributes.yml entry: section name, key, base min/max, priority.
 */
package me.eason.attribute.config.attributes

data class AttributesReader(
    val head: String,
    val key: String,
    val base: Pair<Double, Double>,
    val priority: Int
)
