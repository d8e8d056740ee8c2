package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.anemometeruvindex.datalayers.RoomDatabase.User
import com.module.R
import viewbinding.UserHistoryItemBinding
import wind.utils.createGradientShader
import wind.utils.getWindDirection
import app.ui.listener.OnHistoryClickListener

/**
 * RecyclerView adapter for the report history list.
 * Supports item selection via selection mode.
 */
class HistoryAdapter(
    private val context: Context,
    private var users: ArrayList<User>,
    private val historyClickListener: OnHistoryClickListener
) : RecyclerView.Adapter<HistoryAdapter.HistoryHolder>() {

    // True when the user has activated selection mode via a long press
    private var selectionMode = false

    class HistoryHolder(val binding: UserHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        return HistoryHolder(UserHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        // Show the report timestamp
        holder.binding.timeText.text = users[position].time.toString()

        // Show the city name
        holder.binding.cityText.text = users[position].cityName

        // Compute the inverse wind direction
        var degreeInverted = users[position].degree.toInt() + 180
        // Adds 180 to get the opposite bearing and wraps values above 360. For example, 200
        // becomes 380 and then 20, and 180 gives 360 rather than 0. The degree is truncated first,
        // so 90.7 gives 270.
        degreeInverted = if (degreeInverted > 360) degreeInverted - 360 else degreeInverted

        holder.binding.descText.isSelected = true
        // Reads as the source direction, then the flow marker, then the opposite direction,
        // followed by the raw degree in brackets.
        holder.binding.descText.text =
            "${getWindDirection(users[position].degree)}${context.resources.getString(R.string.wind_flow)}${getWindDirection(degreeInverted.toDouble())}${context.resources.getString(R.string.left_round_bracket)}${users[position].degree}${context.resources.getString(R.string.celcius_for_txt)}${context.resources.getString(R.string.right_round_bracket)}"

        // Apply a gradient shader to the BFT number
        holder.binding.bftText.text = users[position].bft.toString() + context.resources.getString(R.string.bft)
        val paint = holder.binding.bftText.paint
        paint.shader = createGradientShader(
            context.resources.getColor(R.color.pager_top, null),
            context.resources.getColor(R.color.pager_bottom, null),
            holder.binding.bftText
        )

        // Animate the wind direction arrow to the recorded angle
        holder.binding.windIcon.animate().rotation(users[position].degree.toFloat())

        // Show the action icon only when in selection mode
        if (selectionMode) {
            holder.binding.actionIcon.visibility = View.VISIBLE
            holder.binding.removeIcon.visibility = View.GONE
        } else {
            holder.binding.actionIcon.visibility = View.GONE
            holder.binding.removeIcon.visibility = View.VISIBLE
        }

        // Reflect selection state visually
        if (users[position].isSelected) {
            holder.binding.actionIcon.setImageResource(com.evmerel.anemometeruvindex.R.drawable.circle_selecttion_fill_grdient)
            holder.binding.container.background =
                context.resources.getDrawable(com.evmerel.anemometeruvindex.R.drawable.curve_selection, null)
        } else {
            holder.binding.actionIcon.setImageResource(com.evmerel.anemometeruvindex.R.drawable.circle_selection_grdient)
            // The background is cleared explicitly so a recycled view does not keep another row's
            // selection drawable.
            holder.binding.container.background = null
        }

        // Toggle selection state on action icon click
        holder.binding.actionIcon.setOnClickListener {
            // The flag is flipped in place before the listener receives action 2 with this row's
            // uid.
            users[position].isSelected = !users[position].isSelected
            historyClickListener.onHistoryAction(position, 2, users[position].uid)
        }

        // Request removal of a single report
        holder.binding.removeIcon.setOnClickListener {
            // Listener action codes are 0 for remove, 1 for long press and 2 for toggle.
            historyClickListener.onHistoryAction(position, 0, users[position].uid)
        }

        // Long press activates selection mode
        holder.itemView.setOnLongClickListener {
            // Entering selection mode reports action 1, then performClick toggles this row, so the
            // pressed row flips its selection. Returning true consumes the press so no ordinary
            // click follows.
            selectionMode = true
            historyClickListener.onHistoryAction(position, 1, users[position].uid)
            holder.binding.actionIcon.performClick()
            true
        }

        // Normal tap: only responds when already in selection mode
        holder.itemView.setOnClickListener {
            // Outside selection mode a tap does nothing.
            if (selectionMode) holder.binding.actionIcon.performClick()
        }
    }

    /**
     * Processes actions: 0 removes the item, 1 leaves selection mode, 2 refreshes the item.
     */
    fun updateItem(position: Int, actionId: Int) {
        // These codes differ from the listener's codes. Here 1 leaves selection mode, while the
        // listener's 1 marks entering it.
        when (actionId) {
            0 -> {
                users.removeAt(position)
                notifyItemRemoved(position)
                // Click handlers capture their position at bind time, so every row from the
                // removed one onward is rebound to pick up its shifted index.
                notifyItemRangeChanged(position, itemCount)
            }
            1 -> {
                selectionMode = false
                notifyDataSetChanged()
            }
            2 -> notifyItemChanged(position)
        }
    }

    /**
     * Replaces the current list and exits selection mode.
     */
    fun updateList(lstWind: ArrayList<User>) {
        // Keeps the caller's list by reference, so later removals in updateItem also remove
        // items from it.
        users = lstWind
        selectionMode = false
        notifyDataSetChanged()
    }
}
