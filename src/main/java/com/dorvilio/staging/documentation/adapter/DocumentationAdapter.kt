/*
 * Maps each documentation row type constant to the delegate that inflates and binds that kind of
 * row, and hands this table to BaseAdapter through getDelegates. Every delegate except the header
 * one gets the same listener, so taps and links from any row reach one receiver. The item list
 * changes only through addItems and replaceItems, and each of them triggers a full data-set
 * refresh.
 */
package com.dorvilio.staging.documentation.adapter

import android.util.SparseArray
import com.dorvilio.dana.android.api.io.models.AdapterConstants
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.shared.adapter.BaseAdapter
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import io.github.armcha.autolink.AutoLinkItem

/*
 * Adapter used to populate the documentation list
 */
class DocumentationAdapter(
    private val listener: OnDocumentationItemListener
) : BaseAdapter() {

    override fun getDelegates() = delegateAdapters

    /**
     * The table is built lazily on first access, so by then the constructor has already stored
     * listener. Question and answer keys each get their own DocumentationQuestionDelegate
     * instance.
     */
    private val delegateAdapters: SparseArray<ViewTypeDelegateAdapter> by lazy {
        val delegatesMap = SparseArray<ViewTypeDelegateAdapter>()
        delegatesMap.put(AdapterConstants.DOCUMENTATION_HEADER_ITEM, DocumentationHeaderDelegate())
        delegatesMap.put(AdapterConstants.DOCUMENTATION_SECTION_ITEM, DocumentationSectionDelegate(listener))
        delegatesMap.put(AdapterConstants.DOCUMENTATION_QUESTION_ITEM, DocumentationQuestionDelegate(listener))
        // Answers reuse the question delegate, and that delegate styles a row as an answer from
        // the item's isAnswer flag.
        delegatesMap.put(AdapterConstants.DOCUMENTATION_ANSWER_ITEM, DocumentationQuestionDelegate(listener))
        delegatesMap.put(AdapterConstants.DOCUMENTATION_BULLET_ITEM, DocumentationBulletDelegate(listener))
        delegatesMap.put(AdapterConstants.DOCUMENTATION_SUB_SECTION_ITEM, DocumentationSubSectionDelegate(listener))
        delegatesMap
    }

    /**
     * Appends after the existing items and then redraws the whole list rather than just the
     * inserted range.
     */
    fun addItems(itemViews: List<ViewType>) {
        items.addAll(itemViews)
        notifyDataSetChanged()
    }

    /**
     * Clearing first means no old rows are kept, and an empty list leaves the adapter with no
     * rows.
     */
    fun replaceItems(newItems: List<ViewType>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Section rows report their title resource id through onItemSelected, and the rows with
     * auto-linking report tapped URLs or emails through onLinkClicked.
     */
    interface OnDocumentationItemListener {
        fun onItemSelected(sectionResId: Int)
        fun onLinkClicked(item: AutoLinkItem)
    }
}
