/*
 * Handles no events itself: onEvent returns false for every event.
 */
package com.dorvilio.dana.android.api.ui;

import java.io.Serializable;

public class DefaultUi extends Ui implements Serializable {
    @Override
    public boolean onEvent(Event event) {
        return false;
    }
}
