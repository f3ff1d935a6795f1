package com.dorvilio.dana.android.api.io;

import java.util.EnumMap;

// Short and full display names of each test and battery
class Dana$1 extends EnumMap<Dana, Dana.Name> {
    /**
     * Only the tests and batteries put here have names; a lookup for any other constant returns
     * null from the map.
     */
    Dana$1(Class keyType) {
        super(keyType);
        this.put(Dana.SRT, new Dana.Name("RT", "Simple Reaction Time"));
        this.put(Dana.GNG, new Dana.Name("GNG", "Go No Go"));
        this.put(Dana.PRT, new Dana.Name("PRT", "Procedural Reaction Time"));
        this.put(Dana.SP, new Dana.Name("SP", "Spatial Processing"));
        this.put(Dana.CS, new Dana.Name("CS", "Code Substitution"));
        this.put(Dana.MTS, new Dana.Name("MTS", "Match To Sample"));
        this.put(Dana.MS, new Dana.Name("MS", "Memory Search"));
        this.put(Dana.PHQ8, new Dana.Name("PHQ8", "Patient Health Questionnaire 8"));
        this.put(Dana.PHQ9, new Dana.Name("PHQ9", "Patient Health Questionnaire 9"));
        this.put(Dana.PCPTSD, new Dana.Name("PCPTSD", "Primary Care PTSD"));
        this.put(Dana.ISI, new Dana.Name("ISI", "Insomnia Severity Index"));
        this.put(Dana.PCLC, new Dana.Name("PCLC", "PTSD Checklist"));
        this.put(Dana.SSS, new Dana.Name("SSS", "Stanford Sleepiness Scale"));
        this.put(Dana.PSQI, new Dana.Name("PSQI", "Pittsburgh Sleep Quality Index"));
        this.put(Dana.GAD7, new Dana.Name("GAD7", "Generalized Anxiety Disorder 7"));
        this.put(Dana.PEG3, new Dana.Name("PEG3", "Pain, Enjoyment of Life, and General Activity"));
        this.put(Dana.MDQ, new Dana.Name("MDQ", "Mood Disorder Questionnaire"));
        this.put(Dana.ASRS, new Dana.Name("ASRS", "Adult ADHD Self-Report Scale"));
        this.put(Dana.EMA, new Dana.Name("EMA", "Ecological Momentary Assessment"));
        // PELION, EMA and TIME get names but no test list in the battery map, so they are not run
        // as batteries from there.
        this.put(Dana.PELION, new Dana.Name("Pelion", "Pelion Survey"));
        this.put(Dana.RAPID, new Dana.Name("Rapid", "DANA Rapid"));
        this.put(Dana.BRIEF, new Dana.Name("Brief", "DANA Brief"));
        this.put(Dana.STANDARD, new Dana.Name("Std", "DANA Standard"));
        this.put(Dana.BRAIN_VITAL, new Dana.Name("BV", "DANA Brain Vital"));
        // IN_CLINIC, IN_CLINIC_PHQ9 and STANDARD_NO_PSYCH all share the short name "STD", so the
        // short name cannot tell these three apart.
        this.put(Dana.IN_CLINIC, new Dana.Name("STD", "DANA Standard"));
        this.put(Dana.IN_CLINIC_PHQ9, new Dana.Name("STD", "DANA Standard"));
        this.put(Dana.STANDARD_NO_PSYCH, new Dana.Name("STD", "DANA Standard"));
        this.put(Dana.CG_BRAIN_VITAL, new Dana.Name("Home CG", "DANA Brain Vital - Caregiver"));
        this.put(Dana.CG_BRAIN_VITAL_ALT, new Dana.Name("Home CG Alt", "DANA Brain Vital - Caregiver"));
        // For the EMA combinations the short and full names are the same string.
        this.put(Dana.BRAIN_VITAL_AND_EMA, new Dana.Name("DANA Brain Vital + EMA", "DANA Brain Vital + EMA"));
        this.put(Dana.NASA_STANDARD_EMA, new Dana.Name("DANA Standard + EMA", "DANA Standard + EMA"));
        // BRAIN_VITAL_PHQ9 and BRAIN_VITAL_PHQ8 share one full name; only the short names differ.
        this.put(Dana.BRAIN_VITAL_PHQ9, new Dana.Name("DBVPHQ9", "DANA Brain Vital + Depression"));
        this.put(Dana.BRAIN_VITAL_GAD, new Dana.Name("DBVGAD7", "DANA Brain Vital + Anxiety"));
        this.put(Dana.BRAIN_VITAL_ASRS, new Dana.Name("DBVASRS", "DANA Brain Vital + Adult ADHD"));
        this.put(Dana.BRAIN_VITAL_ISI, new Dana.Name("DBVISI", "DANA Brain Vital + Insomnia"));
        this.put(Dana.BRAIN_VITAL_PHQ8, new Dana.Name("DBVPHQ8", "DANA Brain Vital + Depression"));
        this.put(Dana.BRAIN_VITAL_PEG, new Dana.Name("DBVPEG3", "DANA Brain Vital + Pain"));
        this.put(Dana.BRAIN_VITAL_TAVNS_1, new Dana.Name("DANA taVNS1", "DANA taVNS 1"));
        this.put(Dana.BRAIN_VITAL_TAVNS_2, new Dana.Name("DANA taVNS2", "DANA taVNS 2"));
        this.put(Dana.BRAIN_VITAL_TAVNS_3, new Dana.Name("DANA taVNS3", "DANA taVNS 3"));
        this.put(Dana.TIME, new Dana.Name("Time", "Time Checker"));
        // USER is named but has no fixed test list, so its tests must come from somewhere else.
        this.put(Dana.USER, new Dana.Name("Custom", "Custom Battery"));
    }
}
