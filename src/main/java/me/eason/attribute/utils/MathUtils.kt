package me.eason.attribute.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.random.Random

// Locale.ROOT writes a decimal point, which toDouble reads, whatever the server's locale.
val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))

fun Double.atLeast(minimumValue: Double): Double {
    return if (this < minimumValue) minimumValue else this
}

fun Double.randomTo(to:Double?): Double {
    // A null end counts as 0.0, so any positive receiver with a null end throws below.
    val endValue = to ?: 0.0
    if (this ==endValue){
        return df.format(this).toDouble()
    }
    if (this > endValue)
        throw IllegalArgumentException("Start value must be less than or equal to end value, but $this > $endValue")

    // For example, 2.0.randomTo(3.0) gives a value between 2.0 and 3.0, rounded to two decimals.
    return df.format(Random.nextDouble(from = this, until = endValue)).toDouble()
}

fun Double.percentage(): Boolean {

    // A chance of 0 or less never succeeds, 100 or more always does.
    val randomValue = Random.nextDouble(from = 0.0, until = 100.0)

    return randomValue < this
}

fun Double.fix(format: String):Double{
    return DecimalFormat(format, DecimalFormatSymbols(Locale.ROOT)).format(this).toDouble()
}
