/*
 * Go/No-Go variant of the reaction-time test; it changes only which trials show a friend and which
 * trial report is made.
 */
package com.dorvilio.dana.android.api.ui.test.reactiontime;

import com.dorvilio.dana.common.api.report.TrialReport;
import com.dorvilio.dana.common.api.report.test.trial.GoNoGoTrialReport;

import java.util.ArrayList;
import java.util.List;

/**
 * Go/No-Go: foes are touched, friends are not; goNoGoPercent of the trials show a friend.
 */
public class GoNoGoRTTestActivity extends ReactionTimeTestActivity {

    @Override
    protected List<Boolean> createFoes(int count) {
        // Worked: 20 trials at 25 percent give 5 friends, so the first 5 entries are false and the
        // rest true before the seeded shuffle mixes them.
        int friends = Math.round(count * config.goNoGoPercent / 100f);
        List<Boolean> foes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            foes.add(i >= friends);
        }
        shuffle(foes);
        return foes;
    }

    @Override
    protected TrialReport createTrialReport(ReactionTimeTrial trial) {
        // The report keeps the cell and whether it showed a foe.
        return new GoNoGoTrialReport(trial.cell, trial.foe);
    }
}
