package com.dorvilio.dana.common.api.report;

import androidx.annotation.Keep;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.common.api.config.TestConfig;
import com.dorvilio.dana.common.api.danabase.DANABaseCalendar;
import com.dorvilio.dana.common.api.danabase.DANABaseReferenceType;

import java.util.List;

/**
 * Base record for one test run, holding the activity it ran in, its style and the start and end
 * times.
 */
public class TestReport extends DANABaseReferenceType {
    // The activity which the test runs in
    public Class activityClass = null;

    public TestReport()
    {
    }

    public TestReport(Class activityClass, TestStyle style)
    {
        this.activityClass = activityClass;
        this.style = style;
    }

    /**
     * Transient, so Java serialization skips the config and it must be attached again after
     * reading a report back.
     */
    public transient TestConfig config = null;
    public Config.Test test;

    public transient List records = null;
    public DANABaseCalendar endCalendar = null;
    /**
     * Stays -1 until something records an update.
     */
    public long lastUpdated = -1;
    /**
     * When the test began: the battery runner sets it from when it started the test.
     */
    public DANABaseCalendar startCalendar = new DANABaseCalendar();

    public TestStyle style;

    @Keep
    public enum TestStyle {
        TRIAL,
        SURVEY,
        OTHER
    }
}
