/*
 * Shows a wind rose chart of wind speeds for a period the user picks from a dropdown, with the
 * speeds grouped into four 2 m/s bands. Picking a period calls loadData, which fills the shared
 * windSpeeds list from saved hourly data, saved daily data or the Room database. buildChart then
 * turns that list into four coloured series over eight compass labels. The picked dropdown
 * position goes straight to loadData, so the order in getTimeOptions must match the indices
 * loadData switches on. onCreate shows the first option's data.
 */
package com.evmerel.anemometeruvindex.activities

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.daivd.chart.data.ChartData
import com.daivd.chart.data.RoseData
import com.daivd.chart.data.style.FontStyle
import com.daivd.chart.provider.component.point.LegendPoint
import com.evmerel.anemometeruvindex.R
import viewbinding.WindRoseChartBinding
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.AppDatabase
import base.BaseActivity
import logging.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import wind.utils.ActivityHelper
import wind.utils.getSavedWindData
import wind.utils.showSpinnerPopup
import listeners.AppSettingView
import app.spinner.OnSpinnerItemClickListener
import java.util.ArrayList

class WindRoseChartActivity : BaseActivity<WindRoseChartBinding>(WindRoseChartBinding::inflate), AppSettingView,
    View.OnClickListener, OnSpinnerItemClickListener {

    /**
     * Filled by loadData and read by buildChart; it is cleared before each reload, so the chart
     * only shows one period at a time.
     */
    private var windSpeeds: ArrayList<Double> = ArrayList()

    /**
     * Rebuilt each time the dropdown opens; onItemClick reads the picked label from it by
     * position.
     */
    private var timeOptions: ArrayList<String> = arrayListOf()

    /**
     * Index 0 reads saved hourly data, 1 saved daily data and 2 the database rows. Cases 0 and 1
     * build the chart even when no speeds are found, while case 2 skips building on an empty
     * result.
     */
    private fun loadData(index: Int) {
        FontStyle.setDefaultTextSpSize(this, 12)
        when (index) {
            1 -> {
                windSpeeds.clear()
                getSavedWindData().daily?.let {
                    for (i in it) {
                        windSpeeds.add(i.wind_speed)
                    }
                }
                buildChart()
            }

            0 -> {
                windSpeeds.clear()
                getSavedWindData().hourly?.let {
                    for (i in it) {
                        windSpeeds.add(i.wind_speed)
                    }
                }
                buildChart()
            }

            2 -> {
                windSpeeds.clear()
                // The database read runs on the IO dispatcher and appends to windSpeeds there; the
                // chart is then built back on Main because it touches views.
                CoroutineScope(Dispatchers.IO).launch {
                    val db = AppDatabase.getInstance(this@WindRoseChartActivity)

                    db?.userDao()?.getAll()?.forEach {
                        windSpeeds.add(it.speed)
                    }

                    withContext(Dispatchers.Main) {
                        DebugLog.log("val", "lstsize0111-->" + windSpeeds.size)
                        if (windSpeeds.size != 0) {
                            buildChart()
                        }
                    }
                }

            }
        }
    }


    /**
     * The order gives positions 0, 1 and 2, which onItemClick passes unchanged to loadData as
     * Today, next 7 days and history.
     */
    private fun getTimeOptions(): ArrayList<String> {
        val arrayList = ArrayList<String>()
        arrayList.add(resources.getString(R.string.today))
        arrayList.add(resources.getString(R.string.next_7_days))
        arrayList.add(resources.getString(R.string.history))
        return arrayList
    }

    private fun setupViews() {
        binding.toolbarBinding.tvHeader.setText(resources.getString(R.string.wind_rose_chart))
        binding.daySelectLayout.setOnClickListener(this)
        binding.toolbarBinding.ivBack.setOnClickListener(this)
    }


    private fun showTimeDropdown(view: View) {
        // The open-state icon is swapped in here. onDismiss restores the default icon.
        binding.ivDropDown.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.ic_drop_down_close
            )
        )
        timeOptions = getTimeOptions()
        // The 2 passed last comes back as extra in onItemClick, which only reacts to that value.
        showSpinnerPopup(
            view, timeOptions, this, this,
            view.measuredWidth, 2
        )
    }

    override fun getView(): AppSettingView {
        return this
    }


    /**
     * Runs when the spinner popup closes, undoing the icon swap made in showTimeDropdown.
     */
    override fun onDismiss() {
        binding.ivDropDown.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_drop_down))
    }

    /**
     * The eight direction labels form the chart's categories, and each of the four speed bands
     * becomes one series coloured by the matching entry in colors.
     */
    fun buildChart() {

        val localData = ArrayList<String>().apply {
            add(getString(R.string.N))
            add(getString(R.string.NE))
            add(getString(R.string.E))
            add(getString(R.string.SE))
            add(getString(R.string.S))
            add(getString(R.string.SW))
            add(getString(R.string.W))
            add(getString(R.string.NW))
        }
        //颜色表
        val colors = intArrayOf(resources.getColor(R.color.orange_rose_graph, null),
            resources.getColor(R.color.yellow_rose_graph, null),
            resources.getColor(R.color.blue_rose_graph, null),
            resources.getColor(R.color.gray_rose_graph, null))
        val rose = ArrayList<RoseData<Double>>()
        DebugLog.log("vall", "data sziee-->" + windSpeeds.size)
        // Series i holds the speeds in band i (see bandValue) and 0 for the others.
        if (windSpeeds.size >= 8) {
            // With eight or more speeds, each series has one entry per speed, so 24 hourly speeds
            // give 24 entries in every series.
            for (i in 0..3) {
                val data = ArrayList<Double>()
                for (j in windSpeeds.indices) {
                    if (j == windSpeeds.size) {
                        break
                    } else {

                        // A speed of 5.0 gives 0 in series 0, 1 and 3 and 5.0 in series 2; a speed
                        // of 9.0 lands only in series 3, which has no upper limit.
                        data.add(bandValue(windSpeeds[j], i))
                    }
                }
                // The series name is built from i, so i = 1 gives "2-4" followed by the space and
                // unit strings.
                rose.add(
                    RoseData(
                        (i * 2).toString() + "-" + (i + 1) * 2 + getString(R.string.space) + getString(R.string.mps),
                        getString(R.string.percentage),
                        colors[i],
                        data
                    )
                )
            }
        } else {
            for (i in 0..3) {
                val data = ArrayList<Double>()
                // The range 0..8 gives nine entries. With fewer than eight speeds, the real values
                // (banded as above) come first and the rest are padded with 0.01. For example, 3
                // speeds give 3 real values followed by six 0.01 entries.
                for (j in 0..8) {
                    if (j < windSpeeds.size) {
                        data.add(bandValue(windSpeeds[j], i))
                    } else {
                        data.add(0.01)
                    }
                }
                rose.add(
                    RoseData(
                        (i * 2).toString() + "-" + (i + 1) * 2 + getString(R.string.space) + getString(R.string.mps),
                        getString(R.string.percentage),
                        colors[i],
                        data
                    )
                )
            }
        }

        DebugLog.log("vall", "data sziee lineDatas-->" + rose.size)
        //设置数据
        val chartData = ChartData(localData, rose)

        // These settings are applied on every build, before setChartData, so each reload redraws
        // with the same legend and marking options.
        binding.windRoseChart.provider.setOpenMark(true)
        binding.windRoseChart.isRotate = false
        binding.windRoseChart.legend.direction = 3
        (binding.windRoseChart.legend.point as LegendPoint).pointStyle.shape = 0
        binding.windRoseChart.legend.percent = 0.4f
        //设置图表数据
        binding.windRoseChart.setChartData(chartData)
        binding.windRoseChart.isFirstAnim = false
        //开始动画
        binding.windRoseChart.startChartAnim(2000)
    }

    /**
     * The speed when it lies in band, which runs from band * 2 to (band + 1) * 2 m/s (band 3 is
     * open above), else 0.
     */
    private fun bandValue(speed: Double, band: Int): Double =
        if (speed >= band * 2 && (band == 3 || speed < (band + 1) * 2)) speed else 0.0


    override fun onComplete() {
    }

    /**
     * Only the time dropdown, opened with extra 2, is handled here; the label shown and the data
     * loaded both come from the same position.
     */
    override fun onItemClick(position: Int, extra: Int) {
        if (extra == 2) {
            binding.tvDaySelect.text = timeOptions[position]
            loadData(position)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * The ad banner and click listeners are set up before loadData(0), so the first chart shows
     * the saved hourly speeds.
     */
    fun init() {
        ActivityHelper.loadAdBanner(this, binding.adBanner.container)
        setupViews()
        loadData(0)
    }

    /**
     * ivBack hands off to the back dispatcher, and the other id opens the time dropdown anchored
     * at the clicked view, using its width.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rvDaySelect -> {
                showTimeDropdown(v)
            }

            R.id.ivBack -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
