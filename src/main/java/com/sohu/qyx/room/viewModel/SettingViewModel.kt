/*
 * Holds room-setting screen state and starts RoomApi calls. Background changes and settings saves
 * hand their replies to the two callback classes. Preset loading and image upload publish their
 * results through the two LiveData fields for observers.
 */
package com.sohu.qyx.room.viewModel

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.room.RoomApi
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.imgengine.entity.ImgEntity
import com.sohu.qyx.room.data.RoomPreSetting
import java.io.File
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import upload.UploadCallback

class SettingViewModel : ViewModel() {

    /**
     * Filled by loadPreSetting after any missing background has been defaulted.
     */
    val preSettingLiveData: MutableLiveData<RoomPreSetting> = MutableLiveData()
    /**
     * Receives the entity of each successful upload started by uploadImage.
     */
    val imgEntityLiveData: MutableLiveData<ImgEntity> = MutableLiveData()

    /**
     * 修改背景
     */
    fun setBackground(position: Int, imgUrl: String?, callback: (code: Int?, message: String) -> Unit) {
        RoomApi.setRoomBackground(position, imgUrl, SetBackgroundCallback(callback))
    }

    /**
     * 保存房间设置
     */
    fun saveSetting(setting: RoomPreSetting?, dialog: DialogFragment) {
        RoomApi.setRoomInfo(setting, SaveSettingCallback(dialog))
    }

    /**
     * 获取房间预设置
     */
    fun loadPreSetting(roomId: Int) {
        RoomApi.getRoomPreSetting(roomId, object : ResponseCallback<RoomPreSetting>() {
            override fun onSuccess(result: RoomPreSetting) {
                // When bgOption has fewer than two entries, getOrNull(1) gives null, so background
                // stays null rather than throwing.
                if (result.background == null) {
                    // 未设置背景时默认使用第二个背景选项
                    result.background = result.bgOption.getOrNull(1)
                }
                // Assigning value must happen on the main thread, so this assumes RoomApi delivers
                // onSuccess there.
                preSettingLiveData.value = result
            }

            // Overridden to log the raw preset data alongside the success path.
            override fun onResponse(resultBean: ResultBean<RoomPreSetting>) {
                addRoomLog("preSetting response -> ${resultBean.data}")
            }
        })
    }

    /**
     * A failed upload leaves imgEntityLiveData unchanged and is only handled by the base class and
     * the log.
     */
    fun uploadImage(path: String) {
        RoomApi.uploadImg(File(path), object : UploadCallback<ImgEntity>() {
            override fun onSuccess(imgEntity: ImgEntity) {
                imgEntityLiveData.value = imgEntity
            }

            override fun onFail(error: Throwable) {
                // Keeps the base class failure handling before adding the path and message to the
                // room log.
                super.onFail(error)
                addRoomLog("uploadImg path:$path error -> ${error.message}")
            }
        })
    }
}
