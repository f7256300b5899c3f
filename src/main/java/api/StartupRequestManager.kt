/*
 * Gathers four start-up calls behind one object. The banner and image upload build a fresh
 * BaseNetUtil on each call, while config and first-charge status go through RequestManager. Each
 * call passes the given listener straight on.
 */
package api

import com.sohu.qyx.common.data.ConfigEntity
import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.data.OpenBannerEntity
import com.sohu.qyx.common.imgengine.entity.ImgEntity
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.util.BaseNetUtil
import java.io.File
import request.RequestManager
import upload.UploadCallback

/**
 * Start-up requests: the splash banner and image upload (through BaseNetUtil), config and
 * first-charge info.
 */
object StartupRequestManager {
    /**
     * No BaseNetUtil instance is kept between calls.
     */
    fun getBanner(type: Int, listener: ResponseCallback<OpenBannerEntity>) = BaseNetUtil().getBanner(type, listener)

    fun uploadImg(file: File, listener: UploadCallback<ImgEntity>) = BaseNetUtil().uploadImg(file, listener)

    fun getConfig(listener: ResponseCallback<ConfigEntity>) = RequestManager.getConfig(listener)

    fun isFirstPay(listener: ResponseCallback<FirstChargeEntity>) = RequestManager.isFirstPay(listener)
}
