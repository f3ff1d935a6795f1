/*
 * Reference type holding a three-level general score (green, yellow or red), where each level
 * carries its display string, plus an empty nested score class.
 */
package com.dorvilio.dana.common.api.report.survey.data;

import androidx.annotation.Keep;

import com.dorvilio.dana.common.api.danabase.DANABaseReferenceType;

public class NormativeDataBlock extends DANABaseReferenceType {
    @Keep
    public enum GeneralScore
    {
        GREEN("Green"),
        YELLOW("Yellow"),
        RED("Red");

        public final String name;

        GeneralScore(String generalScore)
        {
            this.name = generalScore;
        }
    }

    public static class NormativeScore
    {
    }

}
