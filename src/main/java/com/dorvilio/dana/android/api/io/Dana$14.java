package com.dorvilio.dana.android.api.io;

import java.util.EnumMap;

class Dana$14 extends EnumMap<Dana, Dana.Parameters> {
    /**
     * Only timed tests have default parameters here; surveys and batteries are not keys, so a
     * lookup for them returns null.
     */
    Dana$14(Class keyType) {
    super(keyType);
    this.put(Dana.SRT, Dana.l());
    this.put(Dana.PRT, Dana.i());
    this.put(Dana.GNG, Dana.e());
    this.put(Dana.CS, Dana.d());
    this.put(Dana.MS, Dana.f());
    this.put(Dana.MTS, Dana.h());
    this.put(Dana.SP, Dana.k());
    this.put(Dana.TIME, Dana.m());
    }
}
