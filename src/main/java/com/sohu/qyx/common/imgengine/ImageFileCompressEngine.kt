package com.sohu.qyx.common.imgengine

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * The picture selector's compressor. An image larger than ignoreSizeKb kilobytes is scaled down by
 * powers of two until its long side is at most 1280 px and saved as a JPEG (quality 80) in the cache
 * folder; a smaller one, or one that cannot be read or sized, is kept as it is (a null compressed
 * path).
 * The work runs on a background thread; the results are reported on the main thread.
 */
class ImageFileCompressEngine(private val ignoreSizeKb: Int = 100) : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        val appContext = context.applicationContext
        thread {
            val results = source.mapIndexed { index, uri -> sourcePath(uri) to compress(appContext, uri, index) }
            Handler(Looper.getMainLooper()).post {
                results.forEach { (src, out) -> call?.onCallback(src, out) }
            }
        }
    }

    /** The key the selector gave: a content uri as it is, a file by its path. */
    private fun sourcePath(uri: Uri): String? =
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) uri.toString() else uri.path

    /** A file's length, or the size a content provider reports (0 when it reports none). */
    private fun fileSize(context: Context, uri: Uri): Long {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return File(uri.path ?: return 0L).length()
        return context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else 0L } ?: 0L
    }

    private fun compress(context: Context, uri: Uri, index: Int): String? {
        return try {
            val resolver = context.contentResolver
            if (fileSize(context, uri) <= ignoreSizeKb * 1024L) return null
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sampleSize = 1
            while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > 1280) sampleSize *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
            val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
                ?: return null
            val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}_$index.jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            bitmap.recycle()
            out.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
