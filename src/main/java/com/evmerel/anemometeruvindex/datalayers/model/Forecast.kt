/*
 * Plain holders for the forecast and city search answers. Every property has a default, so each
 * class also has a no-argument constructor, and the nested lists are null rather than empty when
 * unset.
 */
package com.evmerel.anemometeruvindex.datalayers.model

/**
 * The weather API's forecast answer, with the fields the app reads, named as the API's JSON names
 * them. Times are Unix seconds.
 */
class forecast(
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var current: Current? = null,
    var hourly: List<Hourly>? = null,
    var daily: List<Daily>? = null
)

/**
 * The present conditions; sunrise and sunset are in the same seconds as dt.
 */
class Current(
    var dt: Int = 0,
    var sunrise: Int = 0,
    var sunset: Int = 0,
    var temp: Double = 0.0,
    var uvi: Double = 0.0,
    var wind_speed: Double = 0.0,
    var wind_deg: Double = 0.0,
    var weather: List<Weather>? = null
)

/**
 * One entry per forecast hour; its dt picks the day in the hourly list.
 */
class Hourly(
    var dt: Int = 0,
    var temp: Double = 0.0,
    var uvi: Double = 0.0,
    var wind_speed: Double = 0.0,
    var wind_deg: Double = 0.0,
    var weather: List<Weather>? = null
)

/**
 * One entry per forecast day.
 */
class Daily(
    var dt: Int = 0,
    var uvi: Double = 0.0,
    var wind_speed: Double = 0.0,
    var wind_deg: Double = 0.0
)

/**
 * Text only: a short main label and a longer description.
 */
class Weather(
    var main: String? = null,
    var description: String? = null
)

/**
 * One match of the city search.
 */
class Root(
    var name: String? = null,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var country: String? = null
)
