/*
 * Declares an empty abstract class with no members or behavior of its own.
 */
package com.dorvilio.dana.android.api;

public abstract class AbstractBasePlaceholder {}
