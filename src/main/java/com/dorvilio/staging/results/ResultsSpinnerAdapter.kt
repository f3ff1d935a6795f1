/*
 * Feeds a spinner whose rows are a hint row, an optional all row, then one row per test summary.
 * Closed and drop-down rows use separate layouts, told apart by a string tag, and both are filled
 * by bindView. bindView maps a position back to a test by subtracting the header count. It also
 * keeps a map, held for the adapter's lifetime, of the first position bound for each CS test type
 * id, so later rows repeating that id get a different image.
 */
package com.dorvilio.staging.results

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.models.android.Test_
import com.dorvilio.staging.customviews.DanaTypeImageView
import com.dorvilio.staging.extension.inflateView
import com.dorvilio.staging.full.R
import com.dorvilio.staging.models.TestSummary

class ResultsSpinnerAdapter(tests: List<TestSummary>, private val hasAllItem: Boolean) : BaseAdapter() {

    private val tests = tests

    override fun getDropDownView(i: Int, view: View?, parent: ViewGroup): View {
        var view = view
        // A recycled view from the other layout carries the other tag and is inflated afresh; a
        // view with no tag reads as "null" and is inflated too.
        if (view == null || view.tag.toString() != "DROPDOWN") {
            view = parent.inflateView(R.layout.custom_spinner_dropdown_item)
            view.tag = "DROPDOWN"
        }
        bindView(view, i)
        return view
    }

    override fun getItem(i: Int): Test_ {
        // Test rows follow the header rows; header positions resolve to the first test as before.
        val offset = if (hasAllItem) 2 else 1
        return tests[(i - offset).coerceAtLeast(0)].test
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        var view = view
        if (view == null || view.tag.toString() != "NON_DROPDOWN") {
            view = parent.inflateView(R.layout.custom_spinner_toolbar)
            view.tag = "NON_DROPDOWN"
        }
        bindView(view, i)
        return view
    }

    override fun getCount(): Int {
        // One or two header rows come before the tests: 3 tests with hasAllItem give 5 rows,
        // without it 4.
        return tests.size + if (hasAllItem) 2 else 1
    }

    private var typeIdPositions: HashMap<String, Int>? = null

    /**
     * Both images start hidden on every bind because a recycled view keeps the state of its
     * previous row; header rows leave them hidden.
     */
    private fun bindView(view: View, i: Int) {
        view.findViewById<DanaTypeImageView>(R.id.spinner_item_image).visibility = View.INVISIBLE
        view.findViewById<ImageView>(R.id.spinner_item_image_button).visibility = View.INVISIBLE
        if (i == 0) {
            view.findViewById<TextView>(R.id.test_name).setText(R.string.spinner_hint)
        }
        else if (i == 1 && hasAllItem) {
            view.findViewById<TextView>(R.id.test_name).setText(R.string.all_cogs)
        }
        else {
            val offset = if (hasAllItem) 2 else 1
            // With hasAllItem, position 2 maps to tests[0]; without it, position 1 does.
            val testType = tests[i - offset].testType
            // Enum lookup by name, so a danaTest string matching no Dana constant throws
            // IllegalArgumentException.
            val danaTest = Dana.valueOf(testType.danaTest)
            val displayName: String? = testType.displayName
                ?.replace("Simultaneous", view.context.getString(R.string.simultaneous))
                ?.replace("Recall", view.context.getString(R.string.recall))
            view.findViewById<TextView>(R.id.test_name).text = displayName
            var drawable: Drawable? = null
            var resId: Int = 0
            val isPsych: Boolean = testType.isPsych == 1
            if (isPsych) {
                view.findViewById<ImageView>(R.id.spinner_item_image_button).setImageResource(danaTest.psychIcons)
            }
            var duplicateId: Boolean = false
            if (danaTest == Dana.CS) {
                var lTypeIdPositions = typeIdPositions
                if (lTypeIdPositions == null) {
                    lTypeIdPositions = HashMap()
                    typeIdPositions = lTypeIdPositions
                }
                // The first position bound for an id claims it, and rebinding that same position
                // is not a duplicate. Any other position with the id is a duplicate, so which row
                // counts as the original depends on bind order.
                val pos = lTypeIdPositions[testType.idTestType]
                if (pos == null) {
                    lTypeIdPositions[testType.idTestType] = i
                } else if (pos != i) {
                    duplicateId = true
                }
            }

            val context = view.context
            if (context != null) {
                // Without a context, resId and drawable both stay unset and no image resource is
                // applied.
                resId = if (duplicateId) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.image_shape)
                    R.drawable.common_full_open_on_phone
                } else {
                    if (danaTest.circularImage != null) {
                        drawable = ContextCompat.getDrawable(context, R.drawable.image_shape)
                        danaTest.circularImage!!
                    } else {
                        0
                    }
                }
            }
            // Psych tests show the image button instead of the type image
            view.findViewById<DanaTypeImageView>(R.id.spinner_item_image).visibility = if (isPsych) View.INVISIBLE else View.VISIBLE
            view.findViewById<ImageView>(R.id.spinner_item_image_button).visibility = if (isPsych) View.VISIBLE else View.INVISIBLE
            // drawable only marks that a duplicate or circular image was chosen; only then is
            // resId passed to setImgRes, otherwise setImgRes is not called.
            if (drawable != null) {
                view.findViewById<DanaTypeImageView>(R.id.spinner_item_image).setImgRes(resId)
            }
        }
    }
}
