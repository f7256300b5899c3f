/*
 * Wraps the account endpoints of the app as asynchronous calls. Each method builds a parameter
 * map, sends it with HttpRequest get, post or fetch (or UploadRequest for a file) and passes the
 * result to the caller's callback, returning nothing itself. Identity values such as uid, unid and
 * passport are read from CacheUtil at the moment of the call, so calls that depend on them should
 * run after that cache is filled. addCommonParams supplies those identity fields to the
 * juvenile-mode calls. login is the only call that signs its parameters and the only one sent with
 * a retry policy.
 */
package app.account

import com.sohu.passport.sdk.PassportSDKUtil
import com.sohu.qfnative.key.KeyUtil
import com.sohu.qyx.common.data.PassportInfo
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.network.HttpRetry
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.UrlUtil
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.user.data.CancelContent
import com.sohu.qyx.user.data.ConsumptionRecordData
import com.sohu.qyx.user.data.MyPeaEntity
import com.sohu.qyx.user.data.MyReceiveRecordData
import com.sohu.qyx.user.data.PropListEntity
import com.sohu.qyx.user.data.RechargeRecordData
import com.sohu.qyx.user.data.UserInfoEntity

import java.io.File
import java.util.TreeMap

import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback

import upload.UploadCallback
import upload.UploadRequest

import version.AppVersion

/**
 * Declares no mutable fields of its own, so concurrent calls do not interfere here; any shared
 * state is what CacheUtil holds.
 */
object UserApi:BaseNetUtil() {

    const val cancelContentUrl = "https://support.example/kefu/getContent.do?tag=qyx-agreement-cancellation"
    /**
     * SSO_HOST is not declared in this object, and because it is used inside const val templates
     * it must itself be a compile-time constant; the cancellation, juvenile, login and logout URLs
     * all follow it.
     */
    const val cancelStatusUrl = "$SSO_HOST/cancellation/getStatus.android"
    const val cancelVerifyCodeUrl = "$SSO_HOST/cancellation/sendVerifyCode.android"
    const val cancelApplyUrl = "$SSO_HOST/cancellation/apply.android"
    const val cancelAccountUrl = "$SSO_HOST/cancellation/cancel.android"

    const val juvenileInfoUrl = "$SSO_HOST/juvenileModel/v3/info.android" //青少年模式信息查询
    const val juvenileSetPwdUrl = "$SSO_HOST/juvenileModel/v3/setPwd.android" //设置密码
    const val juvenileAuthPwdUrl = "$SSO_HOST/juvenileModel/v3/authPwd.android" //输入密码
    const val juvenileDisableUrl = "$SSO_HOST/juvenileModel/v3/disable.android" //申请关闭

    const val guildInfoUrl = "https://api.example/user/v1/guildInfo.android" //根据fid查询公会信息
    const val anchorApplyUrl = "https://api.example/user/v1/doAnchorApply.android" //申请主播
    const val uploadIdcardUrl = "https://api.example/user/v1/uploadIdcard.android" //上传证件照片
    const val logoutUrl = "$SSO_HOST/qyx/logout.android" //退出

    const val myPeaUrl = "https://api.example/pea/v1/myPea" //我的e豆
    const val mobileUrl = "https://api.example/user/v1/getMobile.android" //绑定的手机号

    const val myConsumptionUrl = "https://api.example/pay/v1/myConsumption" //我的消费记录
    const val myReceiveUrl = "https://api.example/pay/v1/myReceive" //我的收益记录
    const val myExchangeUrl = "https://api.example/pay/v1/myExchange" //我的充值记录

    const val loginUrl = "$SSO_HOST/qyx/app/login.android" //登录
    const val userInfoUrl = "https://api.example/user/v1/getUserInfo.android" //个人信息
    const val updateInfoUrl = "https://api.example/user/v1/updateInfo.android" //个人信息修改
    const val sendSmsCodeUrl = "https://api.example/user/v1/sendSmsCode.android" //发送验证码
    const val verifyIdUrl = "https://api.example/user/v1/verifyId.android" //提交实名认证
    const val setAvatarUrl = "https://api.example/user/v1/setAvatar.android" //修改头像

    const val myPropListUrl = "https://api.example/prop/v2/myPropList.android" //获取个人道具
    const val usePropUrl = "https://api.example/prop/v1/use.android" //使用道具
    const val propCancelUrl = "https://api.example/prop/v1/cancel.android" //取消使用道具

    /**
     * Sends the image string with four integers turned into decimal text. No identity fields are
     * added here, unlike the juvenile calls.
     */
    fun setAvatar(img:String, x:Int,y:Int,w:Int,h:Int,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["img"] = img
        map["x"] = x.toString()
        map["y"] = y.toString()
        map["w"] = w.toString()
        map["h"] = h.toString()
        HttpRequest.post(setAvatarUrl,map).enqueue(listener)
    }

    fun authJuvenilePwd(pwd:String,type:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["pwd"] = pwd
        map["type"] = type
        // Runs after the request-specific keys are set, so a key of the same name would be
        // overwritten by the common value; pwd and type do not collide.
        addCommonParams(map)
        HttpRequest.post(juvenileAuthPwdUrl, map).enqueue(listener)
    }

    fun disableJuvenileMode(pwd:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["pwd"] = pwd
        addCommonParams(map)
        HttpRequest.post(juvenileDisableUrl, map).enqueue(listener)
    }

    /**
     * Sends only the common identity fields, so the result depends entirely on the cached uid,
     * unid and passport.
     */
    fun getJuvenileInfo(listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        addCommonParams(map)
        HttpRequest.post(juvenileInfoUrl, map).enqueue(listener)
    }

    fun setJuvenilePwd(pwd:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["pwd"] = pwd
        addCommonParams(map)
        HttpRequest.post(juvenileSetPwdUrl, map).enqueue(listener)
    }

    fun getGuildInfo(fid:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["fid"] = fid
        // Uses GET, so fid travels as a query parameter rather than a form body.
        HttpRequest.get(guildInfoUrl, map).enqueue(listener)
    }

    fun applyAnchor(sex:Int,
                    fId:String,
                    idcardUrlF:String,
                    idcardUrlB:String,
                    province:String,
                    city:String,
                    area:String,
                    address:String,
                    qq:String,
                    listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["sex"] = sex.toString()
        map["fid"] = fId
        map["idcardUrlF"] = idcardUrlF
        map["idcardUrlB"] = idcardUrlB
        map["province"] = province
        map["city"] = city
        map["area"] = area
        map["address"] = address
        map["qq"] = qq
        YLog.v("========doAnchorApply=",map.toString())
        HttpRequest.post(anchorApplyUrl, map).enqueue(listener)
    }

    /**
     * No upload bytes are read here; the file is handed to UploadRequest as is.
     */
    fun uploadIdcard(type:Int, file: File,listener: UploadCallback<String>) {
        YLog.v("==========uploadIdcard=","$uploadIdcardUrl?type=$type")
        // UploadRequest takes only a URL and a file, so type is appended to the query string, for
        // example type=1 gives uploadIdcard.android?type=1.
        UploadRequest.upload("$uploadIdcardUrl?type=$type", file).enqueue(listener)
    }

    fun logout(listener:ResponseCallback<String>) {
        // plat is a fixed "1" and sver is the running app's version name; no uid is sent, so the
        // server must identify the session some other way.
        val map:MutableMap<String, String?> = TreeMap()
        map["plat"] = "1"
        map["sver"] = AppVersion.getVersionName()
        HttpRequest.get(logoutUrl, map).enqueue(listener)
    }

    fun submitIdVerification(name:String,idNum:String,mblCode:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["name"] = name
        map["idNum"] = idNum
        map["mblCode"] = mblCode
        YLog.v("========commitAuth=",map.toString())
        HttpRequest.post(verifyIdUrl, map).enqueue(listener)
    }

    fun applyCancellation(code:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        // uid is null when no user is cached, and the null value is stored in the map rather than
        // skipped.
        map["uid"] = CacheUtil.userInfo?.uid
        map["code"] = code
        map["source"] = "qyx_android"
        HttpRequest.post(cancelApplyUrl, map).enqueue(listener)
    }

    fun getCancelStatus(listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["uid"] = CacheUtil.userInfo?.uid
        HttpRequest.get(cancelStatusUrl, map).enqueue(listener)
    }

    fun cancelAccount(uid:String, token:String, listener:ResponseCallback<String>) {
        // Unlike the other cancellation calls, uid and token come from the caller, not from
        // CacheUtil, and the map does not allow null values.
        val map = TreeMap<String, String>()
        map["uid"] = uid
        map["token"] = token
        HttpRequest.post(cancelAccountUrl, map).enqueue(listener)
    }

    /**
     * num has a default but comes before use, so callers that omit it must pass use and listener
     * by name.
     */
    fun useProp(id:Int,num:Int = 1,use:Boolean,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["id"] = id.toString()
        map["uid"] = CacheUtil.userInfo?.uid
        // num is sent only when using; for example useProp(5, use = true, listener = cb) posts
        // id=5, num=1 and uid to usePropUrl, while use = false posts only id and uid to
        // propCancelUrl.
        if (use) map["num"] = num.toString()
        YLog.v("======useProp=", map.toString())
        HttpRequest.post(if(use) usePropUrl else propCancelUrl, map).enqueue(listener)
    }

    fun sendCancelVerifyCode(mobile:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["mobile"] = mobile
        map["uid"] = CacheUtil.userInfo?.uid
        map["source"] = "qyx_android"
        HttpRequest.post(cancelVerifyCodeUrl, map).enqueue(listener)
    }

    fun getCancelContent(listener:ResponseCallback<CancelContent?>) {
        // fetch takes no parameter map, so the tag in the URL is the only input.
        HttpRequest.fetch(cancelContentUrl).enqueue(listener)
    }

    fun login(passport:String,gid:String,token:String,loginMode:Int,listener:ResponseCallback<PassportInfo>) {
        val map = TreeMap<String, String?>()
        map["pp"] = passport
        map["gid"] = gid
        map["token"] = token
        map["ua"] = PassportSDKUtil.PRIVATE_INFO.userAgent
        map["appid"] = "YOUR_APP_ID"
        map["unid"] = CacheUtil.unid
        map["appvs"] = AppVersion.getVersionName()
        map["loginMode"] = loginMode.toString()
        // The millisecond timestamp makes each signed string different, even for repeated logins
        // with the same token.
        map["ts"] = System.currentTimeMillis().toString()
        // A TreeMap iterates keys in sorted order (appid, appvs, gid, loginMode, pp, token, ts,
        // ua, unid), so the string built from it has a fixed order whatever order the entries were
        // put in.
        val str = UrlUtil.getParamsString(map)
        // The key input falls back to an empty string when no user is cached, so the same
        // parameters give a different signature before and after a uid is stored.
        val signature = KeyUtil.getSsKey(str.toByteArray(Charsets.UTF_8),CacheUtil.userInfo?.uid ?: "")
        // Added only after the string is built, so the signature is not part of its own input;
        // adding any parameter after this line would leave it unsigned.
        map["signature"] = signature
        // The only request here sent with an HttpRetry policy; every other call is enqueued once.
        HttpRequest.post(loginUrl, map).retry(HttpRetry()).enqueue(listener)
    }

    /**
     * The URL is written inline rather than kept as a constant like the others.
     */
    fun getUserCenter(listener:ResponseCallback<UserInfo>) {
        HttpRequest.fetch(
            "https://api.example/user/v1/getUserCenter.android"
        ).enqueue(listener)
    }

    fun getUserInfo(listener:ResponseCallback<UserInfoEntity>) {
        HttpRequest.fetch(userInfoUrl).enqueue(listener)
    }

    fun getMobile(listener:ResponseCallback<String>) {
        HttpRequest.fetch(mobileUrl).enqueue(listener)
    }

    fun getMyPea(listener:ResponseCallback<MyPeaEntity>) {
        HttpRequest.fetch(myPeaUrl).enqueue(listener)
    }

    fun updateProfile(nickname:String,
                      sex:Int,
                      birthday:String? = null,
                      province:String? = null,
                      city:String? = null,
                      signText:String? = null,
                      height:Int? = null,
                      work:Int? = null,
                      emotion:Int? = null,
                      listener:ResponseCallback<String>) {
        // Every optional field is stored even when null, so the map always holds the same nine
        // keys and null means the caller gave no value.
        val map = TreeMap<String, String?>()
        map["nickname"] = nickname
        map["sex"] = sex.toString()
        map["birthday"] = birthday
        map["province"] = province
        map["city"] = city
        map["signText"] = signText
        map["height"] = height?.toString()
        map["work"] = work?.toString()
        map["emotion"] = emotion?.toString()
        HttpRequest.post(updateInfoUrl, map).enqueue(listener)
    }

    fun updateField(param: String,value:String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        // The key is chosen by the caller; for example updateField("nickname", "abc", cb) posts
        // just nickname=abc to the same endpoint that updateProfile uses with its full set of
        // fields.
        map[param] = value
        YLog.v("========updateUserInfo=",map.toString())
        HttpRequest.post(updateInfoUrl, map).enqueue(listener)
    }

    fun getPropList(page: Int,category: String = "0",propType: String = "0",sortType: String = "0",listener:ResponseCallback<PropListEntity>) {
        val map = TreeMap<String, String?>()
        map["uid"] = CacheUtil.userInfo?.uid
        map["page"] = page.toString()
        // Page size is fixed at 20 here, while the record queries below take it from the caller.
        map["pageSize"] = 20.toString()
        map["category"] = category
        map["propType"] = propType
        map["sortType"] = sortType

        YLog.v("=========myPropList=",map.toString())
        HttpRequest.get(myPropListUrl, map).enqueue(listener)
    }

    /**
     * pageNo, pageSize and ym are passed through unchanged as text, with no range checks, so
     * values the server rejects reach the callback as its response.
     */
    fun getConsumptionRecord(pageNo: Int,pageSize: Int, ym:String,listener:ResponseCallback<ConsumptionRecordData>) {
        val map = TreeMap<String, String?>()
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        map["ym"] = ym
        YLog.v("=========getConsumptionRecord=",map.toString())
        HttpRequest.get(myConsumptionUrl, map).enqueue(listener)
    }
    fun getReceiveRecord(pageNo: Int,pageSize: Int, ym:String, isAnchor:Int,listener:ResponseCallback<MyReceiveRecordData>) {
        val map = TreeMap<String, String?>()
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        map["ym"] = ym
        // isAnchor is sent as its decimal text, and only this record query carries it.
        map["isAnchor"] = isAnchor.toString()
        YLog.v("=========getMyReceiveRecord=",map.toString())
        HttpRequest.get(myReceiveUrl, map).enqueue(listener)
    }

    fun getRechargeRecord(pageNo: Int,pageSize: Int, ym:String,listener:ResponseCallback<RechargeRecordData>) {
        val map = TreeMap<String, String?>()
        map["pageNo"] = pageNo.toString()
        map["pageSize"] = pageSize.toString()
        map["ym"] = ym
        YLog.v("=========getRechargeRecord=",map.toString())
        HttpRequest.get(myExchangeUrl, map).enqueue(listener)
    }

    fun getSmsCode(mobile: String,listener:ResponseCallback<String>) {
        val map = TreeMap<String, String?>()
        map["mobile"] = mobile
        YLog.v("========getCode=",map.toString())
        HttpRequest.post(sendSmsCodeUrl, map).enqueue(listener)
    }

    /**
     * Writes four keys and replaces any existing values under them. productId is always "2"; uid
     * and passport are null when nothing is cached, and unid is copied as CacheUtil holds it.
     */
    fun addCommonParams(map:TreeMap<String, String?>) {
        map["productId"] = 2.toString()
        map["uid"] = CacheUtil.userInfo?.uid
        map["unid"] = CacheUtil.unid
        map["passport"] = CacheUtil.passportInfo?.passport
    }
}
