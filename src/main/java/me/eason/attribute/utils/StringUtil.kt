/*
 * Provides helpers for Minecraft chat text: translating '&' color codes, stripping color codes,
 * and parsing one "key: value" pair written in Chinese characters.
 */
package me.eason.attribute.utils

import org.bukkit.ChatColor

fun String.colored():String{
    return ChatColor.translateAlternateColorCodes('&', this)
}

fun String.uncolored():String{
    return ChatColor.stripColor(this)!!
}

fun parseKeyAndValue(input: String): MutableMap<String, String>? {
    val regex = Regex("\\b([\u4E00-\u9FA5]+)\\s*:\\s*([\u4E00-\u9FA5]+)\\b")
    // matchEntire needs the whole input to fit the pattern, so extra text such as a slash returns
    // null rather than a partial map.
    val matchResult = regex.matchEntire(input)
    return if (matchResult != null) {
        // 获取键和值
        val key = matchResult.groupValues[1]
        val value = matchResult.groupValues[2]

        // 返回键值对的集合
        mutableMapOf(key to value)
    } else {
        // 如果输入字符串不符合预期格式，返回 null
        null
    }
}
