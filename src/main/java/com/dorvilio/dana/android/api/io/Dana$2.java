package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.android.api.R;

import java.util.EnumMap;

class Dana$2 extends EnumMap<Dana, Integer> {
    Dana$2(Class keyType) {
    super(keyType);
    // This map has one drawable for each of the seven timed tests; no battery or survey is a key.
    this.put(Dana.SRT, R.drawable.f);
    this.put(Dana.GNG, R.drawable.b);
    this.put(Dana.PRT, R.drawable.e);
    this.put(Dana.CS, R.drawable.a);
    this.put(Dana.MS, R.drawable.c);
    this.put(Dana.MTS, R.drawable.d);
    this.put(Dana.SP, R.drawable.g);
    }
}
