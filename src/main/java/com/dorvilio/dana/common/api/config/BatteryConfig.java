/*
 * Collects test configurations into one battery built from a parent Config.Test; addConfig appends
 * in call order and returns the battery so calls can be chained.
 */
package com.dorvilio.dana.common.api.config;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Dana;

import java.io.Serializable;
import java.util.Vector;

public class BatteryConfig extends TestConfig implements Serializable {
	public Vector<TestConfig> configs = new Vector<>();
	private int position = 0;

	public BatteryConfig(Config.Test test) {
		super(test);

		// Both instruction flags are stored as false in the inherited settings map.
		getSettings().put("showFocusIndicatorInstructions", false);
		getSettings().put("showSurveyInstructions", false);
	}

	public BatteryConfig addConfig(TestConfig config) {
		configs.add(config);
		return this;
	}

	public Dana.Parameters getParameters() {
		return test.getParameters();
	}

	public Vector<TestConfig> getConfigs() {
		return configs;
	}
}
