/*
 * Supplies the concrete dialog shown under the tag "fda", using the base class's
 * confirm-or-return-to-login flow with the R.string.fda message.
 */
package com.dorvilio.staging.shared.dialogs

import com.dorvilio.staging.full.R

class FDAAlertDialogFragment: NonSkippableDialogFragment<FDAAlertDialogFragment>() {

    override val titleRes: Int = R.string.fda

    override val fragmentTag: String get() = "fda"

    override fun createInstance(): FDAAlertDialogFragment {
        return FDAAlertDialogFragment()
    }

    companion object
}
