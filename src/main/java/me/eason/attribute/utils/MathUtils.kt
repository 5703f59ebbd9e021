package me.eason.attribute.utils

import java.text.DecimalFormat
import kotlin.random.Random

val df = DecimalFormat("#.##")

fun Double.atLeast(minimumValue: Double): Double {
    return if (this < minimumValue) minimumValue else this
}

fun Double.randomTo(to:Double?): Double {
    // A null end counts as 0.0, so any positive receiver with a null end throws below.
    val endValue = to ?: 0.0
    if (this ==endValue){
        df.format(this).toDouble()
    }
    if (this > endValue)
        throw IllegalArgumentException("Start value must be less than or equal to end value, but $this > $endValue")

    // The upper bound is exclusive and raised by 1.0. For example, 2.0.randomTo(3.0) gives a value
    // in [2.0, 4.0), rounded to two decimals.
    return df.format(Random.nextDouble(from = this, until = endValue + 1.0)).toDouble()
}

fun Double.percentage(): Boolean {

    if (this !in 0.0..101.0) return false

    val randomValue = Random.nextDouble(from = 0.0, until = 101.0)

    return randomValue < this
}

fun Double.fix(format: String):Double{
    return DecimalFormat(format).format(this).toDouble()
}
