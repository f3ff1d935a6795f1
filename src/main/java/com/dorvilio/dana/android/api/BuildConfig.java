package com.dorvilio.dana.android.api;

public final class BuildConfig {}
