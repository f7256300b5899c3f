package version

import com.sohu.qyx.common.util.AppContext

/**
 * This build's versionName from the manifest ("" when it has none).
 */
object AppVersion {
    @JvmStatic
    fun getVersionName(): String {
        val context = AppContext.get()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
