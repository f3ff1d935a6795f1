package com.dorvilio.staging.subjectresults
