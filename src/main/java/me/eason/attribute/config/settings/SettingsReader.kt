/*
 * Mutable holder for the zip-health switch and value that SettingsLoader fills in.
 */
package me.eason.attribute.config.settings

data class SettingsReader(
    var zip_health_enable: Boolean,
    var zip_health_value: Double
)
