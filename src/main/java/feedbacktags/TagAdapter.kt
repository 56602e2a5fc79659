/*
 * Shows each TagItem as a TextView whose selected state mirrors the item's flag, and selectedTags
 * reports the chosen ones. The flag lives in the items list the caller passed in. Selection
 * therefore survives rebinding, and the caller's list sees every toggle.
 */
package feedbacktags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torreza.flashlightled.R
import feedbackmodel.TagItem

// The feedback reasons as toggles: a tap selects or clears one and calls onChange.
class TagAdapter(val items: ArrayList<TagItem>, val onChange: () -> Unit) :
    RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    class TagViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    /** The selected reasons as (key, title) pairs, in list order. */
    fun selectedTags(): List<Pair<String, String>> = items.filter { it.selected }.map { it.key to it.title }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder =
        TagViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_tag, parent, false) as TextView)

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.title
        holder.label.isSelected = item.selected
        // The listener captures this bind's item and is replaced on every bind, so a recycled view
        // never toggles the item it showed before.
        holder.label.setOnClickListener { view: View ->
            item.selected = !item.selected
            view.isSelected = item.selected
            onChange()
        }
    }

    override fun getItemCount() = items.size
}
