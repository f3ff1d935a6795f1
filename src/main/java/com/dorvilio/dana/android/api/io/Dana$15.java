package com.dorvilio.dana.android.api.io;

import java.util.EnumMap;

// Tests making up each battery, in the order they are run
class Dana$15 extends EnumMap<Dana, Dana[]> {
    Dana$15(Class keyType) {
    super(keyType);
    this.put(Dana.RAPID, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG});
    // Tests may repeat; SRT runs first and last and CS runs twice, so code must not assume each
    // test appears once.
    this.put(Dana.BRIEF, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.CS, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ8, Dana.PCPTSD, Dana.ISI});
    this.put(Dana.STANDARD, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.CS, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ8, Dana.PSQI, Dana.PCLC});
    // This is the same as STANDARD with the second CS and the three surveys taken out.
    this.put(Dana.STANDARD_NO_PSYCH, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT});
    this.put(Dana.BRAIN_VITAL, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG});
    this.put(Dana.BRAIN_VITAL_PHQ9, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.PHQ9});
    this.put(Dana.BRAIN_VITAL_GAD, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.GAD7});
    this.put(Dana.BRAIN_VITAL_ASRS, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.ASRS});
    this.put(Dana.BRAIN_VITAL_ISI, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.ISI});
    this.put(Dana.BRAIN_VITAL_PHQ8, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.PHQ8});
    this.put(Dana.BRAIN_VITAL_PEG, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG, Dana.PEG3});
    this.put(Dana.IN_CLINIC, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ8, Dana.ISI});
    this.put(Dana.IN_CLINIC_PHQ9, new Dana[]{Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ9, Dana.ISI});
    this.put(Dana.CG_BRAIN_VITAL, new Dana[]{Dana.SRT, Dana.PRT, Dana.GNG});
    // CG_BRAIN_VITAL_ALT and BRAIN_VITAL_AND_EMA list the same tests in the same order, starting
    // with EMA.
    this.put(Dana.CG_BRAIN_VITAL_ALT, new Dana[]{Dana.EMA, Dana.SRT, Dana.PRT, Dana.GNG});
    this.put(Dana.BRAIN_VITAL_AND_EMA, new Dana[]{Dana.EMA, Dana.SRT, Dana.PRT, Dana.GNG});
    // This is the only battery that adds EMA in front of a full standard sequence.
    this.put(Dana.NASA_STANDARD_EMA, new Dana[]{Dana.EMA, Dana.SRT, Dana.CS, Dana.PRT, Dana.SP, Dana.GNG, Dana.MTS, Dana.MS, Dana.SRT, Dana.PHQ9, Dana.ISI});
    // Each taVNS battery leaves out one of the three Brain Vital tests.
    this.put(Dana.BRAIN_VITAL_TAVNS_1, new Dana[]{Dana.PRT, Dana.GNG});
    this.put(Dana.BRAIN_VITAL_TAVNS_2, new Dana[]{Dana.SRT, Dana.GNG});
    this.put(Dana.BRAIN_VITAL_TAVNS_3, new Dana[]{Dana.SRT, Dana.PRT});
    }
}
