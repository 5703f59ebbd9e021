/*
 * Reads numeric attribute values for a key out of item lore text. readFrom strips colour from each
 * lore line and hands it to readValueFrom, which runs a single-number pattern and a min-max range
 * pattern and merges them into one (min, max) pair. Pairs from all non-zero lines are summed.
 * Missing lore or no match anywhere gives (0.0, 0.0).
 */
package me.eason.attribute.component

import java.util.regex.Matcher
import java.util.regex.Pattern

import me.eason.attribute.utils.uncolored

import org.bukkit.inventory.ItemStack

/**
 * 从字符串中读取对应属性的数值
 * @param input 输入的字符串
 * @return Pair 读取到的属性值
 */
fun String.readValueFrom(input: String): Pair<Double, Double> {
    // min and max come from the same call, so they always start equal.
    var min = readAttrValueForm(this, input)
    var max = readAttrValueForm(this, input)
    val range = readAttrMinMaxForm(this, input)
    // A matched range wins, e.g. "key: 1.2-2.4" reads 1.2 alone, then becomes (1.2, 2.4); "key: 0-5"
    // becomes (0.0, 5.0).
    if ((range.first != 0.0 || range.second != 0.0) && min == max) {
        min = range.first
        max = range.second
    }
    return Pair(min, max)
}

/**
 * 从物品的 lore 中读取某项属性的数值
 * @param item 物品
 * @return Pair 读取到的属性值
 */
fun String.readFrom(item: ItemStack): Pair<Double, Double> {
    // 储存每行的数值
    val list = mutableListOf<Pair<Double, Double>>()
    // 缓存读取到的 lore
    val lore = item.itemMeta?.lore ?: return Pair(0.0, 0.0)
    // 逐行读取 lore 上的属性数值
    lore.forEach {
        // Lines that read as (0.0, 0.0) are skipped.
        val value = this.readValueFrom(it.uncolored())
        if (!(value.first == 0.0 && value.second == 0.0)) {
            list.add(value)
        }
    }
    // 读取存储到的数值并相加
    var totalMin = 0.0
    var totalMax = 0.0
    // Example: lines "Damage: 2" and "Damage: 1-3" give (2.0, 2.0) + (1.0, 3.0) = (3.0, 5.0).
    list.forEach {
        totalMin += it.first
        totalMax += it.second
    }

    return Pair(totalMin, totalMax)
}

/**
 * 获取属性的数值
 * 正则如 : xxx: 1.2
 */
private fun readAttrValueForm(key: String, input: String): Double {
    // The key is inserted without escaping, so any regex symbols in it act as pattern syntax. The
    // number group takes no minus sign, so "Damage: -3" reads 3.0.
    val pattern = Pattern.compile("$key\\D*:\\D*([\\d.]+)")
    val matcher: Matcher = pattern.matcher(input)

    return if (matcher.find()) {
        val value = matcher.group(1)
        // A capture such as "1.2.3" fails to parse and yields 0.0.
        value.toDoubleOrNull() ?: return 0.0
    } else {
        0.0
    }
}

/**
 * 获取属性的数值
 * 正则如 : xxx: 1.2-2.4
 */
private fun readAttrMinMaxForm(key: String, input: String): Pair<Double, Double> {
    val pattern = Regex("$key\\D*:\\D*([\\-\\d.]+)\\D*-\\D*([\\-\\d.]+)")
    val matchResult = pattern.find(input)

    return if (matchResult != null) {
        val minValue = matchResult.groupValues[1]
        val maxValue = matchResult.groupValues[2]
        try {
            val min = minValue.toDoubleOrNull() ?: return Pair(0.0, 0.0)
            val max = maxValue.toDoubleOrNull() ?: return Pair(0.0, 0.0)
            // Reversed bounds are swapped, so "key: 5-2" becomes (2.0, 5.0).
            if (min <= max)
                Pair(min, max)
            else Pair(max, min)
        } catch (e: NumberFormatException) {
            Pair(0.0, 0.0)
        }
    } else {
        Pair(0.0, 0.0)
    }
}
