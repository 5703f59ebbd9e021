/*
 * Ties a UUID to a mutable map of named double values.
 */
package me.eason.attribute.data

import java.util.UUID

data class ValueData(

    val uuid: UUID,
    val dataMap: MutableMap<String, Double>

)
