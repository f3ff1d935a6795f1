/*
 * Stores one spatial processing trial: the rotated and mirrored flags plus the position and offset
 * arrays, all public fields for the caller to fill.
 */
package com.dorvilio.dana.common.api.report.test.trial;

import com.dorvilio.dana.common.api.report.TrialReport;

/**
 * One spatial processing trial: the stimulus positions and, unless rotated, the positions shown.
 */
public class SpatialProcessingTrialReport extends TrialReport {
    public boolean rotated;
    public boolean mirrored;
    public int[] positions;
    public int[] offsets;
}
