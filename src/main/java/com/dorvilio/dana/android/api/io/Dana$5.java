package com.dorvilio.dana.android.api.io;

import com.dorvilio.dana.android.api.R;

import java.util.EnumMap;

class Dana$5 extends EnumMap<Dana, Integer> {
    Dana$5(Class keyType) {
    super(keyType);
    // These are drawables for surveys only; EMA and PELION have no entry, so a lookup for them
    // returns null.
    this.put(Dana.ISI, R.drawable.w);
    this.put(Dana.PCLC, R.drawable.y);
    this.put(Dana.PCPTSD, R.drawable.z);
    this.put(Dana.PHQ8, R.drawable.B);
    this.put(Dana.PHQ9, R.drawable.C);
    this.put(Dana.PSQI, R.drawable.D);
    this.put(Dana.SSS, R.drawable.E);
    this.put(Dana.GAD7, R.drawable.v);
    this.put(Dana.PEG3, R.drawable.A);
    this.put(Dana.MDQ, R.drawable.x);
    this.put(Dana.ASRS, R.drawable.u);
    }
}
