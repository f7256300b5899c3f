/*
 * Retry policy bound to one HttpRequest through onCreateRequest; it re-executes that request after
 * each failure until the retry budget runs out.
 */
package com.sohu.qyx.common.network

import com.sohu.qyx.common.ext.util.loge
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import kotlinx.coroutines.Job
import com.sohu.qyx.common.net.HttpRequest
import http.RetryPolicy
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class HttpRetry : RetryPolicy{

    private var mRequest: HttpRequest? = null
    private var retryJob : Job? = null
    /**
     * Starts at 3. Failures one to three leave it at 2, 1 and 0 and each schedules a retry; the
     * fourth takes it to -1 and returns true, so at most three retries run.
     */
    private var retryCount = 3
    private var showToast = false

    override fun retryOnFail(error: Throwable): Boolean {
        "${mRequest?.requestBuilder()?.url} 请求失败${retryCount} -> ${error.message}".loge()
        // The network warning toast shows at most once per policy instance.
        if (!showToast && (error is UnknownHostException || error is SocketTimeoutException)) {
            showToast = true
            ToastUtils.showMessage("网络异常，请检查网络", 1)
        }
        retryCount--
        if (retryCount < 0) {
            retryJob?.let {
                if (!it.isCancelled)
                    it.cancel()
            }
            return true
        } else {
            // 重试时切换到备用 SSO 域名
            mRequest?.requestBuilder()?.let {
                if (it.url.startsWith(SSO_HOST))
                    it.url = it.url.replace(SSO_HOST, SSO_HOST2)
            }
            // Cancelling any pending job first keeps at most one delayed re-execution queued.
            retryJob?.cancel()
            retryJob = taskLaunch(3000){
                mRequest?.execute()
            }
        }
        return false
    }

    override fun onCreateRequest(request: HttpRequest) {
        mRequest = request
    }

    companion object {
        private const val SSO_HOST = BaseNetUtil.SSO_HOST
        private const val SSO_HOST2 = "https://sso.backup.example"
    }

}
