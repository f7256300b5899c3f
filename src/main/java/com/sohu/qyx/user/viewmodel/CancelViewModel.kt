/*
 * Runs the account-cancellation requests through UserApi: sending a cancellation SMS code, loading
 * cancellation content into LiveData, applying for cancellation with a code, and calling
 * cancelAccount. A response counts as success only when result.code is 200. On success the
 * caller's lambda runs, or the user is logged out. Otherwise the server message is shown as a
 * toast. Each response body is written to the login log.
 */
package com.sohu.qyx.user.viewmodel

import app.account.UserApi
import androidx.lifecycle.MutableLiveData
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.data.CancelContent
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import com.alibaba.android.arouter.launcher.ARouter

class CancelViewModel : BaseViewModel() {

    /**
     * Observers get the latest fetched content. It is written with value, which LiveData allows
     * only on the main thread, so the callback in fetchCancelContent must be delivered there.
     */
    val cancelContent = MutableLiveData<CancelContent>()

    /**
     * The callback runs only when the server answers with code 200. Any other code shows
     * result.message instead.
     */
    fun sendCancelSmsCode(mobile: String, callback: () -> Unit) {
        UserApi.sendCancelVerifyCode(mobile, SmsCodeCallback(callback))
    }

    /**
     * userid and appToken are passed through unchanged. The callback fires only on code 200, and
     * every response body is logged first.
     */
    fun confirmCancel(userid: String, appToken: String, callback: () -> Unit) {
        UserApi.cancelAccount(
            userid,
            appToken,
            CancelCallback(callback)
        )
    }

    fun fetchCancelContent() {
        UserApi.getCancelContent(object : ResponseCallback<CancelContent?>() {
            override fun onResponse(result: ResultBean<CancelContent?>) {
                // result.data is nullable, so observers may receive null when the response carries
                // no content.
                cancelContent.value = result.data
                addLoginLog("getCancelContent response -> ${result.responseBody}")
            }
        })
    }

    fun applyCancel(code: String) {
        UserApi.applyCancellation(code,object :
            ResponseCallback<String>() {
            // postValue lets the dialog be requested from whatever thread onStart is called on.
            override fun onStart() {
                loadingChange.showDialog.postValue("正在申请注销...")
            }

            override fun onResponse(result: ResultBean<String>) {
                // The dialog is dismissed before branching, so it closes whether the application
                // succeeded or failed.
                loadingChange.dismissDialog.postValue(true)
                if (result.code == 200){
                    // The login service is looked up by interface through ARouter, and its logout
                    // ends the session once the application is accepted.
                    ARouter.getInstance().navigation(ILoginService::class.java).logout()
                }else{
                    ToastUtils.showMessage(result.message)
                }
                addLoginLog("applyCancel response -> ${result.responseBody}")
            }
        })
    }

    private class SmsCodeCallback(private val callback: () -> Unit) :
        ResponseCallback<String>() {
        override fun onResponse(result: ResultBean<String>) {
            if (result.code == 200) {
                callback()
            } else {
                ToastUtils.showMessage(result.message)
            }
            addLoginLog("sendCancelSmsCode response -> ${result.responseBody}")
        }
    }

    private class CancelCallback(private val callback: () -> Unit) :
        ResponseCallback<String>() {
        override fun onResponse(result: ResultBean<String>) {
            // Unlike SmsCodeCallback, this callback logs before branching, so the log entry comes
            // before the callback or the toast.
            addLoginLog("取消注销 --> ${result.responseBody}")
            if (result.code == 200) {
                callback()
            } else {
                ToastUtils.showMessage(result.message)
            }
        }
    }
}
