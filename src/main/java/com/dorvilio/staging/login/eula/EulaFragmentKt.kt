package com.dorvilio.staging.login.eula
