package api

import com.sohu.qyx.common.data.ConfigEntity
import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.data.OpenBannerEntity
import com.sohu.qyx.common.imgengine.entity.ImgEntity
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import java.io.File
import java.util.TreeMap
import request.RequestManager
import upload.UploadCallback
import upload.UploadRequest

/**
 * Start-up requests: the splash banner (BaseNetUtil.URL_BANNER), image upload
 * (BaseNetUtil.UPLOAD_IMG), config and first-charge info.
 */
object RequestManager2 {
    const val URL_BANNER = "${RequestManager.HOST}/home/v1/banner.android"
    const val UPLOAD_IMG = "https://img.example/qf/upload.android"

    fun getBanner(type: Int, listener: ResponseCallback<OpenBannerEntity>) {
        val paraMap = TreeMap<String, String>()
        paraMap["type"] = type.toString()
        HttpRequest.getWithParams(URL_BANNER, paraMap).enqueue(listener)
    }

    fun uploadImg(file: File, listener: UploadCallback<ImgEntity>) {
        UploadRequest.upload(UPLOAD_IMG, file).start(listener)
    }

    fun getConfig(listener: ResponseCallback<ConfigEntity>) = RequestManager.getConfig(listener)

    fun isFirstPay(listener: ResponseCallback<FirstChargeEntity>) = RequestManager.isFirstPay(listener)
}
