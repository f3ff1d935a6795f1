/*
 * Class with no fields or methods, and unlike its sibling blocks it is not Serializable.
 */
package com.dorvilio.dana.common.api.report.survey.data;

public class StringBlock
{
}
