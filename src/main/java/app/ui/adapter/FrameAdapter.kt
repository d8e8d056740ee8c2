/*
 * Shows a fixed strip of four frame images in a RecyclerView, one drawable per row, with each row
 * inflated from the widget info item layout.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.anemometeruvindex.R
import viewbinding.WidgetInfoItemBinding

/**
 * RecyclerView adapter showing the four frame images.
 */
class FrameAdapter(private val context: Context) :
    RecyclerView.Adapter<FrameAdapter.FrameHolder>() {

    inner class FrameHolder(val binding: WidgetInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameHolder {
        return FrameHolder(WidgetInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Must stay equal to the number of branches in onBindViewHolder, because only positions 0 to 3
     * are given an image there.
     */
    override fun getItemCount(): Int = 4

    override fun onBindViewHolder(holder: FrameHolder, pos: Int) {
        // Match each position to its frame drawable
        when (pos) {
            // Position 0 maps to ic_frame_1 and so on up to position 3; the null argument loads
            // the drawable without a theme.
            0 -> holder.binding.widgetInfoIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_frame_1, null))
            1 -> holder.binding.widgetInfoIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_frame_2, null))
            2 -> holder.binding.widgetInfoIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_frame_3, null))
            3 -> holder.binding.widgetInfoIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_frame_4, null))
        }
    }
}
