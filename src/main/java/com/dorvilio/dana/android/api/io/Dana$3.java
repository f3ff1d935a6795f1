package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.android.api.R;

import java.util.EnumMap;

class Dana$3 extends EnumMap<Dana, Integer> {
    Dana$3(Class keyType) {
    super(keyType);
    // This is a second drawable set for the same seven tests, keyed the same way.
    this.put(Dana.SRT, R.drawable.P);
    this.put(Dana.GNG, R.drawable.k);
    this.put(Dana.PRT, R.drawable.N);
    this.put(Dana.CS, R.drawable.h);
    this.put(Dana.MS, R.drawable.J);
    this.put(Dana.MTS, R.drawable.K);
    this.put(Dana.SP, R.drawable.O);
    }
}
