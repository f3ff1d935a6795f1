/*
 * Binds a question or answer row, and its size, color and font come from the isAnswer and isRed
 * flags. A question that is not red gets the question size, black_dark and rubik_medium. A red
 * question gets the answer size, red and rubik_medium. An answer gets the answer size and
 * grey_default, with rubik when it is also red and rubik_medium when it is not. The same holder
 * class serves both the question and answer view types.
 */
package com.dorvilio.staging.documentation.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemDocumentationQuestionBinding
import com.dorvilio.staging.documentation.data.models.DocumentationQuestionData
import com.dorvilio.staging.full.R
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import io.github.armcha.autolink.MODE_EMAIL
import io.github.armcha.autolink.MODE_URL

/*
 * Adapter Delegate used to display DocumentationQuestionData
 */
internal class DocumentationQuestionDelegate(
    private val listener: DocumentationAdapter.OnDocumentationItemListener
) : ViewTypeDelegateAdapter {

    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    /**
     * The holder class is named DocumentationHeader but holds the question binding.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as DocumentationHeader).bind(item as DocumentationQuestionData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemDocumentationQuestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentationHeader(binding)
    }

    inner class DocumentationHeader(private val binding: ItemDocumentationQuestionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentationQuestionData) {
            binding.title.apply {
                addAutoLinkMode(MODE_URL, MODE_EMAIL)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveTextSize(this, item))
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        when {
                            // isAnswer is checked first, so an answer that is also red is shown
                            // grey, not red.
                            item.isAnswer -> R.color.grey_default
                            item.isRed -> R.color.red
                            else -> R.color.black_dark
                        }
                    )
                )
                // Tapped URLs and emails go to the shared listener, and each bind replaces the
                // callback left by the previous row.
                onAutoLinkClick { link ->
                    listener.onLinkClicked(link)
                }
                setText(item.displayString)
                typeface = ResourcesCompat.getFont(
                    context,
                    when {
                        // The regular weight is used only when both flags are set, so a red
                        // question still gets the medium weight.
                        item.isAnswer && item.isRed -> R.font.rubik
                        else -> R.font.rubik_medium
                    }
                )
            }
        }
    }

    /**
     * Either flag selects the answer size, so only a plain, non-red question gets the question
     * size.
     */
    private fun resolveTextSize(view: TextView, data: DocumentationQuestionData): Float {
        return view.context.resources.getDimension(
            if (data.isAnswer || data.isRed) {
                R.dimen.documentation_answer_text_size
            } else {
                R.dimen.documentation_question_text_size
            }
        )
    }
}
