/*
 * Extracts every entry of a zip file from the app's assets into a destination folder, recreating
 * its directories and copying file data through a 1 KB buffer. An IOException is printed and stops
 * the extraction at the entry where it occurs.
 */
package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

class UnzipFIle {

    fun unzipFromAssets(context: Context, assetFileName: String, destinationFolder: File) {
        val buffer = ByteArray(1024)
        try {
            val assetManager = context.assets
            val inputStream = assetManager.open(assetFileName)
            val zipInputStream = ZipInputStream(inputStream)
            var zipEntry: ZipEntry? = zipInputStream.nextEntry
            Log.e("xxxxxxxxxxxxxxx", "" + zipEntry?.getName())
            while (zipEntry != null) {
                // Entry names are joined onto destinationFolder as they stand, so nested paths
                // land in matching subfolders.
                val file = File(destinationFolder, zipEntry.name)
                if (!zipEntry.isDirectory) {
                    val parentDir = file.parentFile
                    if (parentDir != null) {
                        if (!parentDir.exists()) {
                            parentDir.mkdirs()
                        }
                    }
                    // Any existing file at this path is overwritten.
                    val fileOutputStream = FileOutputStream(file)
                    var bytesRead: Int
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // this file.
                    while (zipInputStream.read(buffer).also { bytesRead = it } > 0) {
                        fileOutputStream.write(buffer, 0, bytesRead)
                    }
                    fileOutputStream.close()
                } else {
                    file.mkdirs()
                }
                zipInputStream.closeEntry()
                zipEntry = zipInputStream.nextEntry
            }
            zipInputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
