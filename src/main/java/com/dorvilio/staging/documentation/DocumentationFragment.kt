/*
 * Shows all documentation through one adapter whose contents are swapped in place. The main
 * navigation list appears first, and picking an entry replaces it with that section's prebuilt,
 * flattened rows. Back returns to the navigation list before it lets the screen close.
 * `selectedSection` is the state shared between selection and the back callback. Tapped links are
 * sent to a viewer or email app.
 */
package com.dorvilio.staging.documentation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.dorvilio.staging.databinding.FragmentDocumentationBinding
import com.dorvilio.staging.documentation.adapter.DocumentationAdapter
import com.dorvilio.staging.documentation.data.models.DocumentationData
import com.dorvilio.staging.documentation.data.models.DocumentationHeaderData
import com.dorvilio.staging.documentation.data.models.DocumentationQuestionData
import com.dorvilio.staging.documentation.data.models.DocumentationSectionData
import com.dorvilio.staging.full.R
import io.github.armcha.autolink.AutoLinkItem
import io.github.armcha.autolink.MODE_EMAIL
import io.github.armcha.autolink.MODE_URL

class DocumentationFragment : Fragment(), DocumentationAdapter.OnDocumentationItemListener {
    private lateinit var binding: FragmentDocumentationBinding
    /**
     * Null means the navigation list is showing. `onItemSelected` sets it to the tapped id, and
     * the back callback clears it.
     */
    private var selectedSection: Int? = null

    /**
     * Every section list is built once when the fragment is constructed, with the header row first
     * and the entries after it.
     */
    private val mainNavItems = DocumentationData.MainNav().let {
        listOf(DocumentationHeaderData(it.header)) +
                it.sections.map { data -> DocumentationSectionData(data) }
    }

    /**
     * Each question/answer pair becomes two rows, and the second is flagged as an answer. For
     * example, three pairs give the header plus six rows.
     */
    private val overviewItems = DocumentationData.DanaOverView().let {
        listOf(DocumentationHeaderData(it.header)) +
                it.questions.map { pair ->
                    listOf(
                        DocumentationQuestionData(pair.first),
                        DocumentationQuestionData(pair.second, isAnswer = true)
                    )
                }.flatten() }

    /**
     * Each group adds its title, then each bullet followed by its sub-bullets, and a null
     * sub-bullet list counts as empty. For example, one group with two bullets, the first having
     * two sub-bullets, gives header, title, bullet, sub, sub, bullet: six rows.
     */
    private val optimizationItems = DocumentationData.Optimization().let {
        listOf(DocumentationHeaderData(it.header)) +
                it.data.map { data ->
                    listOf(data.title) + data.optimizationBullets.map { bullet ->
                        listOf(bullet.bullet) + (bullet.subBullet ?: listOf())
                    }.flatten()
                }.flatten()
    }

    private val howToItems = DocumentationData.HowTo().let {
        listOf(DocumentationHeaderData(it.header)) +
                it.data.map { data ->
                    listOf(data.header) + data.subSections.map { bullet ->
                        (bullet.questions ?: listOf()) + bullet.subSections
                    }.flatten()
                }.flatten() }

    /**
     * The subheader is a second row, built with `true` as its second argument. An entry with a
     * null question adds only its data rows.
     */
    private val referenceItems = DocumentationData.Reference().let {
        listOf(
            DocumentationHeaderData(it.header),
            DocumentationQuestionData(it.subHeader, true)
        ) +
                it.data.map { data ->
                    listOf(data.header) + data.data.map { bullet ->
                        (bullet.question?.let { listOf(it) } ?: listOf()) + bullet.data
                    }.flatten()
                }.flatten() }

    private val glossaryItems = DocumentationData.Glossary().let {
        listOf(DocumentationHeaderData(it.header)) +
                it.items.map { data -> listOf(data.header) + data.data }.flatten() }

    private val troubleshootingItems = DocumentationData.Troubleshooting().let {
        listOf(DocumentationHeaderData(it.header)) +
                it.questions.map { pair ->
                    listOf(
                        DocumentationQuestionData(pair.first),
                        DocumentationQuestionData(pair.second, isAnswer = true)
                    )
                }.flatten() }

    /**
     * An FAQ entry adds, in order: its question, every answer line, its bullets if present and its
     * bonus answer if present.
     */
    private val faqItems = DocumentationData.Faq().let {
        listOf(DocumentationHeaderData(it.header)) +
                it.questions.map { data ->
                    mutableListOf(data.question).apply {
                        addAll(data.answer)
                    } + (data.bullets ?: listOf()) + (data.bonusAnswer?.let { listOf(it) } ?: listOf()) }.flatten() }

    /**
     * Created lazily with this fragment as its listener. The view setup and the back callback both
     * use this one instance.
     */
    private val adapter: DocumentationAdapter by lazy {
        DocumentationAdapter(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback starts enabled and is registered with the fragment as its lifecycle owner,
        // so it is removed when the fragment is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (selectedSection != null) {
                    adapter.replaceItems(mainNavItems)
                    selectedSection = null
                } else {
                    // The callback disables itself before it forwards the press. Otherwise the
                    // activity's dispatcher would route the press straight back to this callback,
                    // and the screen could never close.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocumentationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.documentationData.adapter = adapter
        // `toList` hands the adapter a fresh list rather than the stored section list itself.
        adapter.addItems(mainNavItems.toList())
    }

    override fun onLinkClicked(item: AutoLinkItem) {
        when (item.mode) {
            MODE_URL -> {
                // Every "(" is removed and trailing whitespace is trimmed before the text is
                // parsed as a URI.
                val uri = item.originalText
                    .replace("(", "")
                    .trimEnd()
                val intent = Intent(ACTION_VIEW, uri.toUri())
                // Guarded like the email branch; with no app able to view the URI a message is
                // shown instead.
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "No app found to open this link", Toast.LENGTH_LONG).show()
                }
            }

            MODE_EMAIL -> {
                try {

                    // The address becomes the scheme-specific part of a mailto URI. The chooser
                    // then lets the user pick the sending app, and if none exists the toast below
                    // is shown.
                    val uri = Uri.fromParts("mailto", item.originalText, null)

                    val emailIntent = Intent(ACTION_SENDTO, uri)

                    startActivity(
                        Intent.createChooser(
                            emailIntent,
                            getString(R.string.send_via)
                        )
                    )

                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "No Email Client detected", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * `viewId` is matched against string resource ids, so navigation entries identify their
     * section by a title resource.
     */
    override fun onItemSelected(viewId: Int) {
        selectedSection = viewId
        // An unrecognised id gives null and leaves the list unchanged. `selectedSection` is still
        // set, so the next back press reloads the navigation list instead of leaving.
        val listToAdd = when(viewId) {
            R.string.dana_documentation_overview_section ->  overviewItems
            R.string.dana_documentation_optimization_section -> optimizationItems
            R.string.dana_documentation_how_to_section -> howToItems
            R.string.dana_documentation_reference_section -> referenceItems
            R.string.dana_documentation_glossary_section -> glossaryItems
            R.string.dana_documentation_troubleshooting_section -> troubleshootingItems
            R.string.dana_documentation_faq_section -> faqItems
            else -> null
        }

        listToAdd?.let { adapter.replaceItems(it) }
    }
}
