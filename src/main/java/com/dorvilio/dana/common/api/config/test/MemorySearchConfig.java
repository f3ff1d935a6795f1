/*
 * Reads the trial count and notes whether the parameters carry an original language; setSize,
 * ratio and probeCount keep their defaults.
 */
package com.dorvilio.dana.common.api.config.test;

import android.text.TextUtils;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Property;

public class MemorySearchConfig extends BasicTrialTestConfig {

	public int numberOfTrials = 10;
	public int setSize = 7;
	public double ratio = .5;
	private int probeCount = 5;

	public boolean hasLanguage;

	public MemorySearchConfig(Config.Test test) {
		super(test);
		numberOfTrials
			= test.getParameters().getInteger(Property.NUMBER_OF_TRIALS);

		// Null and empty strings both leave hasLanguage false.
		if (!TextUtils.isEmpty(test.getParameters().getOriginalLang())) {
			hasLanguage = true;
		}
	}
}
