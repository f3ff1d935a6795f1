/*
 * Binds a sub-section row: its title is a string resource shown with tappable URLs and emails, and
 * its start margin is full or half size depending on isHalfMarginStart. Links go to the adapter's
 * listener, and the margin is set again on every bind so recycled rows match their current item.
 */
package com.dorvilio.staging.documentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateMarginsRelative
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemDocumentationSubSectionBinding
import com.dorvilio.staging.documentation.data.models.DocumentationSubSectionData
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import io.github.armcha.autolink.MODE_EMAIL
import io.github.armcha.autolink.MODE_URL

/*
 * Adapter Delegate used to display DocumentationSubSectionData
 */
internal class DocumentationSubSectionDelegate(
    private val listener: DocumentationAdapter.OnDocumentationItemListener
) : ViewTypeDelegateAdapter {

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as DocumentationSubSection).bind(item as DocumentationSubSectionData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemDocumentationSubSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentationSubSection(binding)
    }

    inner class DocumentationSubSection(private val binding: ItemDocumentationSubSectionBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DocumentationSubSectionData) {
            binding.apply {
                // Link modes and the callback are set on each bind, so a reused holder drops the
                // previous row's link handler.
                title.apply {
                    addAutoLinkMode(MODE_URL, MODE_EMAIL)
                    setText(item.subSectionResId)
                    onAutoLinkClick { link ->
                        listener.onLinkClicked(link)
                    }
                }
                (root.layoutParams as ViewGroup.MarginLayoutParams).updateMarginsRelative(
                    start = resolveMarginStart(root.context, item)
                )
            }
        }
    }

    /**
     * Returns the half-size dimension in pixels when isHalfMarginStart is true and the full-size
     * one otherwise, rounded by getDimensionPixelSize.
     */
    private fun resolveMarginStart(context: Context, data: DocumentationSubSectionData): Int {
        return context.resources.getDimensionPixelSize(
            if (data.isHalfMarginStart) {
                R.dimen.documentation_sub_section_half_margin_padding
            } else {
                R.dimen.documentation_sub_section_margin_padding
            }
        )
    }
}
