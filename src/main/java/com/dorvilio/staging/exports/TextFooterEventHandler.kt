/*
 * Draws a fixed header and footer onto a PDF page each time an iText document event reaches
 * handleEvent, using absolute page coordinates measured from the bottom-left corner. The footer
 * holds device version lines on the left and ordering provider, administrator and organization
 * lines right-aligned on the right. The header holds subject name, date of birth, battery name and
 * administration date right-aligned, plus a logo on the left. Each text block is a layout Canvas
 * bound to a rectangle on the page's PdfCanvas, and two gray rules separate header and footer from
 * the body.
 */
package com.dorvilio.staging.exports

import android.content.Context
import androidx.core.content.ContextCompat
import com.dorvilio.dana.android.api.io.models.android.formatLocaleDate
import com.dorvilio.staging.extension.drawableToImage
import com.dorvilio.staging.full.R
import com.dorvilio.staging.models.PdfExportData
import com.itextpdf.io.IOException
import com.itextpdf.kernel.colors.ColorConstants
import com.itextpdf.kernel.events.Event
import com.itextpdf.kernel.events.IEventHandler
import com.itextpdf.kernel.events.PdfDocumentEvent
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.geom.PageSize
import com.itextpdf.kernel.geom.Rectangle
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.canvas.PdfCanvas
import com.itextpdf.layout.Canvas
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.property.HorizontalAlignment
import com.itextpdf.layout.property.TextAlignment
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Holds the PdfDocument that the layout canvases draw into, an Android Context for string and
 * drawable resources, and the export data whose fields fill the text lines.
 */
class TextFooterEventHandler(private val doc: Document, private val pdfDoc: PdfDocument, private val context: Context, private val pdfExportData: PdfExportData) : IEventHandler {

    override fun handleEvent(event: Event?) {
        // The cast fails for anything other than a PdfDocumentEvent, including null, so the
        // handler works only when registered for document events that carry a page.
        val docEvent = event as PdfDocumentEvent
        val pdfCanvas = PdfCanvas(docEvent.page)
        // pageSize drives the right-hand x positions below, so the right-side blocks follow the
        // page width while every y position stays fixed.
        val pageSize = docEvent.page.pageSize
        Timber.e("pageSize: width:${pageSize.width} height:${pageSize.height} a4Width: ${PageSize.A4.width} a4Height:${PageSize.A4.height}")
        pdfCanvas.beginText()
        // A failure to create the oblique font is only printed, and drawing continues.
        try {
            pdfCanvas.setFontAndSize(PdfFontFactory.createFont("Helvetica-Oblique"), 8f)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        pdfCanvas.endText()
        //danaVersion
        val rect1 = Rectangle(36f, 20f, 240f, 50f)
        // Left footer block: a 240 by 50 area starting 36 from the left and 20 above the bottom
        // edge of the page.
        val canvas = Canvas(pdfCanvas, pdfDoc, rect1)
        // A null device prints as the text null after the label, because the safe call yields null
        // inside the string template.
        val danaVersionStr = "${context.getString(R.string.dana_version)} ${pdfExportData.device?.danaVersion}"
        val danaVersionParagraph = Paragraph(danaVersionStr)
        danaVersionParagraph.setFont(PdfFontFactory.createFont("Helvetica"))
        danaVersionParagraph.setFontSize(10f)
        danaVersionParagraph.setMarginTop(0f)
        // Leading of 0.5 times the font size packs the version and OS lines close together inside
        // the 50-high block.
        danaVersionParagraph.setMultipliedLeading(0.5f)
        danaVersionParagraph.setFontColor(ColorConstants.GRAY)

        canvas.add(danaVersionParagraph)
        //OS
        val osVersionStr = "${context.getString(R.string.os)} ${pdfExportData.device?.osVersion?.replace("REL", "Android ")}"
        // Every occurrence of REL in the OS version is replaced by Android followed by a space; a
        // null device or version prints null.
        val osVersionParagraph = Paragraph(osVersionStr)
        osVersionParagraph.setFont(PdfFontFactory.createFont("Helvetica"))
        osVersionParagraph.setFontSize(10f)
        osVersionParagraph.setMarginTop(0f)
        osVersionParagraph.setMultipliedLeading(0.5f)
        osVersionParagraph.setFontColor(ColorConstants.GRAY)

        canvas.add(osVersionParagraph)
        canvas.close()
        //ordering provider
        val pageWidth = pageSize.width - 24
        // pageWidth is the page width less a 24 margin; on a 595-wide page it is 571, so this
        // block spans x 281 to 561 and its right-aligned lines end 10 short of the gray rules.
        val rect2 = Rectangle(pageWidth - 290, 20f, 280f, 50f)
        val canvas2 = Canvas(pdfCanvas, pdfDoc, rect2)
        // The ordering provider is always shown as N/A; no export field feeds it.
        val orderingProviderStr = "${context.getString(R.string.pdf_export_ordering_provider)} N/A"
        val orderingProviderParagraph = Paragraph(orderingProviderStr)
        orderingProviderParagraph.setFont(PdfFontFactory.createFont("Helvetica"))
        orderingProviderParagraph.setFontSize(10f)
        orderingProviderParagraph.setMarginTop(0f)
        orderingProviderParagraph.setMultipliedLeading(0.8f)
        orderingProviderParagraph.setFontColor(ColorConstants.GRAY)
        orderingProviderParagraph.setTextAlignment(TextAlignment.RIGHT)
        canvas2.add(orderingProviderParagraph)
        //administed by
        val adminByStr = "${context.getString(R.string.administered_by)}: ${pdfExportData.administeredBy}"
        val adminByParagraph = Paragraph(adminByStr)
        adminByParagraph.setFont(PdfFontFactory.createFont("Helvetica"))
        adminByParagraph.setFontSize(10f)
        adminByParagraph.setMarginTop(0f)
        adminByParagraph.setMultipliedLeading(0.8f)
        adminByParagraph.setFontColor(ColorConstants.GRAY)
        adminByParagraph.setTextAlignment(TextAlignment.RIGHT)

        canvas2.add(adminByParagraph)
        //org name
        val orgNameStr = "${context.getString(R.string.org_name_pdf)} ${pdfExportData.organizationName}"
        val orgNameParagraph = Paragraph(orgNameStr)
        orgNameParagraph.setFont(PdfFontFactory.createFont("Helvetica"))
        orgNameParagraph.setFontSize(10f)
        orgNameParagraph.setMarginTop(0f)
        orgNameParagraph.setMultipliedLeading(0.8f)
        orgNameParagraph.setFontColor(ColorConstants.GRAY)
        orgNameParagraph.setTextAlignment(TextAlignment.RIGHT)

        canvas2.add(orgNameParagraph)
        canvas.close()
        //header
        val rect3 = Rectangle(pageWidth - 320f, 780f, 320f, 50f)
        // Header block: 320 wide and 50 tall at y 780, near the top of an 842-tall A4 page; on a
        // 595-wide page it spans x 251 to 571, ending flush with the rules.
        val canvas3 = Canvas(pdfCanvas, pdfDoc, rect3)
        //subject name
        val subjectStr = "${context.getString(R.string.pdf_export_subject_name)} ${pdfExportData.subject.fullName}"
        val subjectParagraph = Paragraph(subjectStr)
        subjectParagraph.setFont(PdfFontFactory.createFont("Helvetica"))
        subjectParagraph.setFontSize(10f)
        subjectParagraph.setHorizontalAlignment(HorizontalAlignment.RIGHT)
        subjectParagraph.setFontColor(ColorConstants.GRAY)
        subjectParagraph.setMarginTop(0f)
        subjectParagraph.setMarginBottom(0f)
        subjectParagraph.setMultipliedLeading(1f)
        subjectParagraph.setTextAlignment(TextAlignment.RIGHT)
        canvas3.add(subjectParagraph)
        //subject dob
        val dobStr = SimpleDateFormat("dd MMM yyyy", Locale.US).parse(pdfExportData.subject.dob).time.formatLocaleDate()
        val subjectDOBStr = "${context.getString(R.string.pdf_export_subject_dob)} $dobStr"
        val dobParagraph = Paragraph(subjectDOBStr)
        // Unlike the subject line, this paragraph and the next two set no font, so they use the
        // layout default.
        dobParagraph.setFontSize(10f)
        dobParagraph.setHorizontalAlignment(HorizontalAlignment.RIGHT)
        dobParagraph.setFontColor(ColorConstants.GRAY)
        dobParagraph.setMarginTop(0f)
        dobParagraph.setMarginBottom(0f)
        dobParagraph.setMultipliedLeading(1f)
        dobParagraph.setTextAlignment(TextAlignment.RIGHT)
        canvas3.add(dobParagraph)
        //battery
        val batteryStr = pdfExportData.battery.batteryType?.batteryName
        // A missing battery or battery name gives an empty paragraph rather than the text null.
        val batteryParagraph = Paragraph(batteryStr ?: "")
        batteryParagraph.setFontSize(10f)
        batteryParagraph.setHorizontalAlignment(HorizontalAlignment.RIGHT)
        batteryParagraph.setFontColor(ColorConstants.GRAY)
        batteryParagraph.setMarginTop(0f)
        batteryParagraph.setMarginBottom(0f)
        batteryParagraph.setMultipliedLeading(1f)
        batteryParagraph.setTextAlignment(TextAlignment.RIGHT)
        canvas3.add(batteryParagraph)
        //admin date
        val batteryDateStr = "${context.getString(R.string.pdf_export_admin_date)} ${pdfExportData.batteryEndDate}"
        // The administration date shows batteryEndDate as it is stored, without the parsing
        // applied to the date of birth.
        val batteryDateParagraph = Paragraph(batteryDateStr)
        batteryDateParagraph.setFontSize(10f)
        batteryDateParagraph.setHorizontalAlignment(HorizontalAlignment.RIGHT)
        batteryDateParagraph.setFontColor(ColorConstants.GRAY)
        batteryDateParagraph.setMarginTop(0f)
        batteryDateParagraph.setMarginBottom(0f)
        batteryDateParagraph.setMultipliedLeading(1f)
        batteryDateParagraph.setTextAlignment(TextAlignment.RIGHT)
        canvas3.add(batteryDateParagraph)
        canvas3.close()
        //logo
        val rect4 = Rectangle(32f, 780f, 320f, 50f)
        val logoCanvas = Canvas(pdfCanvas, pdfDoc, rect3)
        val danaCanvaImage = ContextCompat.getDrawable(context, R.drawable.dana_comm_logo)?.drawableToImage()
        danaCanvaImage?.let {
            // setFixedPosition places the logo at x 24 and y 780 on the page itself, independent
            // of the canvas rectangle. scaleAbsolute then stretches it to exactly 170 by 36,
            // ignoring its aspect ratio.
            it.setFixedPosition(24f, rect4.y)
            it.scaleAbsolute(170f,36f)
        }
        logoCanvas.add(danaCanvaImage)
        logoCanvas.close()

        // Two gray rules from x 24 to pageWidth: one at y 73, just above the footer blocks that
        // span y 20 to 70, and one at y 775, just below the header blocks that start at 780.
        // release frees the PdfCanvas after the last stroke.
        pdfCanvas.setFillColor(ColorConstants.GRAY)
            .setStrokeColor(ColorConstants.GRAY)
            .moveTo(24.0, 73.0)
            .lineTo(pageWidth.toDouble(), 73.0)
            .closePathStroke().setFillColor(ColorConstants.GRAY)
            .setStrokeColor(ColorConstants.GRAY)
            .moveTo(24.0, 775.0)
            .lineTo(pageWidth.toDouble(), 775.0)
            .closePathStroke().release()
    }

}
