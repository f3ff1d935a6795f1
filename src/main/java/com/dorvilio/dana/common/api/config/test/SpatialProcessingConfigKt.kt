package com.dorvilio.dana.common.api.config.test
