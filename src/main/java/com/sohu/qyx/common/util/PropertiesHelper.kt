/*
 * Finds the install channel by scanning the entry names of the installed APK for a marker.
 * getInstallFrom stores the result in CacheUtil.installFrom so the scan is not repeated, and
 * isHauWei tests that value for a fixed substring.
 */
package com.sohu.qyx.common.util

import android.content.Context
import logging.Logger
import java.io.IOException
import java.util.Enumeration

object PropertiesHelper {

    const val defaultPartnerNo = "qyx"

    fun getInstallFrom(): String {
        // A stored value that is null or empty triggers a new scan. If the value is still null
        // afterwards, the return line scans again.
        if (CacheUtil.installFrom.isNullOrEmpty()) {
            CacheUtil.installFrom = getRealPartnerNo(AppContext.getAppContext())
        }
        return CacheUtil.installFrom ?: getRealPartnerNo(AppContext.getAppContext())
    }

    fun getRealPartnerNo(context: Context): String {
        var defSohuVideo = defaultPartnerNo
        var defStr = defaultPartnerNo
        var zf: java.util.zip.ZipFile? = null
        try {
            // sourceDir is the installed APK, opened as a zip. If it cannot be opened or read, the
            // error is logged and the default is kept. Only the first entry whose name contains
            // the marker is used.
            zf = java.util.zip.ZipFile(context.applicationInfo.sourceDir)
            val entries: Enumeration<*> = zf.entries()
            var tmpZipEntry: java.util.zip.ZipEntry?
            while (entries.hasMoreElements()) {
                tmpZipEntry = entries.nextElement() as java.util.zip.ZipEntry
                val name = tmpZipEntry.name
                if (name.contains("sohuvideoChannel")) {
                    defSohuVideo = name
                    break
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        } finally {
            try {
                zf?.close()
            } catch (e: IOException) {
            }
        }
        val split = defSohuVideo.split("_")
        if (split.size >= 2) {
            // Keeps everything after the first underscore, so an entry named "P_store_a" gives
            // "store_a". The default "qyx" has no underscore, so it is returned unchanged.
            defStr = defSohuVideo.substring(split[0].length + 1)
        }
        return defStr
    }

    fun isHauWei(): Boolean {
        return getInstallFrom().contains("huawei")
    }
}
