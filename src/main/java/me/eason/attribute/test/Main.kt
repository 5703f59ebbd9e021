/*
 * Prints parseKeyAndValue's result for one sample line, which is null here because the value
 * contains '/' and Latin letters.
 */
package me.eason.attribute.test

import me.eason.attribute.utils.parseKeyAndValue

fun main() {
    val test = "测试职业: 测试/qwe/测试职业"
    val map = parseKeyAndValue(test)
    println(map)
}
