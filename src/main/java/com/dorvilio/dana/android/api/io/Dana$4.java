package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.android.api.R;

import java.util.EnumMap;

class Dana$4 extends EnumMap<Dana, Integer> {
    Dana$4(Class keyType) {
    super(keyType);
    // Unlike the two other test maps, this one also has a drawable for TIME, so it holds eight
    // keys.
    this.put(Dana.SRT, R.drawable.r);
    this.put(Dana.GNG, R.drawable.n);
    this.put(Dana.PRT, R.drawable.q);
    this.put(Dana.CS, R.drawable.m);
    this.put(Dana.MS, R.drawable.o);
    this.put(Dana.MTS, R.drawable.p);
    this.put(Dana.SP, R.drawable.s);
    this.put(Dana.TIME, R.drawable.t);
    }
}
