/*
 * Delegate for the header row above the subject list: it inflates item_subject_header and sets its
 * text from whether the list was empty when the header item was built.
 */
package com.dorvilio.staging.subjects

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

class SubjectHeaderAdapter : ViewTypeDelegateAdapter {
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {
    }

    /**
     * The cast relies on registration under AdapterConstants.SUBJECT_HEADER, the type
     * SubjectHeaderItem reports.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as SubjectHeaderViewHolder).bind(item as SubjectHeaderItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SubjectHeaderViewHolder(parent)
    }

    class SubjectHeaderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflateView(R.layout.item_subject_header)
    ) {

        fun bind(item: SubjectHeaderItem) {
            // An empty list shows select_subject_header; a non-empty one shows
            // select_subject_header_alt.
            itemView.findViewById<TextView>(R.id.subject_header).text = if (item.listEmpty) {
                itemView.context.getString(R.string.select_subject_header)
            } else {
                itemView.context.getString(R.string.select_subject_header_alt)
            }
        }
    }
}
