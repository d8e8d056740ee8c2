/*
 * Shows the current UV index, an arrow turned to match it, a maximum exposure time, sunrise and
 * sunset times and a weather summary, all read from the saved wind data. refresh leads to
 * updateCurrentWeather. That method stores the truncated UV index in preferences before calling
 * updateMaxTime. updateMaxTime reads the index back together with the stored skin tone to pick an
 * entry in exposureMinutes.
 */
package app.uvindex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.common.module.storage.AppPref
import com.module.R
import java.text.SimpleDateFormat
import java.util.Date
import viewbinding.FragmentUvCurrentBinding
import wind.utils.formatDuration
import wind.utils.getColoredText
import wind.utils.getSavedWindData
import wind.utils.getWeatherIcon

class UvCurrentFragment : Fragment() {
    private var binding: FragmentUvCurrentBinding? = null

    companion object {
        var instance: UvCurrentFragment? = null

        /**
         * Keeps a single instance in the companion field, so every caller after the first receives
         * the same fragment and its binding.
         */
        fun getOrCreate(): UvCurrentFragment {
            instance = instance ?: UvCurrentFragment()
            return instance as UvCurrentFragment
        }
    }


    /**
     * These defaults are kept until saved current data replaces them with formatted times.
     */
    private var sunriseTime: String = "06:00"
    private var sunsetTime: String = "19:00"
    /**
     * A 24-hour pattern in the default time zone, used for the current time as well as for sunrise
     * and sunset.
     */
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")

    // Exposure values per skin tone (row) and UV index (column)
    private val exposureMinutes: Array<IntArray> = arrayOf(
        intArrayOf(20, 20, 20, 15, 15, 15, 12, 12, 8, 8, 8, 5),
        intArrayOf(25, 25, 25, 20, 20, 20, 15, 15, 10, 10, 10, 5),
        intArrayOf(30, 30, 30, 25, 25, 25, 20, 20, 15, 15, 15, 10),
        intArrayOf(40, 40, 40, 30, 30, 30, 25, 25, 20, 20, 20, 15),
        intArrayOf(60, 60, 60, 40, 40, 40, 35, 35, 30, 30, 30, 20),
        intArrayOf(120, 120, 120, 60, 60, 60, 50, 50, 40, 40, 40, 30))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentUvCurrentBinding.inflate(inflater, container, false)
        return binding?.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    // Rotation angle of the UV arrow for the given UV index
    private fun calculateRotation(uvIndex: Double): Double = when {
        // Worked values: 0.5 gives -95, 2 gives -10, 4 gives -40, 6 gives 30, 8 gives 56, 10 gives
        // 75 and 12 gives 102. Because the scale changes at each band edge, the angle jumps there,
        // for example from -49 at 4.9 to 25 at 5.
        uvIndex < 1 -> -(10 - uvIndex) * 10
        uvIndex < 3 -> -uvIndex * 5
        uvIndex < 5 -> -uvIndex * 10
        uvIndex < 7 -> uvIndex * 5
        uvIndex < 9 -> uvIndex * 7
        uvIndex < 11 -> uvIndex * 7.5
        else -> uvIndex * 8.5
    }

    fun refresh() {
        updateCurrentWeather()
    }

    fun updateMaxTime() {
        // Defaults to UV index 2, and skin tone defaults to 0, when the preferences hold no value
        // yet.
        val prefUVIndex: Int = AppPref.getInstance().sharedPreferences.getInt("UV_INDEX_TEMPERATURE", 2)
        val sb: StringBuilder = StringBuilder()
        val maxTime: String?
        if (prefUVIndex > 10) {
            sb.append(requireActivity().resources.getString(R.string.max_time))
            maxTime = formatDuration(requireActivity(),
                exposureMinutes[AppPref.getInstance().sharedPreferences.getInt("SKIN_TONE_USER_SELECT",
                    0)][11])
        } else {
            sb.append(requireActivity().resources.getString(R.string.max_time))
            // For UV 5 and the default skin tone 0, this reads row 0, column 5, which is 15
            // minutes.
            maxTime = formatDuration(requireActivity(),
                exposureMinutes[AppPref.getInstance().sharedPreferences.getInt("SKIN_TONE_USER_SELECT",
                    0)][prefUVIndex])
        }
        sb.append(maxTime)

        binding?.tvMaxTime?.setText(getColoredText(requireActivity(), sb.toString(), 10, sb.length))
    }

    fun updateCurrentWeather() {
        val currentTime: String = timeFormat.format(Date(System.currentTimeMillis()))

        // When the saved data has no current block, every view keeps its previous content.
        getSavedWindData().current?.let { current ->
            binding?.tvUVIndex?.text = current.uvi.toString()

            // Animates to an absolute angle over 2000 ms, so a refresh with an unchanged index
            // leaves the arrow where it is.
            binding?.ivUVArrow?.animate()?.rotation(calculateRotation(current.uvi).toFloat())?.setDuration(2000)?.start()

            // Must run before updateMaxTime, which reads this key back; toInt truncates, so 6.9 is
            // stored as 6.
            AppPref.getInstance().setValue("UV_INDEX_TEMPERATURE", current.uvi.toInt())
            updateMaxTime()
            // sunrise and sunset are in seconds and are multiplied by 1000 for the formatter; both
            // are formatted before setTimes so the view receives all three strings together, and
            // update is called afterwards.
            sunriseTime = timeFormat.format(current.sunrise.toLong() * 1000)
            sunsetTime = timeFormat.format(current.sunset.toLong() * 1000)
            binding?.viewSunriseSunset?.setTimes(sunriseTime, sunsetTime, currentTime)
            binding?.viewSunriseSunset?.update()

            binding?.tvWeatherDesc?.text = current.temp.toString() + resources.getString(R.string.celcius) + current.weather?.get(0)?.main

            binding?.ivWeather?.setImageDrawable(getWeatherIcon(current.weather?.get(0)?.description, requireActivity()))

        }
    }
}
