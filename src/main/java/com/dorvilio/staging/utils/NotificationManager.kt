/*
 * Posts notifications that let the user share a finished export file. Each method registers its
 * channel and exposes the file through the app's FileProvider authority. It then wraps an
 * ACTION_SEND intent in a chooser inside an immutable PendingIntent and attaches that as a share
 * action. The CSV and PDF paths use separate channel IDs from NotificationManagerKt and choose
 * request codes and notification IDs differently.
 */
package com.dorvilio.staging.utils

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.dorvilio.staging.full.R
import java.io.File

object NotificationManager {
    fun showCsvExportNotification(context: Context, fileName: String, file: File) {
        // The file must sit under one of the provider's configured paths, or getUriForFile throws
        // IllegalArgumentException.
        val csvUri = FileProvider.getUriForFile(context, "com.dorvilio.staging.full.provider", file)
        val share = Intent()
        share.type = "application/zip"
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        share.putExtra(Intent.EXTRA_STREAM, csvUri)
        share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.csv_email_summary))
        share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.csv_email_title))
        // The URI also goes into ClipData, so the read and write grant flags cover it when the
        // chooser passes the intent on.
        share.clipData = ClipData.newRawUri("", csvUri)
        share.action = Intent.ACTION_SEND
        // The request code and notification ID both come from the file name plus "csv". A repeat
        // export with the same name reuses the same notification, while different names each get
        // their own.
        val shareIntent = PendingIntent.getActivity(context, (fileName + "csv").hashCode(), Intent.createChooser(share, context.getString(R.string.send_via)), PendingIntent.FLAG_IMMUTABLE)
        // This safe cast means that if the service is unavailable, channel creation and notify are
        // silently skipped.
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? android.app.NotificationManager
        val notificationChannel = NotificationChannel(CSV_NOTIFICATION_ID, context.getString(R.string.dana_export), android.app.NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = context.getString(R.string.csv_export)
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

        // Re-registering the same channel ID on every call does not reset settings the user has
        // changed.
        mNotificationManager?.createNotificationChannel(notificationChannel)

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CSV_NOTIFICATION_ID)
                .setSmallIcon(R.mipmap.dana_d)
                .setContentTitle(context.getString(R.string.results_ready))
                .setContentText(context.getString(R.string.ready_share_csv))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .addAction(NotificationCompat.Action(android.R.drawable.ic_menu_share, context.getString(R.string.share_csv), shareIntent))

        mNotificationManager?.notify((fileName + "csv").hashCode(), builder.build())
    }

    fun showPdfExportNotification(context: Context, notificationId: Int,  file: File) {
        // Unlike the CSV path, this cast is not a safe cast, so a missing service throws instead
        // of skipping.
        val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val notificationChannel = NotificationChannel(PDF_NOTIFICATION_ID, "DANA Export", android.app.NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.description = "PDF and CSV Export"
        notificationChannel.enableLights(true)
        notificationChannel.lightColor = Color.RED
        notificationChannel.enableVibration(true)
        notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)

        mNotificationManager.createNotificationChannel(notificationChannel)

        val uri = FileProvider.getUriForFile(context, "com.dorvilio.staging.full.provider", file)

        val intent = Intent()
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.pdf_export_subject))
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.pdf_export_body))
        intent.action = Intent.ACTION_SEND
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so a
        // reused notificationId gets the new file's URI. The offset keeps request codes distinct
        // per notificationId.
        val shareIntent = PendingIntent.getActivity(context, 110834 + notificationId, Intent.createChooser(intent, context.getString(R.string.send_via)), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(context, PDF_NOTIFICATION_ID)
                .setSmallIcon(R.mipmap.dana_d)
                .setContentTitle(context.getString(R.string.results_ready))
                .setContentText(context.getString(R.string.ready_share_pdf))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setAutoCancel(true)
                .addAction(NotificationCompat.Action(android.R.drawable.ic_menu_share, context.getString(R.string.share_pdf), shareIntent))

        // The caller's notificationId decides replacement: posting again with the same ID updates
        // the existing notification.
        mNotificationManager.notify(notificationId, builder.build())
    }
}
