/*
 * Binds a header row in one of two styles chosen by isRed: a plain style with a divider line, full
 * padding, no side margins, a transparent background and a Blue700 title, or a colored block with
 * the sleep background, a third of the padding, side margins, a white title and the larger colored
 * text size. Both branches set every property on each bind, so a recycled holder never keeps the
 * other style. Padding, margins and text size all come from dimension resources and are resolved
 * at bind time.
 */
package com.dorvilio.staging.documentation.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemDocumentationHeaderBinding
import com.dorvilio.staging.documentation.data.models.DocumentationHeaderData
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter

/*
 * Adapter Delegate used to display DocumentationHeaderData
 */
internal class DocumentationHeaderDelegate : ViewTypeDelegateAdapter {

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as DocumentationHeader).bind(item as DocumentationHeaderData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemDocumentationHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentationHeader(binding)
    }

    inner class DocumentationHeader(private val binding: ItemDocumentationHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentationHeaderData) {
            binding.apply {
                // The divider line shows only in the plain style.
                documentationHeaderLine.isVisible = !item.isRed
                // For example, if the padding dimension is 30px, a plain header gets 30px on every
                // side and a red one gets 10px; integer division drops any remainder, so 31px
                // would also give 10px.
                val padding = if (!item.isRed) {
                    root.context.resources.getDimensionPixelSize(R.dimen.documentation_header_padding)
                } else {
                    // A colored header uses a third of the header padding dimension.
                    root.context.resources.getDimensionPixelSize(R.dimen.documentation_header_padding) / 3
                }
                root.setPadding(padding, padding, padding, padding)
                root.setBackgroundColor(
                    if (item.isRed) {
                        ContextCompat.getColor(root.context, R.color.sleep)
                    } else {
                        Color.TRANSPARENT
                    }
                )
                (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        if (item.isRed) {
                            root.context.resources.getDimensionPixelSize(R.dimen.documentation_header_padding)
                        } else {
                            0
                        },
                        topMargin,
                        if (item.isRed) {
                            root.context.resources.getDimensionPixelSize(R.dimen.documentation_header_padding)
                        } else {
                            0
                        },
                        bottomMargin
                    )
                }
                title.apply {
                    setText(item.title)
                    setTextColor(
                        if (!item.isRed) {
                            ContextCompat.getColor(context, R.color.Blue700)
                        } else {
                            ContextCompat.getColor(context, R.color.white)
                        }
                    )
                    // Pixel units are used because getDimension already returns the size converted
                    // to pixels.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveTextSize(this, item))
                }
            }
        }
    }

    /**
     * Picks the colored size for red headers and the normal header size otherwise, both already in
     * pixels.
     */
    private fun resolveTextSize(view: TextView, data: DocumentationHeaderData): Float {
        return view.context.resources.getDimension(
            if (data.isRed) {
                R.dimen.documentation_header_text_colored_size
            } else {
                R.dimen.documentation_header_text_size
            }
        )
    }
}
