/*
 * Collects log lines for each numeric type and passes them to a QfLogPolicy, which writes and
 * uploads them. The companion keeps one LogUploader per type in a shared map. init registers an
 * uploader with an anchor id and a zip choice, addLog creates a plain uploader when none exists
 * and appends to it, and upload sends it and removes it from the map. Each instance builds its
 * policy once, when it is constructed. After uploadAndRelease the policy is null, so further calls
 * on that instance do nothing.
 */
package com.sohu.qyx.common.util

import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.ext.util.logd
import com.sohu.qyx.common.ext.util.loge
import com.sohu.qyx.common.manager.NetworkStateManager
import version.AppVersion
import qflog.LogPolicyBuilder
import qflog.QfLogPolicy

class LogUploader(type: Int, anchorId: String?, isZip: Boolean) {

    companion object {
        const val TYPE_QYX_LOGIN = 301
        const val TYPE_QYX_HOME = 302
        const val TYPE_QYX_ROOM = 303
        const val TYPE_QYX_CRASH = 304
        const val TYPE_QYX_MSG = 305

        @JvmStatic
        val map = HashMap<Int, LogUploader>()

        @JvmStatic
        fun addLog(type: Int?, log: String) {
            type?.let {
                if (!map.containsKey(it)) {
                    // An uploader created on demand has no anchor id and zip turned off.
                    map[it] = LogUploader(it, null, false)
                }
                map[it]?.addLog(log)
                // Crash logs are logged as errors and uploaded straight away. Other types are only
                // logged at debug level.
                if (type == TYPE_QYX_CRASH) {
                    log.loge()
                    map[it]?.uploadAndRelease()
                } else {
                    log.logd()
                }
            }
        }

        @JvmStatic
        fun upload(type: Int) {
            map[type]?.uploadAndRelease()
            map.remove(type)
        }

        @JvmStatic
        fun init(type: Int, anchorId: String?, isZip: Boolean = false) {
            // Replaces any uploader already registered for this type.
            map[type] = LogUploader(type, anchorId, isZip)
        }
    }

    private var mQfLogPolicy: QfLogPolicy? = null
    private val logPath: String by lazy {
        // Falls back to the internal cache dir when there is no external one, so type 303 gives
        // ".../log/303.txt". The value is first read during init, when the builder is set up.
        val path = (AppContext.getAppContext().externalCacheDir ?: AppContext.getAppContext().cacheDir)
            .absolutePath + "/log/" + type + ".txt"
        path
    }

    init {
        // The uid and network state are read only once, so the policy records their values at the
        // time of construction.
        val uid = appViewModel.userInfo.value?.uid
        val netType = NetworkStateManager.instance.mNetworkState.value
        val logPolicyBuilder = LogPolicyBuilder.Builder()
            .setType(type)
            .setVersion(AppVersion.getVersionName())
            .setUid(uid)
            .setAnchorId(anchorId)
            .setNetType(netType.toString())
            .setLogPath(logPath)
            .enable()
            .setFormat("#time# %s \n")
            .setDebug(false)
        if (isZip) {
            logPolicyBuilder.enableZip()
        }
        mQfLogPolicy = QfLogPolicy(logPolicyBuilder.build())
    }

    /**
     * Synchronized on the instance, so an append and a release cannot interleave.
     */
    @Synchronized
    fun addLog(log: String) {
        mQfLogPolicy?.addLog(log)
    }

    @Synchronized
    fun uploadAndRelease() {
        mQfLogPolicy?.upload()
        mQfLogPolicy = null
    }
}
