/*
 * Lists city search results as name and country rows and reports taps to a completion listener by
 * position. updateList swaps in a new list, while clearList empties the current one.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.CompletionListener
import com.evmerel.anemometeruvindex.datalayers.model.Root
import viewbinding.CitySearchItemBinding

class SearchAdapter(
    private val context: Context,
    private var roots: ArrayList<Root>,
    private val searchClickListener: CompletionListener
) : RecyclerView.Adapter<SearchAdapter.SearchHolder>() {

    class SearchHolder(val binding: CitySearchItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Clears the stored list in place, so a list handed in through updateList is emptied for its
     * owner as well.
     */
    fun clearList() {
        roots.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchHolder, pos: Int) {
        holder.binding.cityName.text = roots[pos].name.toString()
        holder.binding.countryName.text = roots[pos].country.toString()

        // Click listener
        holder.itemView.setOnClickListener {
            // Only the position captured at bind time is passed; the listener has to look it up in
            // the same list the adapter shows.
            searchClickListener.onItemSelected(pos)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        return SearchHolder(CitySearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return roots.size
    }

    fun updateList(lstRoots: ArrayList<Root>) {
        roots = lstRoots
        notifyDataSetChanged()
    }

}
