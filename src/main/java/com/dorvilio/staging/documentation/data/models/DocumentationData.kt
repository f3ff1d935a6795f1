/*
 * Builds the in-app documentation as fixed trees of Android string resource ids, grouped under one
 * sealed hierarchy. One subclass holds the navigation list and each of the others holds one
 * content section. Every constructor parameter has a default, so calling any subclass with no
 * arguments gives its full content. The trees are built from small item types (headers, bullets,
 * sub-sections, questions) whose Boolean flags isRed, isAnswer and isHalfMarginStart are the only
 * styling values set here. No text is resolved in this code: each Int must be turned into a string
 * through resources by the code that reads it. Each section's header id also appears in
 * MainNav.sections, and that shared id is the only link between the menu and the sections.
 */
package com.dorvilio.staging.documentation.data.models

import com.dorvilio.staging.full.R

/**
 * Because the class is sealed, its subclasses are fixed at compile time. A when expression over
 * DocumentationData must cover each nested subclass or have an else branch, so adding a subclass
 * makes such whens fail to compile until they handle it. The subclasses share no fields and hold
 * only vals. The default lists come from listOf, which runs each time a constructor runs, so every
 * instance gets its own lists. Data-class equality compares contents, though, so two default-built
 * instances of one subclass compare equal and hash alike.
 */
sealed class DocumentationData {
    /**
     * Holds the menu title id and the ordered list of section title ids. The seven entries match
     * the header defaults of the seven content subclasses one to one: for example,
     * overview_section is also DanaOverView.header. Renaming one of those strings therefore
     * renames both the menu entry and that section's heading. The list holds ids only, and the
     * shared id is the only thing that ties an entry to its subclass. The list puts
     * troubleshooting before FAQ, which is not the order the subclasses are declared in, so any
     * code that pairs entries with sections by index must follow this list rather than declaration
     * order.
     */
    data class MainNav(
        val header: Int = R.string.dana_documentation_title,
        val sections: List<Int> = listOf(
            R.string.dana_documentation_overview_section,
            R.string.dana_documentation_optimization_section,
            R.string.dana_documentation_how_to_section,
            R.string.dana_documentation_reference_section,
            R.string.dana_documentation_glossary_section,
            R.string.dana_documentation_troubleshooting_section,
            R.string.dana_documentation_faq_section
        )
    ) : DocumentationData()
    /**
     * Each Pair holds a question id first and its answer id second, and the two pairs are read in
     * list order. The shape, List<Pair<Int, Int>>, is the same one Troubleshooting uses, so one
     * layout can serve both. Unlike the richer sections, the pairs carry no isRed or isAnswer
     * flag. Any difference in styling between question and answer must therefore come from the
     * position within the Pair, not from this data. Adding a question means appending one Pair and
     * defining both of its string resources.
     */
    data class DanaOverView(
        val header: Int = R.string.dana_documentation_overview_section,
        val questions: List<Pair<Int, Int>> = listOf(
            Pair(R.string.dana_documentation_what_is_dana, R.string.dana_documentation_what_is_dana_answer),
            Pair(R.string.dana_documentation_what_does_dana_do, R.string.dana_documentation_what_does_dana_do_answer)
        )
    ) : DocumentationData()
    /**
     * Holds two groups, suggestions and then pinning. Each group pairs a red header with a list of
     * DocumentationOptimizationBulletData. Each of those wraps one DocumentationBulletData and may
     * also carry a subBullet list of DocumentationSubSectionData. In the suggestions group there
     * are five bullets, and only bullet1 has a sub-bullet (one). The pinning group also has five
     * bullets, with 0, 2, 4, 2 and 0 sub-bullets in order. Bullets that leave out subBullet take
     * whatever default that class declares. The sub-bullets here pass only an id, so they take
     * DocumentationSubSectionData's default flags, unlike most HowTo steps.
     */
    data class Optimization(
        val header: Int = R.string.dana_documentation_optimization_section,
        val data: List<DocumentationOptimizationData> = listOf(
            DocumentationOptimizationData(
                DocumentationHeaderData(R.string.dana_documentation_optimization_suggestions, isRed = true),
                listOf(
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_suggestions_bullet1),
                        subBullet = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_suggestions_bullet1_1),
                        )
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_suggestions_bullet2),
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_suggestions_bullet3),
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_suggestions_bullet4),
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_suggestions_bullet5),
                    ),

                    )
            ),
            DocumentationOptimizationData(
                DocumentationHeaderData(R.string.dana_documentation_optimization_pinning, isRed = true),
                listOf(
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_pinning_bullet1),
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_pinning_bullet2),
                        subBullet = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet2_1),
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet2_2),
                        )
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_pinning_bullet3),
                        subBullet = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet3_1),
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet3_2),
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet3_3),
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet3_4),
                        )
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_pinning_bullet4),
                        subBullet = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet4_1),
                            DocumentationSubSectionData(R.string.dana_documentation_optimization_pinning_bullet4_2),
                        )
                    ),
                    DocumentationOptimizationBulletData(
                        bullet = DocumentationBulletData(R.string.dana_documentation_optimization_pinning_bullet5),
                    ),
                )
            ),
        )
    ) : DocumentationData()
    /**
     * Each DocumentationHowToData is one topic with a header and one or more
     * DocumentationHowToSubSectionData blocks. A block pairs a list of steps with optional
     * questions that act as its labels. Several topics reuse the same label ids:
     * how_to_view_mobile and how_to_view_web appear under both Reset and View. The pdf export
     * block reuses the csv single header2 id as its second label. Changing one of those strings
     * therefore changes every block that uses it. Most steps pass true as the unnamed second
     * argument of DocumentationSubSectionData. The web download topic and parts of the battery
     * topic instead name isHalfMarginStart = true. In Create Battery, bullet4_1 and bullet4_2 pass no flag and
     * take the default, so they render differently from the steps around them. Keep the // labels
     * in step with the header ids when reordering topics; the comments are the only plain-text
     * names for each block.
     */
    data class HowTo(
        val header: Int = R.string.dana_documentation_how_to_section,
        val data: List<DocumentationHowToData> = listOf(
            // Update
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_update_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_update_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_update_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_update_android_bullet3, true),
                        )
                    )
                )
            ),
            // Reset
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_reset_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_hot_to_reset_mobile1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_hot_to_reset_mobile2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_hot_to_reset_mobile3, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_view_mobile)
                        )
                    ),
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_reset_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_reset_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_reset_bullet3, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_reset_bullet4, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_view_web)
                        )
                    ),
                )
            ),
            // Add Subject
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_add_subject_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_add_subject_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_add_subject_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_add_subject_android_bullet3, true),
                        )
                    )
                )
            ),
            // Start Test for Self
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_start_self_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_start_self_android_bullet1, true),
                        )
                    )
                )
            ),
            // Start Test for Others
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_start_other_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_start_other_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_start_other_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_start_other_android_bullet3, true),
                        )
                    )
                )
            ),
            // View
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_view_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_view_mobile_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_view_mobile_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_view_mobile_android_bullet3, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_view_mobile)
                        )
                    ),
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_view_web_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_view_web_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_view_web_bullet3, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_view_web_bullet4, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_view_web)
                        )
                    ),
                )
            ),
            // Export
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_export_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_csv_single_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_csv_single_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_csv_single_android_bullet3, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_csv_single_android_bullet4, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_csv_single_android_bullet5, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_export_csv_single_header),
                            DocumentationQuestionData(R.string.dana_documentation_how_to_export_csv_single_android_header2, isRed = true)
                        )
                    ),
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_pdf_single_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_pdf_single_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_pdf_single_android_bullet3, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_pdf_single_android_bullet4, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_pdf_single_android_bullet5, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_export_pdf_single_header),
                            DocumentationQuestionData(R.string.dana_documentation_how_to_export_csv_single_android_header2, isRed = true)
                        )
                    ),
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_csv_all_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_csv_all_android_bullet2, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_export_csv_all_header),
                            DocumentationQuestionData(R.string.dana_documentation_how_to_export_csv_all_header2, isRed = true)
                        )
                    ),
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_share_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_share_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_export_share_android_bullet3, true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_export_share_header),
                        )
                    ),
                )
            ),
            // Download on the Web
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_download_web_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_download_single_web_bullet1, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_download_single_web_bullet2, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_download_single_web_bullet3, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_download_single_web_bullet4, isHalfMarginStart = true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_download_single_web_header)
                        )
                    ),
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_download_all_web_bullet1, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_download_all_web_bullet2, isHalfMarginStart = true),
                        ),
                        questions = listOf(
                            DocumentationQuestionData(R.string.dana_documentation_how_to_download_all_web_header)
                        )
                    ),
                )
            ),
            // Create Battery
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_create_battery_android_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet1, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet3, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet4, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet4_1),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet4_2),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet5, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet6, isHalfMarginStart = true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_create_battery_android_bullet7, isHalfMarginStart = true),
                        )
                    ),
                )
            ),
            // Edit Test
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_edit_test_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_edit_test_android_bullet1, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_edit_test_android_bullet2, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_edit_test_android_bullet3, true),
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_edit_test_android_bullet4, true),
                        )
                    ),
                )
            ),
            // Add CSR
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_add_csr_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_add_csr_bullet1, true),
                        )
                    ),
                )
            ),
            // Log Out
            DocumentationHowToData(
                header = DocumentationHeaderData(R.string.dana_documentation_how_to_log_out_header, isRed = true),
                subSections = listOf(
                    DocumentationHowToSubSectionData(
                        subSections = listOf(
                            DocumentationSubSectionData(R.string.dana_documentation_how_to_log_out_android_bullet1, true),
                        )
                    ),
                )
            ),
        )
    ) : DocumentationData()
    /**
     * The subHeader is shown in addition to the header and is the only section with one, so a
     * generic renderer cannot assume every section has just a header. Each
     * DocumentationReferenceData groups DocumentationReferenceBulletData items, and each item has
     * an optional question followed by its bullets. The roles and results groups set isAnswer on
     * their questions so each role or report title stands out. The info group passes question =
     * null, so its bullet is rendered with no title above it; code that reads question must allow
     * null.
     */
    data class Reference(
        val header: Int = R.string.dana_documentation_reference_section,
        val subHeader: Int = R.string.dana_documentation_reference_sub_header,
        val data: List<DocumentationReferenceData> = listOf(
            DocumentationReferenceData(
                header = DocumentationHeaderData(R.string.dana_documentation_reference_roles, isRed = true),
                data = listOf(
                    DocumentationReferenceBulletData(
                        question = DocumentationQuestionData(R.string.dana_documentation_reference_roles_admin, isAnswer = true),
                        data = listOf(
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_admin_bullet1),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_admin_bullet2),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_admin_bullet3),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_admin_bullet4),
                        ),
                    ),
                    DocumentationReferenceBulletData(
                        question = DocumentationQuestionData(R.string.dana_documentation_reference_roles_clinician, isAnswer = true),
                        data = listOf(
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_clinician_bullet1),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_clinician_bullet2),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_clinician_bullet3),
                        ),
                    ),
                    DocumentationReferenceBulletData(
                        question = DocumentationQuestionData(R.string.dana_documentation_reference_roles_examiner, isAnswer = true),
                        data = listOf(
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_examiner_bullet1),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_examiner_bullet2),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_examiner_bullet3),
                        ),
                    ),
                    DocumentationReferenceBulletData(
                        question = DocumentationQuestionData(R.string.dana_documentation_reference_roles_subject, isAnswer = true),
                        data = listOf(
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_subject_bullet1),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_subject_bullet2),
                            DocumentationBulletData(R.string.dana_documentation_reference_roles_subject_bullet3),
                        ),
                    ),
                )
            ),
            DocumentationReferenceData(
                header = DocumentationHeaderData(R.string.dana_documentation_reference_results, isRed = true),
                data = listOf(
                    DocumentationReferenceBulletData(
                        question = DocumentationQuestionData(R.string.dana_documentation_reference_results_report, isAnswer = true),
                        data = listOf(
                            DocumentationBulletData(R.string.dana_documentation_reference_results_report_bullet1),
                            DocumentationBulletData(R.string.dana_documentation_reference_results_report_bullet2),
                            DocumentationBulletData(R.string.dana_documentation_reference_results_report_bullet3),
                            DocumentationBulletData(R.string.dana_documentation_reference_results_report_bullet4),
                        ),
                    )
                )
            ),
            DocumentationReferenceData(
                header = DocumentationHeaderData(R.string.dana_documentation_reference_info, isRed = true),
                data = listOf(
                    DocumentationReferenceBulletData(
                        question = null,
                        data = listOf(
                            DocumentationBulletData(R.string.dana_documentation_reference_info_bullet1),
                        )
                    )
                )
            )
        )
    ) : DocumentationData()
    /**
     * Holds four groups, each a red header over plain bullets. The abbreviations group lists
     * seventeen entries, the rt group has two, and the pc and ce groups have one each. Unlike the
     * other sections, the list field is named items rather than data or questions, so code reading
     * it must use this name. Bullets within the abbreviations group appear in the order written
     * here. Nothing builds this list from elsewhere, so adding a test means adding both a string
     * resource and a DocumentationBulletData line in the matching group.
     */
    data class Glossary(
        val header: Int = R.string.dana_documentation_glossary_section,
        val items: List<DocumentationGlossaryData> = listOf(
            DocumentationGlossaryData(
                header = DocumentationHeaderData(R.string.dana_documentation_test_abbreviations, isRed = true),
                data = listOf(
                    DocumentationBulletData(R.string.dana_documentation_srt_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_prt_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_gng_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_cs_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_sp_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_mts_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_ms_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_phq8_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_phq9_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_isi_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_pclc_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_psqi_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_sss_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_peg_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_gad_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_asrs_abbreviations),
                    DocumentationBulletData(R.string.dana_documentation_mdq_abbreviations)
                )
            ),
            DocumentationGlossaryData(
                header = DocumentationHeaderData(R.string.dana_documentation_glossary_rt, isRed = true),
                data = listOf(
                    DocumentationBulletData(R.string.dana_documentation_glossary_rt_item_1),
                    DocumentationBulletData(R.string.dana_documentation_glossary_rt_item_2),
                )
            ),
            DocumentationGlossaryData(
                header = DocumentationHeaderData(R.string.dana_documentation_glossary_pc, isRed = true),
                data = listOf(
                    DocumentationBulletData(R.string.dana_documentation_glossary_pc_item_1),
                )
            ),
            DocumentationGlossaryData(
                header = DocumentationHeaderData(R.string.dana_documentation_glossary_ce, isRed = true),
                data = listOf(
                    DocumentationBulletData(R.string.dana_documentation_glossary_ce_item_1),
                )
            )
        )
    ) : DocumentationData()
    /**
     * Each DocumentationFaqData pairs a question with a list of answer paragraphs, plus optional
     * bullets and an optional bonusAnswer. The answer paragraphs reuse DocumentationQuestionData
     * with isAnswer = true rather than a separate type. There are twenty-one entries. By id
     * suffix, only 4, 7 and 17 carry bullets (five, four and three). Only 15 and 17 carry a
     * bonusAnswer. Only 15 has two answer paragraphs, and it passes bullets = null explicitly, so
     * the bullets type is nullable and code that reads it must allow null. The suffixes jump from
     * 7 to 9, so an entry's index is not its suffix minus one.
     */
    data class Faq(
        val header: Int = R.string.dana_documentation_faq_section,
        val questions: List<DocumentationFaqData> = listOf(
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_1),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_1, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_2),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_2, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_3),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_3, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_4),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_4, isAnswer = true)
                ),
                bullets = listOf(
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_4_bullet_1),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_4_bullet_2),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_4_bullet_3),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_4_bullet_4),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_4_bullet_5),
                    )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_5),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_5, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_6),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_6, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_7),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_7, isAnswer = true)
                ),
                bullets = listOf(
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_7_bullet_1),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_7_bullet_2),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_7_bullet_3),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_7_bullet_4),
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_9),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_9, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_10),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_10, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_11),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_11, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_12),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_12, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_13),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_13, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_14),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_14, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_15),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_15, isAnswer = true),
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_15_bullet_1, isAnswer = true)
                ),
                bullets = null,
                bonusAnswer = DocumentationQuestionData(R.string.dana_documentation_faq_answer_15_supplement, isAnswer = true)
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_16),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_16, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_17),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_17, isAnswer = true)
                ),
                bullets = listOf(
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_17_bullet_1),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_17_bullet_2),
                    DocumentationBulletData(R.string.dana_documentation_faq_answer_17_bullet_3)
                ),
                bonusAnswer = DocumentationQuestionData(R.string.dana_documentation_faq_answer_17_supplement, isAnswer = true)
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_18),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_18, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_19),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_19, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_20),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_20, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_21),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_21, isAnswer = true)
                )
            ),
            DocumentationFaqData(
                question = DocumentationQuestionData(R.string.dana_documentation_faq_question_22),
                answer = listOf(
                    DocumentationQuestionData(R.string.dana_documentation_faq_answer_22, isAnswer = true)
                )
            ),
        )
    ) : DocumentationData()
    /**
     * Uses the same List<Pair<Int, Int>> shape as DanaOverView, with the first id being the
     * problem and the second its help text. It holds a single pair, so code that lays these out
     * should not assume the list has more than one entry. Adding a case means appending another
     * Pair and defining both of its string resources.
     */
    data class Troubleshooting(
        val header: Int = R.string.dana_documentation_troubleshooting_section,
        val questions: List<Pair<Int, Int>> = listOf(
            Pair(R.string.dana_documentation_troubleshooting_android_export_notifications, R.string.dana_documentation_troubleshooting_android_export_notifications_help),
        )
    ) : DocumentationData()
}
