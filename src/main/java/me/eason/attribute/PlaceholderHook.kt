/*
 * Serves PlaceholderAPI placeholders under the pa identifier. The text after pa_ is split on
 * colons: now returns the player's current rolled value from TimerValueManager, and value returns
 * the min or max from EntityAttributeManager.
 */
package me.eason.attribute

import me.clip.placeholderapi.expansion.PlaceholderExpansion
import me.eason.attribute.manager.EntityAttributeManager
import me.eason.attribute.manager.TimerValueManager
import org.bukkit.entity.Player

class PlaceholderHook : PlaceholderExpansion() {

    override fun getIdentifier(): String {
        return "pa"
    }

    override fun getAuthor(): String {
        return "Tobin"
    }

    override fun getVersion(): String {
        return "0.1.1-beta"
    }

    override fun onPlaceholderRequest(player: Player?, params: String): String? {
        // The text splits on every ':'. An attribute name containing ':' is cut at that point.
        // "now" needs two parts and "value" needs three. Shorter input gets the error text.
        val split = params.split(":")
        val type = split[0]
        when (type) {
            "now" -> {
                //%pa_now:攻击力%
                val attributeName = split.getOrNull(1) ?: return "未知变量[PixelAttribute]"
                // With no player the result is null rather than the error text; the same holds for
                // first and second below.
                return player?.let { TimerValueManager.getValue(it, attributeName).toString() }
            }

            "value" -> {
                //%pa_value:攻击力:first%
                val attributeName = split.getOrNull(1) ?: return "未知变量[PixelAttribute]"
                val valueRange = split.getOrNull(2)
                // A missing range part also falls to else, so value:攻击力 gives the range error, as
                // does value:攻击力:third.
                when (valueRange) {
                    "first" -> {
                        return player?.let { EntityAttributeManager.getMinValue(it, attributeName).toString() }
                    }

                    "second" -> {
                        return player?.let { EntityAttributeManager.getMaxValue(it, attributeName).toString() }
                    }

                    else -> {
                        return "错误的范围[PixelAttribute]"
                    }
                }
            }

            else -> {
                return "未知变量[PixelAttribute]"
            }
        }
    }
}
