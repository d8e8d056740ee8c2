/*
 * Wraps one number and returns it converted; each call stands alone, and the Fahrenheit and mph
 * versions return the value unchanged.
 */
package com.evmerel.anemometeruvindex.datalayers.windchillData

/**
 * Converts one entered value to the units getWindChill takes: temperatures to Fahrenheit and
 * speeds to mph.
 */
class WindChillImplementation(private val value: Double) {
    /**
     * 10 °C gives 10 × 9 / 5 + 32 = 50 °F.
     */
    fun cToFahrenheit(): Double = value * 9 / 5 + 32

    fun fToFahrenheit(): Double = value

    /**
     * Kelvin is shifted to Celsius first: 273.15 K gives 32 °F.
     */
    fun kToFahrenheit(): Double = (value - 273.15) * 9 / 5 + 32

    fun mphSpeed(): Double = value

    fun kmhSpeed(): Double = value / 1.609344

    /**
     * Metres per hour divided by metres per mile: 1 m/s gives 3600 / 1609.344, about 2.237 mph.
     */
    fun msSpeed(): Double = value * 3600 / 1609.344

    fun knotSpeed(): Double = value * 1.150779

    fun ftsSpeed(): Double = value * 3600 / 5280
}
