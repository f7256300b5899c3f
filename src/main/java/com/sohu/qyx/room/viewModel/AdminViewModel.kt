/*
 * Fetches one of four room admin lists from RoomApi, chosen by a type string, and exposes the
 * result through the LiveData that getAdminList returns. Request errors are logged and posted to
 * the base view model's error channel, so the LiveData keeps its previous value. Unblocking a user
 * is a separate RoomApi admin operation whose reply KickForbidCallback handles.
 */
package com.sohu.qyx.room.viewModel

import androidx.lifecycle.MutableLiveData
import app.room.RoomApi
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.room.data.RoomAdminListBean
import com.sohu.qyx.common.net.ResponseCallback

class AdminViewModel : BaseViewModel() {

    private val adminList = MutableLiveData<RoomAdminListBean>()

    fun applyAdminAction(
        type: String?,
        roomId: Int,
        userId: Long
    ) {
        fun respCallback() = object : ResponseCallback<RoomAdminListBean>() {
            override fun onError(status: Int, errMsg: String) {
                addRoomLog("reqRoomAdminList onError -> status:$status errMsg:$errMsg")
                loadingChange.showError.postValue(errMsg)
            }

            override fun onSuccess(result: RoomAdminListBean) {
                adminList.value = result
            }
        }
        // A null or unrecognised type sends no request, so observers keep the previous list.
        when (type) {
            "user" -> RoomApi.getAdminUserList(roomId, userId, respCallback())
            "kick" -> RoomApi.getKickList(roomId, userId, respCallback())
            "forbid" -> RoomApi.getForbidList(roomId, userId, respCallback())
            "black" -> RoomApi.getBlackList(roomId, userId, respCallback())
            else -> {
            }
        }
    }

    fun getAdminList(): MutableLiveData<RoomAdminListBean> {
        return adminList
    }

    /**
     * The callback runs only when the server answers with status 200.
     */
    fun unblockUser(tab: String, id: Int, uid: String, callback: () -> Unit) {
        RoomApi.applyAdminOp(tab, id, uid, KickForbidCallback(uid, callback))
    }

}
