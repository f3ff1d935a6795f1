package com.dorvilio.dana.common.api.report.test;

/**
 * Empty abstract base.
 */
abstract public class TestReportBase {
}
