package com.dorvilio.staging.helper
