/*
 * Declares an empty marker interface with no members.
 */
package com.dorvilio.staging.models

interface CognitiveDataPoints
