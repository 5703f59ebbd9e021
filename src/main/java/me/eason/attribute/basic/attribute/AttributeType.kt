/*
 * Categories that each attribute declares through its type property.
 */
package me.eason.attribute.basic.attribute

enum class AttributeType {
    RUNTIME,
    DEFENSE,
    ATTACK,
    OTHER
}
