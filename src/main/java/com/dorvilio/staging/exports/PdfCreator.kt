/*
 * Builds a PDF report of test results on an iText layout Document. writeReport is the only public
 * entry point, and every other method is a private step it calls in a fixed order. From one
 * PdfExportData it writes an optional offline banner, the B+V score section, a change warning, the
 * cognitive summary table, the psych survey table and an icon footer, then closes the document.
 * The object-level flag xMarkShown links the steps: writeReport clears it, and addSummaryTable
 * sets it while drawing flag icons and reads it to decide on the X footnote. Text is Helvetica in
 * gray, or red for warnings. Cells are borderless, so only the summary header underline and the
 * separator lines draw rules.
 */
package com.dorvilio.staging.exports

import android.content.Context

import androidx.core.content.ContextCompat

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.utils.isDefaultTestType
import com.dorvilio.staging.extension.drawableToImage
import com.dorvilio.staging.extension.formatSurveyScore
import com.dorvilio.staging.extension.getCutoffIconRes
import com.dorvilio.staging.extension.hasNonPsychTest
import com.dorvilio.staging.extension.hasPsychTest
import com.dorvilio.staging.extension.resourceToImage
import com.dorvilio.staging.extension.toSummaryRow
import com.dorvilio.staging.full.R
import com.dorvilio.staging.models.PdfExportData
import com.dorvilio.staging.models.TestSummary
import com.itextpdf.io.font.constants.StandardFonts
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.events.PdfDocumentEvent
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.canvas.draw.SolidLine
import com.itextpdf.layout.Document
import com.itextpdf.layout.borders.Border
import com.itextpdf.layout.borders.SolidBorder
import com.itextpdf.layout.element.Cell
import com.itextpdf.layout.element.LineSeparator
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.element.Table
import com.itextpdf.layout.property.HorizontalAlignment
import com.itextpdf.layout.property.Leading
import com.itextpdf.layout.property.Property
import com.itextpdf.layout.property.TextAlignment
import com.itextpdf.layout.property.VerticalAlignment

import java.util.Locale

/**
 * A singleton, so xMarkShown lives across calls; writeReport clears it before each report so one
 * report's flag icons do not add a footnote to the next.
 */
internal object PdfCreator {

    /**
     * Six headers for seven summary columns. In addSummaryTable the entry at index 3 gets a
     * colspan of 2 and covers both the arrow and change columns, and the first entry heads the
     * icon column. Reordering this list moves the span onto a different header.
     */
    private val columnHeaderIds = listOf(
        R.string.empty,
        R.string.export_test,
        R.string.cognitive_efficiency_long,
        R.string.export_change_since_last,
        R.string.result_percent_correct_header_long,
        R.string.export_flags
    )

    /**
     * One header per column of the four-column psych table, in the order addPsychTable writes each
     * row: survey name, score, last score, description.
     */
    private val psychHeaderIds = listOf(
        R.string.result_survey,
        R.string.result_survey_score,
        R.string.export_last_score,
        R.string.result_description
    )

    /**
     * Set when any summary row draws the ic_close_black_24dp cutoff icon, and read after the
     * summary table to decide whether the X footnote is added.
     */
    private var xMarkShown: Boolean = false

    /**
     * Writes the B+V cognitive score line. For online exports only, it then adds a two-row table
     * of percent change since the last score and since baseline. writeReport calls it only when
     * hasAllBaseTests holds, which matches the three tests that sumMeanThru adds up for offline
     * exports.
     */
    private fun addScoreSection(context: Context, document: Document,
                                data: PdfExportData) {

        // Online exports print the precomputed bvCogScore. Offline exports have no such value, so
        // the else branch rebuilds it from the test summaries. Both branches format with %.0f in
        // Locale.US, so 67.6 prints as 68 whatever the device locale.
        if( !data.isOfflineExport ) {
            // Display the B+V benchmark score
            val benchScoreString = context.getString(R.string.export_bv_cog_score_prompt) + " " +
                    String.format(Locale.US, "%.0f", data.bvCogScore)

            val benchScore = Paragraph(benchScoreString)
            benchScore.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            benchScore.setFontSize(10F)
            benchScore.setHorizontalAlignment(HorizontalAlignment.LEFT)
            benchScore.setFontColor(ColorConstants.GRAY)
            benchScore.setMarginTop(4F)
            benchScore.setMarginBottom(0F)
            benchScore.setTextAlignment(TextAlignment.LEFT)

            document.add(benchScore)
        } else {
            // Calculating Summation of mean throughput in offline
            val sumMeanThru : Float = sumMeanThru(data.testSummaries)

            // Display the B+V benchmark score
            val benchScoreString = context.getString(R.string.export_bv_cog_score_prompt) + " " +
                    String.format(Locale.US, "%.0f", sumMeanThru)

            val benchScore = Paragraph(benchScoreString)
            benchScore.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            benchScore.setFontSize(10F)
            benchScore.setHorizontalAlignment(HorizontalAlignment.LEFT)
            benchScore.setFontColor(ColorConstants.GRAY)
            benchScore.setMarginTop(4F)
            benchScore.setMarginBottom(0F)
            benchScore.setTextAlignment(TextAlignment.LEFT)

            document.add(benchScore)

        }

        // Offline exports stop after the score line and get no change table.
        if( data.isOfflineExport ) {
            return
        }

        // Two columns, arrow and text, with a 10:300 width ratio. Each of the two rows below adds
        // exactly two cells, real or blank, so the table always has two full rows.
        val scoreChangeTable = Table(floatArrayOf(10F, 300F))
        scoreChangeTable.setMarginTop(2F)

        //Display the first row, cognitive score change from last export
        if (data.cogScoreChangeSinceLast != null) {
            // A trend above zero picks the green up arrow; zero or a negative trend picks the down
            // arrow.
            val arrowImageFile = ContextCompat.getDrawable(context,
                if (data.cogScoreTrend > 0) R.drawable.green_up_arrow else R.drawable.down_arrow)

            var bvChangeCell = Cell()
            bvChangeCell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            bvChangeCell.setBorder(Border.NO_BORDER)
            bvChangeCell.setHorizontalAlignment(HorizontalAlignment.CENTER)

            // Scaled to 15 by 15 points, the same arrow size used in the summary table rows.
            val image = arrowImageFile?.drawableToImage()
            image?.scaleAbsolute(15F, 15F)
            bvChangeCell.add(image)
            scoreChangeTable.addCell(bvChangeCell)


            // The minus sign is stripped because the arrow already shows direction. A change of
            // -4.6 formats to -5 and prints as 5, then the localized suffix, then the previous
            // date in parentheses.
            val changeString = String.format(Locale.US, "%.0f", data.cogScoreChangeSinceLast).replace("-", "") + context.getString(R.string.export_percent_from_last_score) + " (${data.cogScorePreviousDate})"

            bvChangeCell = Cell()
            bvChangeCell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            bvChangeCell.setBorder(Border.NO_BORDER)
            bvChangeCell.setHorizontalAlignment(HorizontalAlignment.CENTER)
            val preBenchScoreChange = Paragraph(changeString)
            preBenchScoreChange.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            preBenchScoreChange.setFontSize(10F)
            // Only this first-row text gets 0.75 leading; the baseline row keeps the document
            // default of 0.95 set in writeReport.
            preBenchScoreChange.setMultipliedLeading(0.75F)
            preBenchScoreChange.setFontColor(ColorConstants.GRAY)

            bvChangeCell.add(preBenchScoreChange)
            scoreChangeTable.addCell(bvChangeCell)


        } else {
            // Score change from last
            var bvChangeCellPlaceholder = Cell()
            // With no previous score, two single-space cells fill the first row, so the baseline
            // change still lands in the second row.
            bvChangeCellPlaceholder.setVerticalAlignment(VerticalAlignment.MIDDLE)
            bvChangeCellPlaceholder.setBorder(Border.NO_BORDER)
            bvChangeCellPlaceholder.setHorizontalAlignment(HorizontalAlignment.CENTER)
            val preBenchScoreChangePlaceHolder = Paragraph(" ")
            preBenchScoreChangePlaceHolder.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            preBenchScoreChangePlaceHolder.setFontSize(10F)
            preBenchScoreChangePlaceHolder.setFontColor(ColorConstants.GRAY)
            bvChangeCellPlaceholder.add(preBenchScoreChangePlaceHolder)
            scoreChangeTable.addCell(bvChangeCellPlaceholder)


            bvChangeCellPlaceholder = Cell()
            bvChangeCellPlaceholder.setVerticalAlignment(VerticalAlignment.MIDDLE)
            bvChangeCellPlaceholder.setBorder(Border.NO_BORDER)
            bvChangeCellPlaceholder.setHorizontalAlignment(HorizontalAlignment.CENTER)
            val benchScoreChangePlaceHolder = Paragraph(" ")
            benchScoreChangePlaceHolder.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            benchScoreChangePlaceHolder.setFontSize(10F)
            benchScoreChangePlaceHolder.setFontColor(ColorConstants.GRAY)
            bvChangeCellPlaceholder.add(benchScoreChangePlaceHolder)
            scoreChangeTable.addCell(bvChangeCellPlaceholder)

        }



        //Display the second row, cognitive score change from baseline
        if (data.baselineChange != null) {
            val arrowImageFile = ContextCompat.getDrawable(context,
                if (data.baselineScoreTrend > 0) R.drawable.green_up_arrow else R.drawable.down_arrow)

            var preBenchCell = Cell()
            preBenchCell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            preBenchCell.setBorder(Border.NO_BORDER)
            preBenchCell.setHorizontalAlignment(HorizontalAlignment.CENTER)

            val image = arrowImageFile?.drawableToImage()
            image?.scaleAbsolute(15F, 15F)
            preBenchCell.add(image)
            scoreChangeTable.addCell(preBenchCell)


            // The sign is stripped as in the first row; the arrow picked from baselineScoreTrend
            // carries the direction.
            val changeString = String.format(Locale.US, "%.0f", data.baselineChange).replace("-", "") + context.getString(R.string.export_percent_from_baseline_score) + " (${data.baselinePreviousDate})"

            preBenchCell = Cell()
            preBenchCell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            preBenchCell.setBorder(Border.NO_BORDER)
            preBenchCell.setHorizontalAlignment(HorizontalAlignment.CENTER)
            val preBenchScoreChange = Paragraph(changeString)
            preBenchScoreChange.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            preBenchScoreChange.setFontSize(10F)
            preBenchScoreChange.setFontColor(ColorConstants.GRAY)
            preBenchCell.add(preBenchScoreChange)
            scoreChangeTable.addCell(preBenchCell)


        } else {
            // Score change from baseline table cells
            var preBenchCellPlaceholder = Cell()
            // These blank cells use 8-point text, so an empty baseline row is shorter than an
            // empty first row, which uses 10-point text.
            preBenchCellPlaceholder.setVerticalAlignment(VerticalAlignment.MIDDLE)
            preBenchCellPlaceholder.setBorder(Border.NO_BORDER)
            preBenchCellPlaceholder.setHorizontalAlignment(HorizontalAlignment.CENTER)
            val preBenchScoreChangePlaceHolder = Paragraph(" ")
            preBenchScoreChangePlaceHolder.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            preBenchScoreChangePlaceHolder.setFontSize(8F)
            preBenchScoreChangePlaceHolder.setFontColor(ColorConstants.GRAY)
            preBenchCellPlaceholder.add(preBenchScoreChangePlaceHolder)
            scoreChangeTable.addCell(preBenchCellPlaceholder)


            preBenchCellPlaceholder = Cell()
            preBenchCellPlaceholder.setVerticalAlignment(VerticalAlignment.MIDDLE)
            preBenchCellPlaceholder.setBorder(Border.NO_BORDER)
            preBenchCellPlaceholder.setHorizontalAlignment(HorizontalAlignment.CENTER)
            val benchScoreChangePlaceHolder = Paragraph(" ")
            benchScoreChangePlaceHolder.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            benchScoreChangePlaceHolder.setFontSize(8F)
            benchScoreChangePlaceHolder.setFontColor(ColorConstants.GRAY)
            preBenchCellPlaceholder.add(benchScoreChangePlaceHolder)
            scoreChangeTable.addCell(preBenchCellPlaceholder)
        }


        document.add(scoreChangeTable)
    }

    // Create the text listing the meanings for each icon
    private fun addIconFooter(context: Context, document: Document) {

        // A gray rule sets the footer title apart from whatever table or footnote came last.
        addSeparator(document)

        val iconDescriptionsTitle = context.getString(R.string.icon_description_footer)
        val iconDescriptionsTitleText = Paragraph(iconDescriptionsTitle)
        iconDescriptionsTitleText.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
        iconDescriptionsTitleText.setFontSize(10F)
        iconDescriptionsTitleText.setHorizontalAlignment(HorizontalAlignment.LEFT)
        iconDescriptionsTitleText.setFontColor(ColorConstants.GRAY)
        iconDescriptionsTitleText.setMarginTop(10F)
        iconDescriptionsTitleText.setMarginLeft(25F)
        iconDescriptionsTitleText.setMarginBottom(0F)
        iconDescriptionsTitleText.setTextAlignment(TextAlignment.LEFT)

        document.add(iconDescriptionsTitleText)
    }




    /**
     * Adds a full-width, 1-point gray solid line as a block element of its own.
     */
    private fun addSeparator(document: Document) {
        val line = SolidLine(1f)
        line.setColor(ColorConstants.GRAY)
        document.add(LineSeparator(line))
    }

    /**
     * Adds up the mean throughput of the default-type SRT, GNG and PRT summaries. Each match
     * overwrites, so if a type appears twice the later summary wins; a missing type adds 0.
     */
    private fun sumMeanThru(testSummaryList: List<TestSummary>) : Float {
        var srtTput = 0F
        var gngTput = 0F
        var prtTput = 0F

        for (testSummary in testSummaryList) {
            if (testSummary.testType.danaTest == "SRT" && isDefaultTestType(testSummary.testType))
                srtTput = testSummary.summary.meanThru.toFloat()
            if (testSummary.testType.danaTest == "GNG" && isDefaultTestType(testSummary.testType))
                gngTput = testSummary.summary.meanThru.toFloat()
            if (testSummary.testType.danaTest == "PRT" && isDefaultTestType(testSummary.testType))
                prtTput = testSummary.summary.meanThru.toFloat()
        }

        return (srtTput+gngTput+prtTput)
    }

    /**
     * Maps a test code to its subtext string resource. A code outside the seven listed returns 0,
     * so callers must pass one of these codes before using the result with getString.
     */
    private fun getSubtextResId(testName: String): Int {
        var resId = 0
        when(testName) {
            "CS" -> resId = R.string.export_cs_subtext
            "MS" -> resId = R.string.export_ms_subtext
            "SP" -> resId = R.string.export_sp_subtext
            "GNG" -> resId = R.string.export_gng_subtext
            "MTS" -> resId = R.string.export_mts_subtext
            "PRT" -> resId = R.string.export_prt_subtext
            "SRT" -> resId = R.string.export_srt_subtext
        }

        return resId
    }

    /**
     * Writes the cognitive summary table: one header row, then seven cells for each non-psych
     * summary. A separator follows, and if any row drew the X cutoff icon, an X footnote with a
     * second separator.
     */
    private fun addSummaryTable(document: Document, context: Context, data: PdfExportData) {
        val pageWidth = PageSize.A4.getWidth()
        // Widths in twenty-firsts of the A4 width, 2, 8, 3, 1, 3, 2 and 1, for the icon, test,
        // throughput, arrow, change, percent correct and flag columns. useAllAvailableWidth then
        // sets the table to the full width between the margins.
        val columnWidths = floatArrayOf(
                pageWidth*(2f/21.0f),
                pageWidth*(8f/21.0f),
                pageWidth*(3f/21.0f),
                pageWidth*(1f/21.0f),
                pageWidth*(3f/21.0f),
                pageWidth*(2f/21.0f),
                pageWidth*(1f/21.0f)

        )
        val table = Table(columnWidths)
        table.useAllAvailableWidth()
        table.setMarginTop(10F)

        // Index 3 spans two columns, so six headers fill all seven columns. Each header carries
        // only a 0.5-point bottom border as the table's rule.
        columnHeaderIds.forEachIndexed { i, id ->
            val colspan = if (i == 3) 2 else 1
            val headerCell = Cell(1, colspan)
                    .add(Paragraph(context.getString(id)))
                            .setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
                            .setFontSize(10F)
                            .setBold()
                            .setFontColor(ColorConstants.GRAY)
            headerCell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            headerCell.setBorder(Border.NO_BORDER)
            val bottomBorder = SolidBorder(0.5F)
            headerCell.setBorderBottom(bottomBorder)
            headerCell.setHorizontalAlignment(HorizontalAlignment.CENTER)
            table.addCell(headerCell)
        }

        // Dana.valueOf runs before the psych check. Every summary, psych ones included, must carry
        // a danaTest that names a Dana constant, or valueOf throws IllegalArgumentException.
        data.testSummaries.forEach { testSummary ->
            val dana = Dana.valueOf(testSummary.testType.danaTest)
            val testType = testSummary.testType.displayName
            val isPsych = testSummary.testType.isPsych

            // This table takes rows whose isPsych is not 1, while addPsychTable takes rows whose
            // isPsych is not 0. With values of only 0 and 1, each summary lands in exactly one
            // table.
            if (isPsych != 1) {

                val row = testSummary.summary.toSummaryRow(testSummary.testType)

                // Offline exports never show the up arrow, whatever the trend.
                val hasUp = (!data.isOfflineExport &&
                        testSummary.scoreTrend > 0)

                row[0] = row[0] + "\n" + context.getString(getSubtextResId(row[0]!!))

                // Test Type
                var cell = Cell()
                cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                cell.setBorder(Border.NO_BORDER)
                // Recall variants share the csr_bordered icon; other tests use the bordered image
                // of their Dana entry. The icon is drawn at 20 by 20 points.
                val tempImageId = if (testSummary.testType.isRecall == true) R.drawable.csr_bordered else dana.borderedImage
                var tempImage = context.resourceToImage(tempImageId)
                tempImage?.scaleAbsolute(20F,20F)
                cell.add(tempImage)
                table.addCell(cell)

                cell = Cell()
                cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                cell.setBorder(Border.NO_BORDER)
                cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                // The second column stacks the test code in 10-point text over its subtext in
                // 8-point text, so getSubtextResId must recognize every code that reaches this
                // row.
                var paragraph = Paragraph(testSummary.testType.danaTest).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                cell.add(paragraph)

                paragraph = Paragraph(context.getString(getSubtextResId(testSummary.testType.danaTest))).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(8F).setFontColor(ColorConstants.GRAY)
                cell.add(paragraph)
                table.addCell(cell)

                //Throughput
                cell = Cell()
                cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                cell.setBorder(Border.NO_BORDER)
                cell.setHorizontalAlignment(HorizontalAlignment.CENTER)


                // %.2f in Locale.US always uses a dot, so 1.23456 prints as 1.23.
                var text = String.format(Locale.US, "%.2f",testSummary.summary.meanThru)
                paragraph = Paragraph(text).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                cell.add(paragraph)
                table.addCell(cell)


                // Arrow
                val icon = ContextCompat.getDrawable(context,
                        if (hasUp) R.drawable.green_up_arrow else R.drawable.down_arrow)?.let {
                    it.drawableToImage()}


                // Score change
                if( !data.isOfflineExport ) {
                    // An arrow is shown only with a real delta and a nonzero trend. Otherwise an
                    // empty cell keeps the row at seven cells.
                    if (testSummary.scoreDelta != "N/A" && testSummary.scoreTrend != 0) {
                        cell = Cell()
                        cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                        cell.setBorder(Border.NO_BORDER)
                        cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                        icon?.scaleAbsolute(15F, 15F)
                        cell.add(icon)
                        table.addCell(cell)
                    } else {
                        cell = Cell()
                        cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                        cell.setBorder(Border.NO_BORDER)
                        cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                        // The font settings are applied to the returned cell, and the empty
                        // paragraph inherits them from it.
                        cell.add(Paragraph("")).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                        table.addCell(cell)
                    }

                    // A null delta becomes empty text. Any value other than N/A loses its minus
                    // signs and gains a percent sign, so -3.5 becomes 3.5%, while N/A prints
                    // unchanged.
                    var scoreText = testSummary.scoreDelta ?: ""
                    if (scoreText != "N/A") {
                        scoreText = scoreText.replace("-","") + "%"
                    }
                    cell = Cell()
                    cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                    cell.setBorder(Border.NO_BORDER)
                    cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                    paragraph = Paragraph(scoreText).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                    cell.add(paragraph)

                    // The previous date goes on a second, 8-point line, and only when it is
                    // present and not empty.
                    if( testSummary.previousDate != null && testSummary.previousDate != "" ) {
                        val dateString = "(${testSummary.previousDate})"
                        paragraph = Paragraph(dateString).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(8F).setFontColor(ColorConstants.GRAY)
                        cell.add(paragraph)
                    }
                    table.addCell(cell)


                } else {
                    // Offline rows get two blank cells for the arrow and change columns, so every
                    // row still has seven cells.
                    cell = Cell()
                    cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                    cell.setBorder(Border.NO_BORDER)
                    cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                    cell.add(Paragraph(" ")).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)

                    table.addCell(cell)


                    cell = Cell()
                    cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                    cell.setBorder(Border.NO_BORDER)
                    cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                    cell.add(Paragraph(" ")).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                    table.addCell(cell)

                }

                cell = Cell()
                cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                cell.setBorder(Border.NO_BORDER)
                cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                // Percent correct is rounded to a whole number, so 92.4 prints as 92%.
                text = String.format(Locale.US, "%.0f", testSummary.summary.percentCorrect) + "%"
                cell.add(Paragraph(text)).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                table.addCell(cell)


                // Flags
                if (isDefaultTestType(testSummary.testType)) {
                    val percentCorrect: Double = testSummary.summary.percentCorrect
                    // testType holds the displayName and is asserted non-null here, so default
                    // test types must have a display name. A result of -1 means no flag icon for
                    // this score.
                    val failImage = dana.getCutoffIconRes(
                        percentCorrect,
                        testType!!
                    )
                    if (failImage != -1) {
                        // Only the X icon leads to the footnote after the table; other cutoff
                        // icons are drawn without one.
                        if (failImage == R.drawable.ic_close_black_24dp) {
                            xMarkShown = true
                        }
                        val warningImage = ContextCompat.getDrawable(context, failImage)
                            ?.let { it.drawableToImage() }

                        cell = Cell()
                        cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                        cell.setBorder(Border.NO_BORDER)
                        cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                        warningImage?.scaleAbsolute(15F, 15F)
                        cell.add(warningImage)
                        table.addCell(cell)
                    } else {
                        cell = Cell()
                        cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                        cell.setBorder(Border.NO_BORDER)
                        cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                        cell.add(Paragraph("")).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                        table.addCell(cell)
                    }
                } else {
                    cell = Cell()
                    cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                    cell.setBorder(Border.NO_BORDER)
                    cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                    cell.add(Paragraph("")).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                    table.addCell(cell)
                    //could have a custom flag here if needed
                }

            }

        }

        document.add(table)

        addSeparator(document)

        // The footnote is added once per report, however many rows showed the X. It is a
        // two-column 100:800 table with a 30-point X next to its localized description.
        if( xMarkShown ) {
            val xFootnoteTable = Table(floatArrayOf(100F, 800F))
            xFootnoteTable.useAllAvailableWidth()
            xFootnoteTable.setMarginTop(10F)

            val xImageFile = ContextCompat.getDrawable(context, R.drawable.ic_close_black_24dp)
            val xImage = xImageFile?.drawableToImage()

            var xCell = Cell()
            xCell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            xCell.setBorder(Border.NO_BORDER)
            xCell.setHorizontalAlignment(HorizontalAlignment.CENTER)
            xImage?.scaleAbsolute(30F, 30F)
            xCell.add(xImage)
            xFootnoteTable.addCell(xCell)

            val xCellText = context.getString(R.string.x_description)

            xCell = Cell()
            xCell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            xCell.setBorder(Border.NO_BORDER)
            xCell.setHorizontalAlignment(HorizontalAlignment.CENTER)
            xCell.add(Paragraph(xCellText)).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
            xFootnoteTable.addCell(xCell)

            document.add(xFootnoteTable)

            addSeparator(document)
        }
    }

    /**
     * Writes the four-column psych survey table: a bold header row, then for each psych summary
     * except EMA, the survey name, formatted score, last score with its date, and description.
     */
    private fun addPsychTable(document: Document, data: PdfExportData, context: Context) {
        // Relative widths of 200:100:200:500 give the description column half of the row.
        val columnWidths = floatArrayOf(200F, 100F, 200F, 500F)
        val table = Table(columnWidths)
        table.useAllAvailableWidth()
        table.setMarginTop(10F)

        // The header helper takes a string resource id and writes it bold. The row helper inside
        // the loop takes text directly and writes it in regular weight.
        fun addCenterText(id: Int) {
            val cell = Cell()
            cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
            cell.setBorder(Border.NO_BORDER)
            cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
            val headerParagraph =
                    Paragraph(context.getString(id)).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setBold().setFontColor(ColorConstants.GRAY)
            cell.add(headerParagraph)
            table.addCell(cell)
        }
        psychHeaderIds.forEach { id ->
            addCenterText(id)
        }

        data.testSummaries.forEach { testSummary ->
            var paragraph : Paragraph ?= null
            // Any isPsych value other than 0 admits the summary, but EMA entries are always left
            // out. Dana.valueOf throws if danaTest names no Dana constant.
            if (testSummary.testType.isPsych != 0 && Dana.valueOf(testSummary.testType.danaTest) != Dana.EMA) {
                //Cell text
                fun addCenterText(text: String?) {
                    var cell = Cell()
                    cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                    cell.setBorder(Border.NO_BORDER)
                    cell.setHorizontalAlignment(HorizontalAlignment.CENTER)
                    paragraph = Paragraph(text).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)
                    cell.add(paragraph)
                    table.addCell(cell)
                }

                addCenterText(testSummary.testType.testName)
                addCenterText(testSummary.summary.formatSurveyScore())

                // Starts as a single space, so an offline export leaves the last-score cell
                // holding only that space.
                var scoreChange: String = " "

                var cell = Cell()
                cell.setVerticalAlignment(VerticalAlignment.MIDDLE)
                cell.setBorder(Border.NO_BORDER)
                cell.setHorizontalAlignment(HorizontalAlignment.CENTER)

                if( !data.isOfflineExport ) {
                    // previousSurveyScore can arrive as the literal text "null" as well as a real null,
                    // and both are shown as the localized N/A.
                    if (testSummary.previousSurveyScore != null && testSummary.previousSurveyScore != "null") {
                        scoreChange = testSummary.previousSurveyScore ?: ""
                    } else {
                        scoreChange = context.getString(R.string.na)
                    }
                }

                paragraph = Paragraph(scoreChange).setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(10F).setFontColor(ColorConstants.GRAY)

                cell.add(paragraph)

                // The date line is skipped only when previousSurveyScore is exactly "N/A". A null or
                // "null" previous score still prints the date in parentheses. Offline exports
                // leave the last-score column as a single space.
                if (testSummary.previousSurveyScore != "N/A" && !data.isOfflineExport) {
                    paragraph = Paragraph("(${testSummary.previousDate})").setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA)).setFontSize(8F).setFontColor(ColorConstants.GRAY)
                    cell.add(paragraph)
                }

                table.addCell(cell)

                //Score Description
                addCenterText(testSummary.surveyDescription)
            }
        }
        document.add(table)
    }

    /**
     * True only when default-type SRT, PRT and GNG summaries are all present; non-default variants
     * of those tests do not count. This is the same set whose throughput sumMeanThru adds for the
     * offline score.
     */
    private fun hasAllBaseTests(data : PdfExportData) : Boolean {
        var hasSrt = false
        var hasPrt = false
        var hasGng = false
        data.testSummaries.forEach { summary ->
            if( summary.testType.danaTest == "SRT" && isDefaultTestType(summary.testType) ) {
                hasSrt = true
            }
            if( summary.testType.danaTest == "PRT" && isDefaultTestType(summary.testType) ) {
                hasPrt = true
            }
            if( summary.testType.danaTest == "GNG" && isDefaultTestType(summary.testType) ) {
                hasGng = true
            }
        }
        return hasSrt && hasPrt && hasGng
    }

    /**
     * Adds the test-change warning as a 10-point red paragraph; writeReport adds it at most once
     * per report.
     */
    private fun addChangeWarning(document: Document, context: Context) {
        val footnotesText = Paragraph(context.getString(R.string.test_change_warning))
            .setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            .setFontSize(10F)
            .setFontColor(ColorConstants.RED)
        document.add(footnotesText)
    }

    /**
     * Lays out the whole report from pdfExportData and finishes by closing the document, so it
     * should run once per Document, with nothing added afterwards.
     */
    fun writeReport(document: Document, pdfExportData: PdfExportData, pdfDoc: PdfDocument, context: Context) {
        // Cleared first, because the flag lives on the singleton and would otherwise carry over
        // from the previous report.
        xMarkShown = false
        // iText takes the margins as top, right, bottom, left: 70 points at top and bottom, 24
        // points at the sides.
        document.setMargins(70F,24F,70F,24F)

        val tests = pdfExportData.testSummaries.map { summary ->
            summary.testType
        }

        // Registered before any content is added, so the END_PAGE handler runs for every page, the
        // first included.
        pdfDoc.addEventHandler(PdfDocumentEvent.END_PAGE, TextFooterEventHandler(document, pdfDoc, context, pdfExportData))
        // A multiplied leading of 0.95 becomes the default line spacing for every element added
        // afterwards.
        document.setProperty(Property.LEADING, Leading(Leading.MULTIPLIED, .95f))

        // Offline exports open with a centered red notice above everything else.
        if( pdfExportData.isOfflineExport ) {
            val offlineExport = context.getString(R.string.export_offline)
            val offlineExportText = Paragraph(offlineExport)
            offlineExportText.setFont(PdfFontFactory.createFont(StandardFonts.HELVETICA))
            offlineExportText.setFontSize(10F)
            offlineExportText.setHorizontalAlignment(HorizontalAlignment.LEFT)
            offlineExportText.setFontColor(ColorConstants.RED)
            offlineExportText.setMarginTop(0F)
            offlineExportText.setMarginBottom(0F)
            offlineExportText.setTextAlignment(TextAlignment.CENTER)

            document.add(offlineExportText)

        }

        // Add B+V score section
        if( hasAllBaseTests(pdfExportData) ) {
            addScoreSection(context, document, pdfExportData)
        }

        // Only non-psych tests are checked here. A non-default test or a custom battery each call
        // for the warning, and the else-if keeps it from being added twice.
        val nonDefaultTestFound = tests.find { testType ->
            testType.isPsych == 0 && !isDefaultTestType(testType)
        }
        if( nonDefaultTestFound != null ) {
            addChangeWarning(document, context)
        } else if( pdfExportData.battery.isCustomBattery ) {
            addChangeWarning(document, context)
        }

        // Add cognitive tests summary table
        if (tests.hasNonPsychTest()) {
            addSummaryTable(document, context, pdfExportData)
        }

        // Add psychological tests summary table
        if (tests.hasPsychTest()) {
            addPsychTable(document, pdfExportData, context)
        }

        // The icon footer is added in every case, even when neither table was written.
        addIconFooter(context, document)

        // Ends the report; from here on the document accepts no more content.
        document.close()
    }

}
