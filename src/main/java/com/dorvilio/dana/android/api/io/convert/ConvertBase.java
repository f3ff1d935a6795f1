/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.dorvilio.dana.android.api.io.convert;

public abstract class ConvertBase
{
}
