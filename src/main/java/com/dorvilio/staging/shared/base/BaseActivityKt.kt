package com.dorvilio.staging.shared.base
