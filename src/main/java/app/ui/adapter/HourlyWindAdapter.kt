/*
 * Binds hourly wind forecast rows: a 12-hour time, the Beaufort number derived from wind speed,
 * and an arrow turned to the wind bearing.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.anemometeruvindex.datalayers.model.Hourly
import com.module.R
import java.text.SimpleDateFormat
import java.util.Date
import viewbinding.WindForecastItemBinding
import wind.utils.getBeaufortScale

/**
 * RecyclerView adapter for hourly wind forecast data.
 */
class HourlyWindAdapter(
    private val context: Context,
    private val hourlyItems: ArrayList<Hourly>
) : RecyclerView.Adapter<HourlyWindAdapter.HourlyWindHolder>() {

    class HourlyWindHolder(val binding: WindForecastItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyWindHolder {
        return HourlyWindHolder(WindForecastItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = hourlyItems.size

    override fun onBindViewHolder(holder: HourlyWindHolder, position: Int) {
        // dt holds seconds, so it is widened to Long and scaled to milliseconds; unlike the UV
        // rows, this time text is not uppercased.
        val date = Date(hourlyItems[position].dt.toLong() * 1000)
        val sdf = SimpleDateFormat("hh:mm a")
        holder.binding.itemTitle.text = sdf.format(date)
        holder.binding.beaufortText.text =
            getBeaufortScale(hourlyItems[position].wind_speed).toString() + context.resources.getString(R.string.bft)
        // animate() rotates toward an absolute angle starting from the view's current rotation, so
        // a recycled row turns from the previous item's bearing.
        holder.binding.windDirectionIcon.animate().rotation(hourlyItems[position].wind_deg.toFloat())
    }
}
