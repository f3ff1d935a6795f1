/*
 * Shares one static CodeSubDetail per test key, the guid or the name when guid is null, so every
 * config built for that key resolves to the first Config.Test stored and updates the same response
 * and resolve counters. Trial counts and the learning stimulus time come from that resolved test,
 * not the one passed in. The static map and matchCount persist across instances until reset().
 */
package com.dorvilio.dana.common.api.config.test;

import com.dorvilio.dana.android.api.io.Config;
import com.dorvilio.dana.android.api.io.Property;
import com.dorvilio.dana.android.api.ui.test.CodeSubTestActivity;

import java.io.Serializable;
import java.util.HashMap;

public class CodeSubConfig extends BasicTrialTestConfig {

    public boolean customTest = false;

    public int trials;
    public int keyCount;
    public int learningTrials;
    public double ratio;

    private static final Class activity = CodeSubTestActivity.class;
    public static int matchCount;

    private String key;

    public static HashMap<String, CodeSubDetail> details = new HashMap<>();

    public CodeSubConfig(Config.Test test) {
        super(test);

        // Must be set before resolveTest, which looks the key up.
        key = test.guid == null ? test.getName() : test.guid.toString();
        Config.Test resolved = resolveTest(test);

        Object obj = resolved.getParameters().getExtra(Property.CUSTOM_TEST);
        // True when the extra is missing or an empty string, false for any other value.
        customTest = obj == null || obj.equals("");

        String testType = test.getParameters().getValueString(Property.TEST_TYPE_ID);
        // Counts, since the last reset, how many configs were built with this one test type id.
        if (testType.equals("2328432D1F695CE124FA42277D679489")) {
            matchCount++;
        }

        keyCount = 9;
        ratio = 0.5;
        trials = resolved.getParameters().getInteger(Property.NUMBER_OF_TRIALS);
        learningTrials = resolved.getParameters().getInteger(Property.NUMBER_OF_LEARNING_TRIALS);
        // Replaces the maxStimulusTime read by BasicTrialTestConfig.
        maxStimulusTime = resolved.getParameters().getInteger(Property.MAX_STIMULUS_LEARNING_TIME);
    }

    private Config.Test resolveTest(Config.Test test) {
        CodeSubDetail detail = details.get(key);
        if (detail == null) {
            detail = new CodeSubDetail(test);
            details.put(key, detail);
        }

        return detail.resolve(test);
    }

    public static void reset() {
        details.clear();
        matchCount = 0;
    }

    /**
     * These accessors assume the constructor stored a detail for key; after reset() they throw
     * NullPointerException.
     */
    public int getResponseCount() {
        return details.get(key).getResponseCount();
    }

    public int getResolveCount() {
        return details.get(key).getResolveCount();
    }

    public void recordResponse() {
        details.get(key).recordResponse();
    }

    public static class CodeSubDetail implements Serializable {
        int responseCount = 0;
        int resolveCount = 0;
        Config.Test test;

        CodeSubDetail(Config.Test test) {
            this.test = test;
        }

        public Config.Test resolve(Config.Test test) {
            ++resolveCount;

            // The stored test is only replaced while null, so the first test recorded for a key is
            // the one returned.
            if (this.test == null) {
                this.test = test;
            }

            return this.test;
        }

        public int getResponseCount() {
            return responseCount;
        }

        int getResolveCount() {
            return resolveCount;
        }

        void recordResponse() {
            ++responseCount;
        }
    }
}
