/*
 * Shows the current wind from saved weather data, plus a compass that turns with the device's
 * orientation sensor. The flow runs from onViewCreated to setupViews and then
 * updateSensorVisibility. That step fetches the SensorManager, picks the compass or the no-compass
 * layout, and fills the wind texts through updateWeatherViews. onResume and onPause start and stop
 * orientation events, and each event in onSensorChanged animates the compass and the wind arrow
 * using the shared currentAngle and windDegree. Taps cycle the stored wind speed unit and reformat
 * one speed label.
 */
package app.uvindex.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.Fragment
import com.common.module.storage.AppPref
import com.evmerel.anemometeruvindex.activities.WindRoseChartActivity
import com.module.R
import wind.utils.formatWindSpeed
import wind.utils.getBeaufortScale
import wind.utils.getBeaufortTitle
import wind.utils.getSavedWindData
import wind.utils.getWindDirection
import viewbinding.FragmentWindCurrentBinding

class WindCurrentFragment : Fragment(), SensorEventListener, View.OnClickListener {

    // <editor-fold desc="Variables and Constants">
    private var currentAngle: Float = 0f
    /**
     * Raw speed from the saved data, reformatted on each display in the unit currently stored
     * under WIND_SPEED_UNIT.
     */
    private var windSpeed: Double = 0.0
    /**
     * Saved wind degree shifted by half a turn and wrapped, so a saved 270 becomes 450 and then
     * 90.
     */
    private var windDegree: Int = 0
    /**
     * Recomputed on every sensor event and not read anywhere else.
     */
    private var needleAngle: Float = 0f
    /**
     * Stays null until updateSensorVisibility runs, and the safe calls in onResume and onPause do
     * nothing while it is null.
     */
    private var sensorManager: SensorManager? = null
    /**
     * Assigned in onCreateView, so any view access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentWindCurrentBinding

    // </editor-fold>
    companion object {

        /**
         * Nothing in this class sets instance back to null, so the first fragment created is the
         * one returned for the life of the process.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: WindCurrentFragment? = null

        // Returns the shared instance, creating it on first use.
        fun getOrCreate(): WindCurrentFragment {
            // Keeps one instance in a static field; every call returns it until instance is
            // cleared.
            instance = instance ?: WindCurrentFragment()
            return instance as WindCurrentFragment
        }
    }

    // <editor-fold/> OverRide Methods">
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

    /**
     * Both speed branches advance the same unit preference, but each refreshes only its own label,
     * so the other label keeps the old unit until updateWeatherViews runs again.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            com.evmerel.anemometeruvindex.R.id.tvWindSpeed -> {
                // Cycle through the wind speed units 0..4.
                if (AppPref.getInstance().sharedPreferences.getInt("WIND_SPEED_UNIT", 0) == 4) {
                    // After the last unit, 4, the cycle wraps back to 0.
                    AppPref.getInstance().setValue("WIND_SPEED_UNIT", 0)
                } else {
                    // Reads the stored unit again and adds one, so a stored 2 becomes 3.
                    AppPref.getInstance().setValue(
                        "WIND_SPEED_UNIT",
                        AppPref.getInstance().sharedPreferences.getInt("WIND_SPEED_UNIT", 0) + 1
                    )
                }
                // Swapping the space for a line break puts the number and the unit on separate
                // lines in this label only.
                binding.tvWindSpeed.text =
                    formatWindSpeed(windSpeed, requireActivity()).replace(
                        requireActivity().resources.getString(R.string.space),
                        requireActivity().resources.getString(R.string.new_line)
                    )
            }
            com.evmerel.anemometeruvindex.R.id.clWindData -> {
                // Cycle through the wind speed units 0..4.
                if (AppPref.getInstance().sharedPreferences.getInt("WIND_SPEED_UNIT", 0) == 4) {
                    AppPref.getInstance().setValue("WIND_SPEED_UNIT", 0)
                } else {
                    AppPref.getInstance().setValue(
                        "WIND_SPEED_UNIT",
                        AppPref.getInstance().sharedPreferences.getInt("WIND_SPEED_UNIT", 0) + 1
                    )
                }
                binding.tvWCWindSpeed.text = formatWindSpeed(windSpeed, requireActivity())
            }
            com.evmerel.anemometeruvindex.R.id.rvRoaseChart -> {
                startActivity(Intent(requireActivity(), WindRoseChartActivity::class.java))
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentWindCurrentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Stops sensor events while the fragment is not in the foreground.
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Listens to the orientation sensor at game rate, even though updateSensorVisibility picks
        // the layout by the magnetic field sensor.
        sensorManager?.registerListener(
            this,
            sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME
        )
    }

    override fun onSensorChanged(event: SensorEvent) {
        // For the orientation sensor, values[0] is the azimuth in degrees, rounded here to a whole
        // number.
        val degree = Math.round(event.values[0])
        // Turns the compass from the previous angle to the negated heading, pivoting on its
        // centre, so it counter-rotates against the device.
        val rotate = RotateAnimation(
            currentAngle, -degree.toFloat(), Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, +0.5f
        )
        // Duration in milliseconds equals the heading, so a heading of 90 animates for 90 ms and a
        // heading of 0 jumps at once.
        rotate.duration = degree.toLong()
        rotate.fillAfter = true
        // Uses currentAngle from the previous event, before it is updated further down. With
        // windDegree 90 and currentAngle -30, the result is 60. Only values above 360 are wrapped,
        // so 10 plus -200 stays at -190.
        needleAngle = windDegree.toFloat() + currentAngle
        if (needleAngle > 360) needleAngle -= 360
        // Start and end angles are equal, so the arrow is placed at needleAngle without visible
        // motion, and fillAfter holds it there.
        val rotateArrow = RotateAnimation(
            needleAngle, needleAngle, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, +0.5f
        )
        rotateArrow.duration = degree.toLong()
        rotateArrow.fillAfter = true
        // Stored as the start angle for the next compass animation.
        currentAngle = -degree.toFloat()
        binding.ivCompass.startAnimation(rotate)
        binding.ivWindFlowArrow.startAnimation(rotateArrow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    // </editor-fold/>

    // <editor-fold desc="User defined methods"/>
    fun setupViews() {
        // Must run first because it also calls updateWeatherViews.
        updateSensorVisibility()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.tvWindSpeed.setOnClickListener(this)
        binding.rvRoaseChart.setOnClickListener(this)
        binding.clWindData.setOnClickListener(this)
    }

    fun updateWeatherViews() {
        // If no current data is saved, no text is changed and windSpeed and windDegree keep their
        // earlier values.
        val current = getSavedWindData().current
        if (current != null) {
            windSpeed = current.wind_speed
            windDegree = current.wind_deg.toInt() + 180
            // A sum of exactly 360 is left at 360.
            if (windDegree > 360) windDegree -= 360
            // Text shows the direction named by the saved degree, the wind_flow text, the
            // direction named by the shifted degree, and the raw degree in brackets.
            binding.tvDirection.text = (getWindDirection(
                current.wind_deg
            ) +
                    requireActivity().resources.getString(R.string.wind_flow)
                    +
                    getWindDirection(
                        windDegree.toDouble()
                    ) +
                    requireActivity().resources.getString(R.string.left_round_bracket) +
                    current.wind_deg +
                    requireActivity().resources.getString(R.string.celcius_for_txt) +
                    requireActivity().resources.getString(R.string.right_round_bracket))

            binding.tvWindSpeed.text = (formatWindSpeed(windSpeed, requireActivity()))
                .replace(
                    requireActivity().resources.getString(R.string.space),
                    requireActivity().resources.getString(R.string.new_line)
                )
            // Beaufort number, the bft text, and the Beaufort title with spaces around the colon.
            binding.tvBFTDescription.text =
                (getBeaufortScale(windSpeed).toString() + requireActivity().resources.getString(R.string.bft) +
                        requireActivity().resources.getString(R.string.space) +
                        requireActivity().resources.getString(R.string.colon) +
                        requireActivity().resources.getString(R.string.space) + getBeaufortTitle(
                    requireActivity(),
                    getBeaufortScale(windSpeed)
                ))

            binding.tvWCDirection.text = (getWindDirection(
                current.wind_deg
            ) +
                    requireActivity().resources.getString(R.string.wind_flow)
                    +
                    getWindDirection(
                        windDegree.toDouble()
                    ) +
                    requireActivity().resources.getString(R.string.left_round_bracket) +
                    current.wind_deg +
                    requireActivity().resources.getString(R.string.celcius_for_txt) +
                    requireActivity().resources.getString(R.string.right_round_bracket))
            binding.tvWCWindSpeed.text = (formatWindSpeed(windSpeed, requireActivity()))
            // Same content as tvBFTDescription, but with no spaces around the colon.
            binding.tvWCBFTDescription.text =
                (getBeaufortScale(windSpeed).toString() + requireActivity().resources.getString(R.string.bft) +
                        requireActivity().resources.getString(R.string.colon) + getBeaufortTitle(
                    requireActivity(),
                    getBeaufortScale(windSpeed)
                ))
        }
    }

    /**
     * A missing SensorManager or magnetic sensor leads to the no-compass layout. INVISIBLE, unlike
     * GONE, keeps the hidden layout's space.
     */
    private fun updateSensorVisibility() {
        sensorManager =
            requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.let {
            binding.clCompassView.visibility = View.VISIBLE
            binding.clWithOutCompassView.visibility = View.INVISIBLE
        } ?: run {
            binding.clCompassView.visibility = View.INVISIBLE
            binding.clWithOutCompassView.visibility = View.VISIBLE
        }
        // Fills both layouts' texts, whichever one is visible.
        updateWeatherViews()
    }
    // </editor-fold/>
}
