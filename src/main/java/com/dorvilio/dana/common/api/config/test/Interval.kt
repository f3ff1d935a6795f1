/*
 * Holds an inclusive integer range and draws uniform random values from it using a Random supplied
 * by the caller. When values go through setValues, the range is kept ordered so that minimum never
 * exceeds maximum. It writes and reads the text form U[min,max].
 */
package com.dorvilio.dana.common.api.config.test

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Random

@Keep
class Interval(minimum: Int, maximum: Int) : Serializable {

    var minimum = 0
        private set

    var maximum = 100
        private set

    companion object {
        private const val serialVersionUID = -8438785362548931623L
    }

    init {
        setValues(minimum, maximum)
    }

    fun getValueInInterval(PRNG: Random): Int {
        val maximum = maximum
        return if (minimum == maximum) {
            minimum
        }
        else {
            // The bound is maximum minus minimum plus one so both ends can be drawn: U[500,1000]
            // yields any value from 500 through 1000.
            minimum + PRNG.nextInt(maximum - minimum + 1)
        }
    }

    // Parses the form written by toString, e.g. "U[500,1000]"
    constructor(fromString: String) : this(0, 0) {
        val numbers = fromString.replace("U[", "").replace("]", "").split(",".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()

        minimum = numbers[0].toInt()
        maximum = numbers[1].toInt()
    }

    /**
     * Reversed arguments are swapped, so setValues(9, 3) stores minimum 3 and maximum 9.
     */
    fun setValues(minimum: Int, maximum: Int) {
        this.minimum = if (minimum > maximum) maximum
            else minimum
        this.maximum = if (minimum > maximum) minimum
            else maximum
    }

    override fun toString(): String {
        return "U[$minimum,$maximum]"
    }
}
