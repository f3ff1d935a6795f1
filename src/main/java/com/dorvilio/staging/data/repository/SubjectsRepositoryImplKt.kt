/*
 * Fixed subject ids that org pages other than org 1 leave out, and that deleteSubjectById relinks.
 */
@file:JvmName("SubjectsRepositoryImplKt")

package com.dorvilio.staging.data.repository

val excludedSubjectIds = arrayOf(
    "6E84EA84167F5FA0AFD08D7C840C7F16",
    "CD13036E556F59CAA2E40F6C3C3EDD43",
    "D40CC0D96D7D579774F22577FCA772DA",
    "9BDE90F5468359B40549325F3BCAEDBC",
    "A663EA14FB175262744CACA63E5C9BAE"
)
