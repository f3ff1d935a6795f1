/*
 * Packs named files from the app's external "exports" directory into a zip archive written to that
 * same directory. Each file is copied in 2048-byte chunks into its own entry, and any exception is
 * printed and ends the whole operation.
 */
package com.dorvilio.staging.utils

import com.dorvilio.staging.StagingApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import timber.log.Timber

object ZipUtils {
    fun zipFiles(files: Array<String>, zipFile: String) {
        val BUFFER = 2048
        try {
            var origin: BufferedInputStream
            val dest =
                FileOutputStream(File(StagingApplication.getInstance().getExternalFilesDir("exports"), zipFile))
            val out = ZipOutputStream(BufferedOutputStream(dest))
            val data = ByteArray(BUFFER)
            for (i in files.indices) {
                Timber.v("Adding: " + files[i])
                val fi = FileInputStream(
                    File
                        (StagingApplication.getInstance().getExternalFilesDir("exports"), files[i])
                )
                origin = BufferedInputStream(fi, BUFFER)
                // The entry name drops everything up to the first slash: 'a/b.txt' becomes 'b.txt'
                // and 'a/b/c.txt' becomes 'b/c.txt'. A name without a slash stays whole because
                // indexOf returns -1.
                val fileName = files[i].substring(files[i].indexOf("/") + 1)
                val entry = ZipEntry(fileName)
                out.putNextEntry(entry)
                var count: Int
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                origin.close()
            }
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
