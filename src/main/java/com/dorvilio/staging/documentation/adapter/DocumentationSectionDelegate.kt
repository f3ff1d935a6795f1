/*
 * Binds a tappable section row whose title comes from a string resource. Tapping the row sends
 * that same resource id to the listener's onItemSelected.
 */
package com.dorvilio.staging.documentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemDocumentationSectionBinding
import com.dorvilio.staging.documentation.data.models.DocumentationSectionData
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

/*
 * Adapter Delegate used to display DocumentationSectionData
 */
internal class DocumentationSectionDelegate(
    val listener: DocumentationAdapter.OnDocumentationItemListener
) : ViewTypeDelegateAdapter {

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as DocumentationSection).bind(item as DocumentationSectionData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemDocumentationSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentationSection(binding)
    }

    inner class DocumentationSection(private val binding: ItemDocumentationSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentationSectionData) {
            binding.apply {
                // The title resource id is used both as the displayed text and as the id sent to
                // the listener.
                title.setText(item.titleResId)
                // Setting the click listener on each bind replaces the previous one, so a recycled
                // row reports the id of the item it now shows.
                root.setOnClickListener {
                    listener.onItemSelected(item.titleResId)
                }
            }
        }
    }
}
