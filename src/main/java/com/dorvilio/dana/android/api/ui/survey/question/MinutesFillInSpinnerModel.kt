/*
 * Spinner model that moves a minute count by a fixed step within the range step to 1200 and wraps
 * at either end. getLabel shows the count as a range below one hour, and as hours plus minutes
 * above that.
 */
package com.dorvilio.dana.android.api.ui.survey.question

import android.content.Context
import com.dorvilio.dana.android.api.R
import java.io.Serializable

class MinutesFillInSpinnerModel(minutes: Int, step: Int) : ItemSpinner.ItemSpinnerModel, Serializable {

    private var minutes = 0
    private var step = 0

    init {
        this.minutes = minutes
        this.step = step
    }

    /**
     * Going past 1200 wraps to step: with a step of 30, 1200 goes to 1230 and then becomes 30.
     */
    override fun increment() {
        minutes += step
        if (minutes > 20 * 60) {
            minutes = step
        }
    }

    override fun getCurrentValue(): Int = minutes

    override fun getLabel(context: Context): String {
        val sb = StringBuilder()
        // Examples with a step of 15: 30 gives "16 - 30" plus the n2 string, 15 gives "0 - 15", 60
        // gives "46 - 60", 90 gives the hours string for 1 followed by "30", and 120 gives only
        // the hours string for 2.
        val hours = Math.floor(minutes.toFloat() / 60.0).toInt()
        val minutes = minutes - hours * 60
        if (hours > 1 || hours == 1 && minutes != 0) {
            sb.append(context.resources.getQuantityString(R.plurals.a, hours, hours))
        }
        if (minutes > 0 && hours > 0) {
            sb.append(" ")
        }
        if (hours == 0) {
            if (minutes == step) {
                sb.append(minutes - step)
            } else {
                sb.append(minutes - step + 1)
            }
            sb.append(" - ")
            sb.append("$minutes ${context.getString(R.string.n2)}")
        } else if (hours == 1 && minutes == 0) {
            sb.append(this.minutes - step + 1)
            sb.append(" - ")
            sb.append("60 ${context.getString(R.string.n2)}")
        } else if (minutes > 0) {
            sb.append(minutes).append(" ${context.getString(R.string.n2)}")
        }

        return sb.toString()
    }

    /**
     * Dropping below step wraps to 1200: with a step of 30, 30 goes to 0 and then becomes 1200.
     */
    override fun decrement() {
        minutes -= step
        if (minutes < step) {
            minutes = 20 * 60
        }
    }
}
