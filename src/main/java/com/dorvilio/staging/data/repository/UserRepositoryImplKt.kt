package com.dorvilio.staging.data.repository
