/*
 * Shows today's hours from the saved wind forecast. The adapter wraps hourlyItems, and
 * updateHourlyList refills that same list in place, filtering getSavedWindData by local date, then
 * tells the adapter once a view exists. One instance is shared through the companion, so a refresh
 * may be called on it before or after its view is built.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.adapter.HourlyWindAdapter
import com.evmerel.anemometeruvindex.R
import com.evmerel.anemometeruvindex.datalayers.model.Hourly
import viewbinding.FragmentWindForecastBinding
import wind.utils.getSavedWindData
import java.text.DateFormat

/**
 * Today's hourly wind from the saved forecast (second page of the wind screen).
 */
class WindHourlyFragment : Fragment() {
    /**
     * Set only in onCreateView, which is why updateHourlyList checks it first.
     */
    private lateinit var binding: FragmentWindForecastBinding
    /**
     * The list object the adapter holds; it is only cleared and refilled, never replaced.
     */
    private val hourlyItems: ArrayList<Hourly> = ArrayList()

    companion object {
        // Kept for the life of the process and handed out by getOrCreate.
        var instance: WindHourlyFragment? = null

        /** The shared instance, created on first use. */
        fun getOrCreate(): WindHourlyFragment {
            // Creates the instance on the first call only; later calls return the same one.
            instance = instance ?: WindHourlyFragment()
            return instance as WindHourlyFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWindForecastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty layout is shown in the list's place while it has no rows.
        binding.rvWindForecastList.setEmptyView(binding.layoutEmpty.llEmptyViewMain)
        binding.rvWindForecastList.setEmptyData(
            getString(R.string.no_data_available), R.drawable.ic_no_data_found, false
        )
        // The adapter receives the same list that updateHourlyList refills.
        binding.rvWindForecastList.adapter = HourlyWindAdapter(requireActivity(), hourlyItems)
        // Fills the list as soon as the view exists.
        updateHourlyList()
    }

    /** Refills the list with the saved hours whose date is today. */
    fun updateHourlyList() {
        // Today's date in the default locale and time zone, in long form, for string comparison.
        val today = DateFormat.getDateInstance(DateFormat.LONG).format(System.currentTimeMillis())
        // Cleared first, so a refresh never keeps hours from an earlier call.
        hourlyItems.clear()
        // dt is in seconds and is widened to Long before × 1000; an Int product would overflow.
        // Hours with a matching local date string are kept.
        getSavedWindData().hourly?.forEach { hour ->
            if (DateFormat.getDateInstance(DateFormat.LONG).format(hour.dt.toLong() * 1000) == today) {
                hourlyItems.add(hour)
            }
        }
        // Before the view exists only the list is refilled; the adapter set in onViewCreated shows
        // it later.
        if (this::binding.isInitialized) {
            binding.rvWindForecastList.adapter?.notifyDataSetChanged()
        }
    }
}
