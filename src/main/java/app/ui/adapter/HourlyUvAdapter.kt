/*
 * Binds one row per hourly UV reading: a 12-hour time label, the raw index drawn with a gradient
 * text shader, and a severity label whose color also tints the row background. Each bind rebuilds
 * the formatter, shader and background from the list item and resources, so no state is carried
 * between rows.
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
import java.util.Locale
import viewbinding.HourlyUvItemBinding
import wind.utils.createGradientDrawable
import wind.utils.createGradientShader

/**
 * RecyclerView adapter for hourly UV Index readings.
 */
class HourlyUvAdapter(
    private val context: Context,
    private var hourlyList: ArrayList<Hourly>
) : RecyclerView.Adapter<HourlyUvAdapter.UvHolder>() {

    class UvHolder(val binding: HourlyUvItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UvHolder {
        return UvHolder(HourlyUvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = hourlyList.size

    override fun onBindViewHolder(holder: UvHolder, position: Int) {
        // dt is in seconds; widening it to Long before the multiply keeps the millisecond value in
        // 64-bit range, e.g. 3600 becomes 3,600,000 ms.
        val date = Date(hourlyList[position].dt.toLong() * 1000)
        // Uses the default locale and time zone; uppercase then capitalises the AM/PM marker, so
        // 03:05 pm shows as 03:05 PM.
        val sdf = SimpleDateFormat("hh:mm a")
        holder.binding.timeText.text = sdf.format(date).uppercase(Locale.getDefault())
        holder.binding.uviText.text = hourlyList[position].uvi.toString()

        // Apply a dynamic text gradient to the UV index number
        val paint = holder.binding.uviText.paint
        paint.shader = createGradientShader(
            context.resources.getColor(R.color.pager_top, null),
            context.resources.getColor(R.color.pager_bottom, null),
            holder.binding.uviText
        )

        // Map the UV value to a descriptive label and its associated theme color
        val colorId: Int
        // Branches are tested top-down, so each forms a half-open band: below 1 low, 1 to under 4
        // medium, 4 to under 6 normal, 6 to under 8 high, 8 and above very high; a reading of 5.9
        // lands in normal.
        when {
            hourlyList[position].uvi < 1 -> {
                holder.binding.levelText.text = context.resources.getString(R.string.t_low)
                colorId = R.color.temp_low
            }
            hourlyList[position].uvi < 4 -> {
                holder.binding.levelText.text = context.resources.getString(R.string.t_medium)
                colorId = R.color.temp_medium
            }
            hourlyList[position].uvi < 6 -> {
                holder.binding.levelText.text = context.resources.getString(R.string.t_normal)
                colorId = R.color.temp_normal
            }
            hourlyList[position].uvi < 8 -> {
                holder.binding.levelText.text = context.resources.getString(R.string.t_high)
                colorId = R.color.temp_high
            }
            else -> {
                holder.binding.levelText.text = context.resources.getString(R.string.t_very_high)
                colorId = R.color.temp_very_high
            }
        }
        // colorId is assigned in every branch, including else, so it is always set here and drives
        // both the label color and the row gradient.
        holder.binding.levelText.setTextColor(context.resources.getColor(colorId, null))

        // Give the row a gradient background in the matching severity color
        holder.binding.container.background = createGradientDrawable(
            context.resources.getColor(colorId, null),
            context.resources.getColor(R.color.temp_end, null),
            context
        )
    }
}
