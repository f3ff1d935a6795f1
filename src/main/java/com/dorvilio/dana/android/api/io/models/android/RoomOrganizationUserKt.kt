package com.dorvilio.dana.android.api.io.models.android
