/*
 * Keeps a local gift table in step with the server and downloads each gift's SVGA animation and
 * WEBP preview into local files. launchPreLoad leads to the preload list request, whose callback
 * seeds an empty table; syncPreGiftList then compares each gift with its stored row and downloads
 * what changed or is missing. fetchGiftDetail does the same for one gift through
 * GiftDetailsCallback and updateGiftDetails. Each download gets a GiftDownloadListener that writes
 * the URL and local path back to the table on success. The object-wide downloadingUrls set links
 * callers and listeners so a URL in flight is not fetched twice, and requestCounts caps detail
 * requests per gift.
 */
package com.sohu.qyx.room.utils

import com.sohu.qyx.common.data.GiftDetailsEntity
import com.sohu.qyx.common.data.GiftEntity
import com.sohu.qyx.common.data.ObjectUtil
import com.sohu.qyx.common.data.PreGiftEntity
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.db.GiftEntityDao
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.util.FileUtil
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.YLog

import java.io.File
import java.util.TreeMap

import download.DownloadCallback
import download.DownloadTask

import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

import okhttp3.Response

object GiftControlUtils {
    /**
     * Compared with '>' in requestGiftDetail, so each gift id gets up to four detail requests,
     * since counts 0 to 3 all pass.
     */
    const val MAX_REQUEST_COUNT = 3
    private var giftEntityDao: GiftEntityDao = DbManager.db.giftEntityDao()
    /**
     * Holds a URL from the moment a listener's onPrepared accepts it until that listener's
     * onFinish.
     */
    private val downloadingUrls = HashSet<String>()
    /**
     * Detail requests made per gift id; entries are only added or incremented, so the cap lasts as
     * long as this object.
     */
    private val requestCounts = linkedMapOf<Int, Int>()

    fun launchPreLoad() {
        taskLaunch(1000L) { //获取预览礼物列表
            //预加载动画文件并存储到本地文件
            fetchPreGiftList()
        }
    }

    private fun fetchPreGiftList() {
        val request = HttpRequest.create("https://api.example/pay/v1/giftPreloadList")
        request.setShowLoading(false).enqueue(PreGiftListCallback())
    }

    /**
     * 同步预览礼物列表信息，包括articat & icon
     */
    fun syncPreGiftList(preGiftList: List<PreGiftEntity>) {
        for (it in preGiftList) {
            // A gift missing from the table is inserted and both files are downloaded
            // unconditionally; an existing one is compared field by field below.
            val findGiftData = giftEntityDao.queryFindGiftEntity(it.id)
            if (findGiftData == null) { //为空说明本地没有这个礼物
                YLog.v("========", "数据库没有该数据")
                giftEntityDao.addGiftEntity(ObjectUtil.preGiftEntityToBDGiftEntity(it))
                downloadGiftFile(
                    it.id,
                    it.animate.svga,
                    FileUtil.getGiftSvgaImagePath() + it.id + ".svga",
                    force = true,
                    type = TYPE.SVGA
                )
                downloadGiftFile(
                    it.id,
                    it.previewImg,
                    FileUtil.getGiftWEebpImagePath() + it.id + ".webp",
                    force = true,
                    type = TYPE.WEBP
                )
            } else { //不为空说明要判断一下本地的礼物信息是不是最新的
                YLog.v("=======本地文件=", findGiftData.toString())
                YLog.v("=======服务器文件=", it.toString())
                //礼物动画
                if ((it.animate.svga.isNotEmpty() && ((findGiftData.animate != it.animate.svga) || findGiftData.localAnimatePath.isEmpty() || !File(
                        findGiftData.localAnimatePath
                    ).exists()))
                ) {
                    // The web URL and the local path are both written only when the download
                    // completes, so a failed download leaves the old URL and the next sync retries.
                    downloadGiftFile(
                        it.id,
                        it.animate.svga,
                        FileUtil.getGiftSvgaImagePath() + it.id + ".svga",
                        force = true,
                        type = TYPE.SVGA
                    )
                }
                //礼物预览图
                if (it.previewImg.isNotEmpty() && ((findGiftData.previewImg != it.previewImg) || findGiftData.localWebpPath.isEmpty() || !File(
                        findGiftData.localWebpPath
                    ).exists())
                ) {
                    // Unlike the animation URL, the preview URL is written before downloading, so
                    // once it matches, this branch reruns only while localWebpPath is empty or its
                    // file is missing.
                    giftEntityDao.updateWebWebpPath(it.previewImg, it.id)
                    downloadGiftFile(
                        it.id,
                        it.previewImg,
                        FileUtil.getGiftWEebpImagePath() + it.id + ".webp",
                        force = true,
                        type = TYPE.WEBP
                    )
                }
            }
        }
    }

    /**
     * 更新单个礼物信息，包括礼物动画文件、礼物预览图文件
     */
    fun updateGiftDetails(giftDetailsEntity: GiftDetailsEntity) {
        // Unlike syncPreGiftList, an existing gift's files are re-fetched without comparing URLs
        // or local files; only a URL already in downloadingUrls is skipped, and onPrepared later
        // skips a file whose length already matches.
        val findGiftData = giftEntityDao.queryFindGiftEntity(giftDetailsEntity.id)
        if (findGiftData == null) {
            giftEntityDao.addGiftEntity(ObjectUtil.giftDetailsEntityToBDGiftEntity(giftDetailsEntity))
            downloadGiftFile(
                giftDetailsEntity.id,
                giftDetailsEntity.animate.svga,
                FileUtil.getGiftSvgaImagePath() + giftDetailsEntity.id + ".svga",
                force = true,
                type = TYPE.SVGA
            )
            downloadGiftFile(
                giftDetailsEntity.id,
                giftDetailsEntity.previewImg,
                FileUtil.getGiftWEebpImagePath() + giftDetailsEntity.id + ".webp",
                force = true,
                type = TYPE.WEBP
            )
        } else {
            //图标数据不为空则更新数据库信息，否则不更新
            if (giftDetailsEntity.icon.isNotEmpty()) {
                giftEntityDao.updateWebGiftIcon(giftDetailsEntity.icon, giftDetailsEntity.id)
            }
            //礼物动画
            //礼物动画文件不为空 且 正在下载动画的url集合没有当前文件, 否则不下载
            if (giftDetailsEntity.animate.svga.isNotEmpty() && !downloadingUrls.contains(giftDetailsEntity.animate.svga)) {
                downloadGiftFile(
                    giftDetailsEntity.id,
                    giftDetailsEntity.animate.svga,
                    FileUtil.getGiftSvgaImagePath() + giftDetailsEntity.id + ".svga",
                    force = true,
                    type = TYPE.SVGA
                )
            }
            //礼物预览图
            if (giftDetailsEntity.previewImg.isNotEmpty() && !downloadingUrls.contains(giftDetailsEntity.previewImg)
            ) {
                downloadGiftFile(
                    giftDetailsEntity.id,
                    giftDetailsEntity.previewImg,
                    FileUtil.getGiftWEebpImagePath() + giftDetailsEntity.id + ".webp",
                    force = true,
                    type = TYPE.WEBP
                )
            }
        }
    }

    fun getLocalAnimateFile(giftId: Int): File? {
        val localAnimatePath = giftEntityDao.queryLocalAnimatePath(giftId)
        // Null when no path is stored or it is empty; whether the file exists is not checked.
        return localAnimatePath?.let { if (it.isNotEmpty()) File(it) else null }
    }

    fun getLocalAnimateFileName(giftId: Int): String {
        val localAnimatePath = giftEntityDao.queryLocalAnimatePath(giftId)
        // Returns only the name part, e.g. a stored path ending in 12.svga gives 12.svga; no
        // stored path gives an empty string.
        return localAnimatePath?.let { File(it).name } ?: ""
    }

    fun fetchGiftDetail(id: Int) {
        requestGiftDetail(id)
    }

    private fun requestGiftDetail(id: Int) {
        val count = requestCounts[id] ?: 0
        // Example: with MAX_REQUEST_COUNT 3 the fifth call for the same id returns here; the count
        // rises on every request, not only on failures.
        if (count > MAX_REQUEST_COUNT) {
            return
        }
        requestCounts[id] = count + 1
        val paramMap = TreeMap<String, String>()
        paramMap["giftId"] = "$id"
        val request = HttpRequest.createWithParams("https://api.example/pay/v1/gift", paramMap)
        request.enqueue(GiftDetailsCallback())
    }

    fun downloadGiftFile(id: Int, url: String, localPath: String, force: Boolean, type: TYPE) {
        // Every call in this object passes force = true, so the existence test matters only for
        // other callers; whether the task really downloads is decided later in the listener's
        // onPrepared.
        if (force || !File(localPath).exists()) {
            YLog.v("=======本地有文件下载=", url)
            val downloadListener = GiftDownloadListener(localPath, url, id, type)
            val downloadTask = DownloadTask.create(url, localPath)
            downloadTask.setResumable(false)
                .start(downloadListener, true)
        }
    }

    class GiftDetailsCallback : ResponseCallback<GiftDetailsEntity>() {
        override fun onSuccess(data: GiftDetailsEntity) {
            updateGiftDetails(data)
        }

        /**
         * Only logs; all table updates come from onSuccess.
         */
        override fun onResponse(responseObj: ResultBean<GiftDetailsEntity>) {
            addLoginLog("getGiftById onResponse--> ${responseObj.data()}")
        }
    }

    class PreGiftListCallback : ResponseCallback<List<PreGiftEntity>>() {
        override fun onSuccess(data: List<PreGiftEntity>) {
            //与原来数据做比较，更新
            if (giftEntityDao.queryAllGiftEntity().isEmpty()) {//如果表没有数据则直接插入所有
                //缓存
                val giftList: ArrayList<GiftEntity> = ArrayList()
                data.forEach {
                    giftList.add(ObjectUtil.preGiftEntityToBDGiftEntity(it))
                }
                // After this batch insert every gift in data already has a row, so syncPreGiftList
                // takes its comparison branch for each and downloads a file when its stored URL
                // differs, its local path is empty or the file is missing.
                giftEntityDao.addBatchGiftEntity(giftList)
            }
            //同步数据库礼物列表和新拉取的信息，本地文件不存在或地址变化时重新下载
            syncPreGiftList(data)
        }

        override fun onResponse(responseObj: ResultBean<List<PreGiftEntity>>) {
            addLoginLog("getPreGiftsList onResponse--> ${responseObj.data()}")
        }
    }

    /**
     * Created per download task and bound to one gift id, URL, target path and file type; in
     * onPrepared it decides whether the task proceeds, and it records the result in the table.
     */
    class GiftDownloadListener(
        private val localPath: String,
        private val url: String,
        private val id: Int,
        private val type: TYPE
    ) :
        DownloadCallback() {

        override fun onSuccess(downFile: File) {
            addLoginLog("gift onDownload onSuccess $id ->${downFile.path}")
            recordPaths()
        }

        /** Records the downloaded file as this gift's: its URL (for an SVGA) and its local path. */
        private fun recordPaths() {
            when (type) {
                TYPE.SVGA -> {
                    // The web URL is written together with the local path, so the stored URL
                    // matches a file that actually arrived.
                    giftEntityDao.updateWebAnimatePath(url, id)
                    giftEntityDao.updateLocalAnimatePath(localPath, id)
                }
                TYPE.WEBP -> {
                    // For a preview only the local path is recorded; its web URL is written by
                    // syncPreGiftList before the download.
                    giftEntityDao.updateLocalWebpPath(localPath, id)
                }
            }
        }

        override fun onFinish() {
            super.onFinish()
            // Frees the URL so a later sync or detail update can request it again.
            downloadingUrls.remove(url)
            addLoginLog("gift onDownload onFinish $id->$url")
        }

        override fun onPrepared(fileName: String, totalLength: Long): Boolean {
            // Stays true when the task is skipped; otherwise the base class's answer is returned.
            var flag = true
            val lastFile = File(localPath)
            // The download is skipped if the same URL is already in flight or a file of exactly
            // totalLength bytes is already at localPath. When a matching file exists and no
            // download is in flight, the existing path is recorded, so it counts as complete.
            if (!downloadingUrls.contains(url) && (!lastFile.exists() || lastFile.length() != totalLength)) {
                addLoginLog("gift onDownload onPrepared $id start url: $url")
                downloadingUrls.add(url)
                flag = super.onPrepared(fileName, totalLength)
            } else {
                addLoginLog("gift onDownload onPrepared $id exists")
                if (!downloadingUrls.contains(url)) {
                    recordPaths()
                }
            }
            return flag
        }

        override fun onDownloadFail(e: Throwable, response: Response?) {
            // Only logs; no column is written, so the stored URL and path keep their earlier
            // values.
            addLoginLog("gift onDownloadFail $id ->${e.message}--response->${response?.message}")
        }
    }

    enum class TYPE {
        /**
         * Selects which columns recordPaths writes.
         */
        SVGA, WEBP
    }
}
