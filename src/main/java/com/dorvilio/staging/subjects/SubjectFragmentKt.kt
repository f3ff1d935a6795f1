/*
 * Gives a short name to any one-argument function returning Boolean.
 */
package com.dorvilio.staging.subjects

typealias Predicate <T> = (T) -> Boolean
