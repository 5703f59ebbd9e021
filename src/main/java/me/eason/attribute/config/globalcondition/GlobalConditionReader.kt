/*
 * Holds one global-conditions.yml entry: section name, lore key, message.
 */
package me.eason.attribute.config.globalcondition

data class GlobalConditionReader(
    val head: String,
    val key: String,
    val message: String
)
