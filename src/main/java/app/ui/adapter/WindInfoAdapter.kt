/*
 * Renders one page item per wind information entry, filling a title, a Beaufort icon and separate
 * sea and land descriptions from the model.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.anemometeruvindex.datalayers.model.WindInfoModel
import viewbinding.ViewPageItemBinding
import wind.utils.getDrawableId

/**
 * RecyclerView adapter for wind information entries.
 */
class WindInfoAdapter(
    private val context: Context,
    private val windInfos: ArrayList<WindInfoModel>
) : RecyclerView.Adapter<WindInfoAdapter.WindInfoHolder>() {

    /**
     * Declared inner, so each holder keeps a reference to its adapter even though it only uses the
     * binding.
     */
    inner class WindInfoHolder(val binding: ViewPageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WindInfoHolder {
        return WindInfoHolder(ViewPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = windInfos.size

    override fun onBindViewHolder(holder: WindInfoHolder, position: Int) {
        holder.binding.title.text = windInfos[position].sTitle
        // The icon is stored by name; getDrawableId turns that name into a resource id using the
        // context, which setImageResource requires.
        holder.binding.beaufortIcon.setImageResource(getDrawableId(windInfos[position].sIconName, context))
        holder.binding.seaDesc.text = windInfos[position].sSeaDesc
        holder.binding.landDesc.text = windInfos[position].sLandDesc
    }
}
