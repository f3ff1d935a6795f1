package com.dorvilio.staging.service
