/*
 * Runs a wind chill calculator screen. The user types a temperature and a wind speed, picks a unit
 * for each from popup menus, and taps calculate. onClick handles every tap. The two menu branches
 * fill the shared unitLabels list and open a popup, and the choice comes back through onItemClick,
 * which stores its index in selectedTempUnit or selectedSpeedUnit. The calculate branch checks
 * both fields, converts the inputs through WindChillImplementation by those indexes, checks the
 * temperature range for the chosen unit, and shows getWindChill's result in three units. Text
 * watchers hide an old result as soon as a required field goes blank.
 */
package com.evmerel.anemometeruvindex.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Gravity
import android.view.View
import android.widget.EditText
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.datalayers.windchillData.WindChillImplementation
import base.BaseActivity
import viewbinding.WindChillBinding
import wind.utils.ActivityHelper
import wind.utils.fahrenheitToCelsius
import wind.utils.fahrenheitToKelvin
import wind.utils.getWindChill
import wind.utils.roundTwoDecimals
import wind.utils.showSpinnerPopup
import listeners.AppSettingView
import app.spinner.OnSpinnerItemClickListener

/**
 * Acts as its own AppSettingView, click listener and spinner listener, so all callbacks land in
 * this class and share its unit fields.
 */
class WindChillActivity : BaseActivity<WindChillBinding>(WindChillBinding::inflate),
    AppSettingView,
    View.OnClickListener,
    OnSpinnerItemClickListener {
    override fun getView(): AppSettingView {
        return this
    }

    /**
     * Index in the order of temperatureUnitLabels. 0 selects cToFahrenheit and the -45 to 10 range
     * check, and since it is the start value, input is read that way until a menu choice is made.
     */
    private var selectedTempUnit = 0
    /**
     * Index in the order of speedUnitLabels, from 0 to 4, choosing which WindChillImplementation
     * speed method converts the input. 0 is the start value and also what any other index falls
     * back to.
     */
    private var selectedSpeedUnit = 0
    /**
     * Labels of whichever popup was opened last. It is replaced, not merged, each time a menu
     * opens.
     */
    private var unitLabels: ArrayList<String> = ArrayList()


    /**
     * The order here must match the 0, 1 and 2 branches on selectedTempUnit in onClick, because
     * the popup position is stored directly as that index.
     */
    private fun temperatureUnitLabels(): ArrayList<String> {
        val array = ArrayList<String>()
        array.add(getString(R.string.celcius))
        array.add(getString(R.string.fahrenheit))
        array.add(resources.getString(R.string.kelvin))
        return array
    }

    /**
     * The order here must match the five branches on selectedSpeedUnit in onClick, for the same
     * reason.
     */
    private fun speedUnitLabels(): ArrayList<String> {
        val array = ArrayList<String>()
        array.add(getString(R.string.mph))
        array.add(getString(R.string.km_h))
        array.add(getString(R.string.mps))
        array.add(getString(R.string.knots))
        array.add(getString(R.string.ft_s))
        return array
    }

    /**
     * Called when a unit popup closes. It resets both arrows without checking which menu was open,
     * so no record of the open menu is needed.
     */
    override fun onDismiss() {
        getBinding().windChillSpeedMenuText.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_wind_drop_down, 0)
        getBinding().temperatureMenuText.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_wind_drop_down, 0)
    }



    /**
     * extra is the last argument passed to showSpinnerPopup, 0 for the temperature menu and 1 for
     * the speed menu. The position is looked up in unitLabels, which holds the list of the
     * menu opened most recently.
     */
    override fun onItemClick(position: Int, extra: Int) {
        // An extra other than 0 or 1 changes neither the labels nor the stored units.
        when (extra) {
            0 -> {
                getBinding().temperatureMenuText.text = unitLabels[position]
                selectedTempUnit = position
            }

            1 -> {
                getBinding().windChillSpeedMenuText.text = unitLabels[position]
                selectedSpeedUnit = position
            }
        }
    }

    /**
     * Sends taps on back, both menus and calculate to onClick. Both inputs accept only digits with
     * a sign and a decimal point, which still lets through text such as a lone "-" that
     * isSingleNonDigit rejects.
     */
    private fun bindClickListeners() {
        getBinding().toolbarBinding.ivBack.setOnClickListener(this)
        getBinding().temperatureMenuText.setOnClickListener(this)
        getBinding().windChillSpeedMenuText.setOnClickListener(this)
        getBinding().calculateButton.setOnClickListener(this)
        getBinding().temperatureInput.keyListener = DigitsKeyListener.getInstance(true, true)
         getBinding().windChillSpeedInput.keyListener = DigitsKeyListener.getInstance(true, true)
    }

    /**
     * Called once from onCreate after super.onCreate. It sets the header and loads the ad banner
     * into its container, then wires the click listeners and text watchers.
     */
    fun init() {
        getBinding().toolbarBinding.tvHeader.text = this.resources.getString(R.string.wind_chill_calculation)
        getBinding().let {
            ActivityHelper.loadAdBanner(this, it.adsBinding.container)
        }
        bindClickListeners()
        addTextWatchers()
    }

    private fun addTextWatchers() {
        getBinding().temperatureInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // In effect this hides the result whenever the trimmed temperature text is blank;
                // the speed field does not change the outcome. Editing to another non-blank value
                // leaves the old result shown until calculate is tapped again.
                if (getBinding().temperatureInput.text.toString().trim().isBlank() &&
                    getBinding().windChillSpeedInput.text.toString().trim().isBlank() ||
                    getBinding().temperatureInput.text.toString().trim().isBlank()
                ) {
                    getBinding().resultText.visibility = View.GONE
                }
            }
        })

        getBinding().windChillSpeedInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the speed field at once when its whole trimmed text does not parse. For
                // example, typing "-" first empties the field, while "1." parses to 1.0 and stays.
                // The temperature field has no such clearing, so it can begin with a minus.
                if (isSingleNonDigit(getBinding().windChillSpeedInput)) {
                    getBinding().windChillSpeedInput.text?.clear()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Same rule as the temperature watcher, based on the speed field.
                if (getBinding().temperatureInput.text.toString().trim().isBlank() &&
                    getBinding().windChillSpeedInput.text.toString().trim().isBlank() ||
                    getBinding().windChillSpeedInput.text.toString().trim().isBlank()
                ) {
                    getBinding().resultText.visibility = View.GONE
                }
            }
        })
    }

    /**
     * True for text that is not empty and no number, such as a lone "-" or "." or a "-.".
     */
    fun isSingleNonDigit(input: EditText): Boolean {
        val text = input.text.toString().trim()
        // Empty text returns false, which leaves blank fields to the separate blank checks in
        // onClick.
        return text.isNotEmpty() && text.toDoubleOrNull() == null
    }

    override fun onComplete() {
        ActivityHelper.setupSystemBars(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onClick(view: View?) {
        // A null view has no id and falls through to the empty else.
        when (view?.id) {
            R.id.tvCalculate -> {
                // The checks run in order and stop at the first failure, and each one hides the
                // old result. Both fields blank, or only temperature blank, puts the error on the
                // temperature field. Only speed blank puts it on the speed field. Text that does
                // not parse shows a bottom message instead.
                if ((getBinding().temperatureInput.text.toString().trim().isBlank() &&
                            getBinding().windChillSpeedInput.text.toString().trim().isBlank())
                ) {
                    getBinding().resultText.visibility = View.GONE
                    getBinding().temperatureInput.error = (getString(R.string.enter_temperature))
                } else if (getBinding().temperatureInput.text.toString().trim().isBlank()) {
                    getBinding().resultText.visibility = View.GONE
                    getBinding().temperatureInput.error = (getString(R.string.enter_temperature))
                } else if (getBinding().windChillSpeedInput.text.toString().trim().isBlank()) {
                    getBinding().resultText.visibility = View.GONE
                    getBinding().windChillSpeedInput.error = (getString(R.string.enter_wind_speed))
                } else if (isSingleNonDigit(getBinding().temperatureInput) || isSingleNonDigit(getBinding().windChillSpeedInput)) {
                    getBinding().resultText.visibility = View.GONE
                    this@WindChillActivity.showMessage(
                        this@WindChillActivity.getString(R.string.only_not_allow_oprater),
                        true, 0, Gravity.BOTTOM
                    )
                } else {
                    if (getBinding().temperatureInput.text.toString().length > 0 && getBinding().windChillSpeedInput.text.toString().length > 0) {
                        // The value converted below goes into the formula, but the range checks
                        // further down test this raw value in its own unit.
                        val temperature = getBinding().temperatureInput.text.toString().toDouble()
                        val windSpeed = getBinding().windChillSpeedInput.text.toString().toDouble()
                        // Brings the temperature into the scale that getWindChill receives, using
                        // the method that matches selectedTempUnit. The else branch handles any
                        // other index the same way as 1.
                        val tempConvertedValue = when (selectedTempUnit) {
                            0 -> WindChillImplementation(temperature).cToFahrenheit()
                            1 -> WindChillImplementation(temperature).fToFahrenheit()
                            2 -> WindChillImplementation(temperature).kToFahrenheit()
                            else -> {
                                WindChillImplementation(temperature).fToFahrenheit()
                            }
                        }
                        // Same pattern for speed. Index 0 and any index outside 0 to 4 both use
                        // mphSpeed.
                        val windSpeedConvertedValue = when (selectedSpeedUnit) {
                            0 -> WindChillImplementation(windSpeed).mphSpeed()
                            1 -> WindChillImplementation(windSpeed).kmhSpeed()
                            2 -> WindChillImplementation(windSpeed).msSpeed()
                            3 -> WindChillImplementation(windSpeed).knotSpeed()
                            4 -> WindChillImplementation(windSpeed).ftsSpeed()
                            else -> {
                                WindChillImplementation(windSpeed).mphSpeed()
                            }
                        }
                        // The range applies to the number as typed, with inclusive bounds. For
                        // example, 10 in Celsius passes, while 10.5 fails and marks the
                        // temperature field instead of showing a result.
                        when (selectedTempUnit) {
                            0 -> {
                                if ((temperature >= -45.00 && temperature <= 10.00)) {
                                    val windChill =
                                        getWindChill(tempConvertedValue, windSpeedConvertedValue)
                                    // The text shows the wind chill as Fahrenheit first, then the
                                    // same value converted to Celsius and Kelvin in parentheses,
                                    // each rounded by roundTwoDecimals.
                                    getBinding().resultText.text =
                                        windChill.roundTwoDecimals().toString() + resources.getString(
                                            R.string.fahrenheit
                                        ) + " ( " + windChill.fahrenheitToCelsius()
                                            .roundTwoDecimals() + resources.getString(R.string.celcius) + " or " +
                                                windChill.fahrenheitToKelvin()
                                                    .roundTwoDecimals() + resources.getString(R.string.kelvin) + " )"
                                    getBinding().resultText.visibility = View.VISIBLE
                                } else {
                                    getBinding().resultText.visibility = View.GONE
                                    getBinding().temperatureInput.error =
                                        (getString(R.string.enter_valid_temperature))
                                }
                            }

                            1 -> {
                                // Fahrenheit bounds are -50 to 50 inclusive. Apart from the range,
                                // this branch matches the Celsius one.
                                if ((temperature >= -50.00 && temperature <= 50.00)) {
                                    val windChill =
                                        getWindChill(tempConvertedValue, windSpeedConvertedValue)
                                    getBinding().resultText.text =
                                        windChill.roundTwoDecimals().toString() + resources.getString(
                                            R.string.fahrenheit
                                        ) + " ( " + windChill.fahrenheitToCelsius()
                                            .roundTwoDecimals() + resources.getString(R.string.celcius) + " or " +
                                                windChill.fahrenheitToKelvin()
                                                    .roundTwoDecimals() + resources.getString(R.string.kelvin) + " )"
                                    getBinding().resultText.visibility = View.VISIBLE
                                } else {
                                    getBinding().resultText.visibility = View.GONE
                                    getBinding().temperatureInput.error =
                                        (getString(R.string.enter_valid_temperature))
                                }
                            }

                            2 -> {
                                // Kelvin bounds are 228 to 283 inclusive, so 250 passes and 290
                                // fails. Apart from the range, this branch matches the Celsius
                                // one.
                                if (temperature >= 228.00 && temperature <= 283.00) {
                                    val windChill =
                                        getWindChill(tempConvertedValue, windSpeedConvertedValue)
                                    getBinding().resultText.text =
                                        windChill.roundTwoDecimals().toString() + resources.getString(
                                            R.string.fahrenheit
                                        ) + " ( " + windChill.fahrenheitToCelsius()
                                            .roundTwoDecimals() + resources.getString(R.string.celcius) + " or " +
                                                windChill.fahrenheitToKelvin()
                                                    .roundTwoDecimals() + resources.getString(R.string.kelvin) + " )"
                                    getBinding().resultText.visibility = View.VISIBLE
                                } else {
                                    getBinding().resultText.visibility = View.GONE
                                    getBinding().temperatureInput.error =
                                        (getString(R.string.enter_valid_temperature))
                                }
                            }
                        }
                    }
                }
            }

            R.id.tvTempreturePopMenu -> {
                // The arrow points up while the popup is open. onDismiss turns both arrows down
                // again.
                getBinding().temperatureMenuText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_wind_drop_up, 0)
                unitLabels.clear()
                // The labels are rebuilt from resources on every open, and the new list replaces
                // the old one before the popup reads it.
                unitLabels = temperatureUnitLabels()
                // The popup is as wide as the menu text it opens from. The final argument 1
                // (speed) or 0 (temperature) comes back as extra.
                showSpinnerPopup(
                    view,
                    unitLabels,
                    this,
                    this,
                    view.measuredWidth,
                    0
                )
            }

            R.id.tvWindChillSpeedPopMenu -> {
                // Same steps as the temperature menu, with the speed labels and an extra of 1.
                getBinding().windChillSpeedMenuText.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_wind_drop_up, 0)
                unitLabels.clear()
                unitLabels = speedUnitLabels()
                showSpinnerPopup(
                    view,
                    unitLabels,
                    this,
                    this,
                    view.measuredWidth,
                    1
                )
            }
            // Goes through onBackPressedDispatcher, so any enabled back callbacks get the event
            // before the default back handling.
            R.id.ivBack -> {onBackPressedDispatcher.onBackPressed()
            }
            else -> {}
        }
    }
}
