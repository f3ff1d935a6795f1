package com.dorvilio.staging.utils

/**
 * Declares the ErrorCodes singleton, which has no members.
 */
object ErrorCodes
