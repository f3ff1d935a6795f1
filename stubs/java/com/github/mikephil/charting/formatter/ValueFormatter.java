/*
 * Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting): turns an axis or data
 * value into the text the chart draws; subclasses override getFormattedValue.
 */
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {

    /** Used where no formatter is set: up to one decimal. */
    public static final ValueFormatter DEFAULT = new ValueFormatter() {
        private final DecimalFormat format = new DecimalFormat("0.#");

        @Override
        public String getFormattedValue(float value) {
            return format.format(value);
        }
    };

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
