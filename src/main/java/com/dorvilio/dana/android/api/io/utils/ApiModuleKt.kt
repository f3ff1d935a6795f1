package com.dorvilio.dana.android.api.io.utils
