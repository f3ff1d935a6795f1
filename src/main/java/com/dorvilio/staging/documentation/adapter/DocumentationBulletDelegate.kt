/*
 * Shows a bullet row as auto-linking text in which URLs and email addresses can be tapped, and
 * each tapped link is passed on to the adapter's listener. The holder is created from the inflated
 * binding, and bind runs on every reuse of that holder.
 */
package com.dorvilio.staging.documentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvilio.dana.android.api.io.models.ViewType
import com.dorvilio.staging.databinding.ItemDocumentationBulletBinding
import com.dorvilio.staging.documentation.data.models.DocumentationBulletData
import com.dorvilio.staging.shared.adapter.ViewTypeDelegateAdapter
import io.github.armcha.autolink.MODE_EMAIL
import io.github.armcha.autolink.MODE_URL

/**
 * Adapter Delegate used to display DocumentationBulletData
 */
internal class DocumentationBulletDelegate(
    private val listener: DocumentationAdapter.OnDocumentationItemListener
) : ViewTypeDelegateAdapter {

    /**
     * Recycling does nothing here because bind resets the text and the click callback each time.
     */
    override fun recycleViewHolder(holder: RecyclerView.ViewHolder) {}

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        (holder as DocumentationBullet).bind(item as DocumentationBulletData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemDocumentationBulletBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DocumentationBullet(binding)
    }

    /**
     * Uses an inner class so the holder can reach the delegate's listener.
     */
    inner class DocumentationBullet(private val binding: ItemDocumentationBulletBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DocumentationBulletData) {
            binding.bulletText.apply {
                // Link modes are added on each bind, before the text is set.
                addAutoLinkMode(MODE_URL, MODE_EMAIL)
                setText(item.text)
                // Setting the callback again on each bind replaces the one from the row this
                // holder showed before.
                onAutoLinkClick { link ->
                    listener.onLinkClicked(link)
                }
            }
        }
    }
}
