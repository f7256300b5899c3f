/*
 * Holds app-wide login, user, dress, guild and profile-edit state as LiveData. The user and guild
 * start from values cached in CacheUtil when the model is built. Login changes reach one permanent
 * observer that is installed through loginStateForeverObserver.
 */
package com.sohu.qyx.common.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.MyGuildEntity
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.util.CacheUtil

class AppViewModel : BaseViewModel() {
    /**
     * 登录状态改变
     */
    val loginStateChange = MutableLiveData<Boolean>()

    /**
     * Null values are accepted, so the current user can be cleared by setting null.
     */
    var userInfo = UnPeekLiveData.Builder<UserInfo>()
            .setAllowNullValue(true)
            .create()
    /**
     * 用户 装扮 改变
     */
    val myDressProp = MutableLiveData<HashMap<String,Int>>()

    /**
     * 我的家族更改
     */
    val myGuild = MutableLiveData<MyGuildEntity>()


    /**
     * This must run after userInfo and myGuild are declared, because Kotlin runs property
     * initializers and init blocks in source order.
     */
    init {
        userInfo.value = CacheUtil.userInfo
        myGuild.value = CacheUtil.myGuild
    }


    /**
     * 个人信息修改状态
     */
    val newUserEditStatus = MutableLiveData<Int>()

    /**
     * 登录状态的永久观察者, 设置后即开始观察 loginStateChange
     */
    var loginStateForeverObserver: Observer<in Boolean>? = null
        set(value) {
            // A non-null observer starts observing at once with observeForever, so it gets changes
            // even with no lifecycle owner.
            value?.let {
                loginStateChange.observeForever(it)
            } ?:let {
                // Setting null removes the stored observer before the field is cleared, which
                // stops the permanent observation.
                field?.let {
                    loginStateChange.removeObserver(it)
                }
            }
            field = value
        }
}
