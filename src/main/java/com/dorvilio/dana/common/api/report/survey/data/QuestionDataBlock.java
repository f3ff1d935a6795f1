/*
 * Serializable data block that declares no fields or methods of its own.
 */
package com.dorvilio.dana.common.api.report.survey.data;

import java.io.Serializable;

public class QuestionDataBlock implements Serializable
{
}
