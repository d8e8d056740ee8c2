/*
 * Shows the hourly UV forecast entries that fall on today's calendar date, taken from the saved
 * wind data. Creating the view calls refresh, which builds a new adapter over the shared
 * hourlyItems list. Later, updateHourlyList refills that same list in place and notifies the
 * existing adapter. So the list only repaints after populateHourlyList has attached an adapter.
 */
package app.uvindex.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evmerel.anemometeruvindex.datalayers.model.Hourly
import com.module.R
import app.ui.adapter.HourlyUvAdapter
import viewbinding.FragmentUvForecastBinding
import wind.utils.getSavedWindData
import java.text.DateFormat

class HourlyForecastFragment : Fragment() {
    private lateinit var binding: FragmentUvForecastBinding
    private var adapter: HourlyUvAdapter? = null
    /**
     * Owned by this fragment and handed by reference to the adapter; both fill paths clear and
     * refill it rather than replacing it, so the adapter keeps seeing the current contents.
     */
    private var hourlyItems: ArrayList<Hourly> = ArrayList<Hourly>()

    companion object {
        var instance: HourlyForecastFragment? = null

        // Keeps a single instance in the companion field, so every caller after the first receives
        // the same fragment together with its list and adapter.
        fun getOrCreate(): HourlyForecastFragment {
            instance = instance ?: HourlyForecastFragment()
            return instance as HourlyForecastFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentUvForecastBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    private fun populateHourlyList() {
        // When the saved data has no hourly list, nothing below runs, and no adapter or empty view
        // is attached.
        if (getSavedWindData().hourly != null) {
            val hours: ArrayList<Hourly> = ArrayList<Hourly>()
            getSavedWindData().hourly?.let { hours.addAll(it) }
            hourlyItems.clear()
            // An hour is kept when its LONG-style date string, in the default locale and time
            // zone, equals today's string ignoring case; for example, an entry from late last
            // night is dropped even if it is under 24 hours old.
            for (hour: Hourly in hours) {
                // dt is in seconds, the formatter expects milliseconds

                if (
                    DateFormat.getDateInstance(DateFormat.LONG).format(hour.dt.toLong() * 1000).toString().equals(
                        DateFormat.getDateInstance(DateFormat.LONG).format(System.currentTimeMillis()), true)) {
                    hourlyItems.add(hour)
                }
            }
            // Each call builds a fresh adapter over hourlyItems, replacing any earlier one held in
            // this field.
            adapter = HourlyUvAdapter(requireActivity(), hourlyItems)

            // The empty view and its no-data text and icon are registered on the list before the
            // adapter is attached.
            binding.rvUVForecastList.setEmptyView(binding.layoutEmpty.llEmptyViewMain)
            binding.rvUVForecastList.setEmptyData(getString(R.string.no_data_available),
                com.evmerel.anemometeruvindex.R.drawable.ic_no_data_found, false)
            binding.rvUVForecastList.adapter = adapter
        }
    }

    fun refresh() {
        populateHourlyList()
    }

    /**
     * Applies the same today-only filter but keeps the current adapter; if no adapter exists yet,
     * the list changes and nothing is notified, and unlike populateHourlyList it still clears the
     * items when hourly is null.
     */
    fun updateHourlyList() {
        val hours: ArrayList<Hourly> = ArrayList<Hourly>()
        getSavedWindData().hourly?.let { hours.addAll(it) }

        hourlyItems.clear()
        for (hour in hours) {
            if (DateFormat.getDateInstance(DateFormat.LONG)
                    .format(hour.dt.toLong() * 1000).toString().equals(
                    DateFormat.getDateInstance(DateFormat.LONG).format(System.currentTimeMillis()),
                    true)
            ) {
                hourlyItems.add(hour)
            }
        }
        adapter?.notifyDataSetChanged()
    }
}
