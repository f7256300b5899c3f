/*
 * Keeps an in-memory table of prop entities keyed by id, filled from the local database when the
 * object is first used and updated from a remote JSON config. When a config request finishes, each
 * asset URL of each prop in the table is handed to the downloader, which writes into a per-prop
 * directory and skips URLs already downloading or files whose size already matches. The public add
 * methods find prop ids by type key in a map from the caller and render the props onto views. SVGA
 * files are parsed from the local file when present, otherwise from the URL, and cached by file
 * name; other formats go through Glide, and chat bubbles get nine-patch drawables. When a needed
 * prop id is missing from the table, the chat and room-enter paths start a new config load so a
 * later call can find it.
 */
package com.sohu.qyx.common.util

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.util.LruCache
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sohu.qyx.common.R
import com.sohu.qyx.common.data.PropEntity
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.util.addRoomLog
import java.io.File
import java.io.FileInputStream
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import download.DownloadCallback
import download.DownloadTask
import com.sohu.qyx.common.net.HttpRequest
import com.sohu.qyx.common.net.ResponseCallback
import s9.b
import ua.anatolii.graphics.ninepatch.Div
import ua.anatolii.graphics.ninepatch.NinePatchChunk
import okhttp3.Response

/**
 * The table, the SVGA cache and the in-flight URL set live in this singleton and are shared by
 * every caller.
 */
object PropPreloadUtil {

    private const val URL_PRELOAD_CONFIG = "https://api.example/prop/v1/preloadConfig.android"
    private val propPreDao = DbManager.db.propPreDao()
    /**
     * Maps prop id to entity. The init block and onSuccess write it, and every add method reads
     * it. An id that is absent stays unknown until a config load adds it.
     */
    private val mPropList = SparseArray<PropEntity>()
    private val parser by lazy { SVGAParser(AppContext.get()) }
    /**
     * Holds parsed SVGA entities keyed by local file name, so an animation already shown is not
     * parsed again.
     */
    private val cache = LruCache<String, SVGAVideoEntity>(10 * 1024 * 1024)
    /**
     * Holds URLs whose download is running. onPrepared adds a URL and onFinish removes it, so a
     * second request for the same URL is skipped meanwhile.
     */
    private val downloadUrlSet = HashSet<String>()

    /**
     * Runs on first access to the object, so the database query happens on whichever thread first
     * touches PropPreloadUtil.
     */
    init {
        propPreDao.queryAllProp().forEach {
            mPropList.put(it.id, it)
        }
    }

    /**
     * These strings are the keys of the props maps passed to the add methods. For example,
     * props["2"] holds the chat prop id.
     */
    enum class PropType(val type: String) {
        FRAME("1"),
        CHAT("2"),
        CARD("3"),
        PROFILE("4"),
        ENTER("5")
    }

    /**
     * The request bypasses the HTTP cache. onFinish starts downloads for all seven asset fields of
     * every prop in the table, not only for props that changed.
     */
    fun loadConfig() {
        HttpRequest.get(URL_PRELOAD_CONFIG).setCache(false).execute(object : ResponseCallback<String>() {
            val gson = Gson()
            override fun onFinish() {
                for (i in 0 until mPropList.size()) {
                    mPropList.valueAt(i).let {
                        downloadFile(it.id, it.img)
                        downloadFile(it.id, it.upperLeft)
                        downloadFile(it.id, it.upperRight)
                        downloadFile(it.id, it.bottomLeft)
                        downloadFile(it.id, it.bottomRight)
                        downloadFile(it.id, it.background)
                        downloadFile(it.id, it.outerFrame)
                    }
                }
            }

            // Each array element carries id, type and a material JSON string. The material is
            // parsed into a PropEntity, and id and type are copied in as the first two constructor
            // parameters.
            override fun onSuccess(result: String) {
                val propList = ArrayList<PropEntity>()
                JSONArray(result).run {
                    for (i in 0 until length()) {
                        val data = getJSONObject(i)
                        val id = data.optInt("id")
                        val type = data.optInt("type")
                        val material = data.optString("material")
                        // Entries without material are skipped, so their ids keep whatever entity
                        // the table already holds.
                        if (material.isEmpty()) continue
                        val newProp = gson.fromJson(material, PropEntity::class.java).copy(id, type)
                        val propEntity = mPropList.get(id)
                        // A known id is replaced only when the new entity is not equal to the
                        // stored one; an unknown id is always added. Only these entries go to the
                        // database.
                        if (propEntity != null) {
                            if (propEntity != newProp) {
                                propList.add(newProp)
                                mPropList.put(id, newProp)
                            }
                        } else {
                            propList.add(newProp)
                            mPropList.put(id, newProp)
                        }
                    }
                    // The database is written in one batch, and only when at least one entry is
                    // new or changed.
                    if (propList.isNotEmpty()) {
                        propPreDao.addPropEntity(propList)
                    }
                }
            }
        })
    }

    /**
     * The file name is the substring from the last slash, leading slash included, and File
     * resolves it inside the prop's directory. For example, prop 7 and a URL ending in /frame.svga
     * give frame.svga under getPropPath(7).
     */
    private fun downloadFile(propId: Int, url: String?, force: Boolean = false) {
        if (url.isNullOrEmpty()) return
        var index = url.lastIndexOf("/")
        var filename = url.substring(index)
        val dstFile = File(FileUtil.getPropPath(propId), filename)
        DownloadTask.create(url, dstFile).setResumable(false).start(object : DownloadCallback() {
            override fun onPrepared(fileName: String, contentLength: Long): Boolean {
                // Skip when the same url is already downloading or the local file is complete
                return if (downloadUrlSet.contains(url) || dstFile.exists() && dstFile.length() == contentLength) {
                    "prop not need download file->$fileName".addHomeLog()
                    true
                } else {
                    "prop start download file -> $url".addHomeLog()
                    // Marks the URL as in flight before the download goes ahead; onFinish clears
                    // the mark.
                    downloadUrlSet.add(url)
                    super.onPrepared(fileName, contentLength)
                }
            }

            override fun onFinish() {
                downloadUrlSet.remove(url)
            }

            override fun onDownloadFail(error: Throwable, response: Response?) {
                "prop download fail ->${response?.message}".addHomeLog()
            }
        }, force)
    }

    /**
     * Does nothing when the map has no chat key. The text colour and the four corner animations
     * are applied on the caller's thread, while the bubble drawables are built in taskLaunch and
     * set on the main thread.
     */
    fun addChatProp(
        props: Map<String, Int>,
        ivUpperLeft: SVGAImageView,
        ivUpperRight: SVGAImageView,
        ivBottomLeft: SVGAImageView,
        ivBottomRight: SVGAImageView,
        tvMsg: TextView
    ) {
        val id = props[PropType.CHAT.type] ?: return
        val entity = mPropList.get(id)
        if (entity != null) {
            // The bubble goes on the text's parent view, and the text's own background is cleared
            // later so the two don't stack.
            val llContainer = if (tvMsg.parent is View) tvMsg.parent as View else null
            try {
                // parseColor throws on a null or malformed fontColor. The outer catch then resets
                // to white text and the default bubble, and the corner animations are skipped.
                tvMsg.setTextColor(Color.parseColor(entity.fontColor))
                taskLaunch {
                    try {
                    val frameDrawable = getNinePatchDrawable(id, entity.outerFrame)
                    val backgroundDrawable = getNinePatchDrawable(id, entity.background)

                    // LayerDrawable draws in array order, so the outer frame is at the bottom and
                    // the background is painted over it.
                    val layerDrawable = LayerDrawable(
                        arrayOf(
                            frameDrawable,
                            backgroundDrawable
                        )
                    )
                    withContext(Dispatchers.Main) {
                        tvMsg.background = null
                        llContainer?.background = layerDrawable
                    }
                    } catch (ex: Exception) {
                        withContext(Dispatchers.Main) {
                            tvMsg.setTextColor(Color.WHITE)
                            llContainer?.background = null
                            tvMsg.setBackgroundResource(R.drawable.common_default_chat_bg)
                        }
                    }
                }

                loadAnimation(id, entity.upperLeft, ivUpperLeft)
                loadAnimation(id, entity.upperRight, ivUpperRight)
                loadAnimation(id, entity.bottomLeft, ivBottomLeft)
                loadAnimation(id, entity.bottomRight, ivBottomRight)
            } catch (ex: Exception) {
                tvMsg.setTextColor(Color.WHITE)
                llContainer?.background = null
                tvMsg.setBackgroundResource(R.drawable.common_default_chat_bg)
            }
        } else {
            // For an unknown chat prop id nothing is drawn on this call; a config reload is
            // started instead.
            loadConfig()
        }
    }

    /**
     * Loads the downloaded local file when it exists, otherwise the URL. Int.MIN_VALUE is Glide's
     * original-size marker, so the bitmap is not scaled. get() blocks the calling thread and
     * throws if loading fails.
     */
    private fun getNinePatchDrawable(id: Int, url: String?): Drawable {
        val file = FileUtil.getPropFile(id, url)
        "getNinePatchDrawable -> ${if (file?.isFile == true) file.absolutePath else url}".addRoomLog()
        val drawable = Glide.with(AppContext.get())
            .asBitmap()
            .load(if (file?.isFile == true) file else url)
            .submit(Int.MIN_VALUE, Int.MIN_VALUE)
            .get()

        // Only a 4px band around the centre of the bitmap is stretched
        val patchChunk = NinePatchChunk.createEmptyChunk()
        patchChunk.wasSerialized = true
        // For a 60x40 bitmap, the stretchable region is x 28 to 32 and y 18 to 22.
        patchChunk.xDivs.add(Div(drawable.width / 2 - 2, drawable.width / 2 + 2))
        patchChunk.yDivs.add(Div(drawable.height / 2 - 2, drawable.height / 2 + 2))
        NinePatchChunk.createColorsArrayAndSet(patchChunk, drawable.width, drawable.height)
        return b(drawable, patchChunk).a(AppContext.get().resources, "")
    }

    /**
     * Does nothing for a null or empty URL. The renderer is chosen by the local file name: .svga
     * goes through the shared parser and cache, and anything else goes to Glide. Glide takes the
     * local file when it exists and the URL otherwise.
     */
    private fun loadAnimation(id: Int, url: String?, view: SVGAImageView) {
        if (url.isNullOrEmpty()) return
        val cacheFile = FileUtil.getPropFile(id, url)
        "loadAnimation -> ${if (cacheFile?.isFile == true) cacheFile.absolutePath else url} cache:${cache[cacheFile.name]}".addRoomLog()
        if (cacheFile.name.endsWith(".svga")) {
            // Keeps the animation from being cleared when the view is detached from its window.
            view.clearsAfterDetached = false
            val cachedItem: SVGAVideoEntity? = cache[cacheFile.name]
            // A cache hit starts playback at once without parsing.
            if (cachedItem != null) {
                view.setImageDrawable(SVGADrawable(cachedItem))
                view.startAnimation()
            } else {
                val callback = object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        view.setImageDrawable(SVGADrawable(videoItem))
                        view.startAnimation()
                        cache.put(cacheFile.name, videoItem)
                    }

                    private var retried = false

                    // After the first failure the URL is decoded again. This applies whether the
                    // first try used the local file or the URL. The retried flag stops further
                    // tries, so a second failure ends with the view unchanged.
                    override fun onError() {
                        if (retried) return
                        retried = true
                        parser.decodeFromURL(URL(url), this)
                    }
                }
                // Decoding from the local file is preferred; the URL is used only when nothing has
                // been downloaded yet.
                if (cacheFile.isFile && cacheFile.exists()) {
                    parser.decodeFromInputStream(
                        FileInputStream(cacheFile),
                        cacheFile.name,
                        callback,
                        true
                    )
                } else {
                    parser.decodeFromURL(URL(url), callback)
                }
            }
        } else {
            Glide.with(view.context).load(if (cacheFile.isFile) cacheFile else url).into(view)
        }
    }

    /**
     * Goes over every map entry. Key "3" loads into ivBg and key "1" into ivFrame, and other keys
     * are ignored. An unknown id gives a null URL, so loadAnimation leaves the view as it is.
     */
    fun addProfileProp(
        props: Map<String, Int>,
        ivBg: SVGAImageView,
        ivFrame: SVGAImageView
    ) {
        props.forEach { (type, id) ->
            if (type == PropType.CARD.type) {
                val url = mPropList.get(id)?.img
                loadAnimation(id, url, ivBg)
            } else if (type == PropType.FRAME.type) {
                val url = mPropList.get(id)?.img
                loadAnimation(id, url, ivFrame)
            }
        }
    }

    /**
     * Works the same as addProfileProp, but the background comes from key "4" instead of "3".
     */
    fun addUserInfoProp(
        props: Map<String, Int>,
        ivBg: SVGAImageView,
        ivFrame: SVGAImageView
    ) {
        props.forEach { (type, id) ->
            if (type == PropType.PROFILE.type) {
                val url = mPropList.get(id)?.img
                loadAnimation(id, url, ivBg)
            } else if (type == PropType.FRAME.type) {
                val url = mPropList.get(id)?.img
                loadAnimation(id, url, ivFrame)
            }
        }
    }

    /**
     * Looks up the frame id under key "1". A null map or a missing key reaches the overload as
     * null and clears the frame.
     */
    fun addHeadImgProp(map: Map<String, Int>?, ivFrame: SVGAImageView) {
        addHeadImgProp(map?.get(PropType.FRAME.type), ivFrame)
    }

    fun addHeadImgProp(id: Int?, ivFrame: SVGAImageView) {
        // An id of -1 is treated like no id: the frame view is emptied.
        if (id == null || id == -1) {
            ivFrame.setImageDrawable(null)
            return
        }
        // An id missing from the table gives a null URL, which leaves the current frame in place.
        val url = mPropList.get(id)?.img
        loadAnimation(id, url, ivFrame)
    }

    /**
     * Plays the enter animation with the message drawn into it. callback runs whenever nothing
     * will be played: no enter key, unknown id, missing local file, or decode failure. It is not
     * called when playback starts.
     */
    fun addRoomEnter(
        map: Map<String, Int>?,
        view: SVGAImageView?,
        enterMsg: SpannableStringBuilder,
        callback: () -> Unit
    ) {
        val id = map?.get(PropType.ENTER.type)
        if (id != null) {
            val entity = mPropList.get(id)
            if (entity != null) {
                val file = FileUtil.getPropFile(id, entity.img)
                "loadEnterAnimation -> ${if (file?.isFile == true) file.absolutePath else "${file.name} not exits"} ".addRoomLog()
                val start = {
                    parser.decodeFromInputStream(FileInputStream(file), file.name, object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val dynamicEntity = SVGADynamicEntity()

                            val textPaint = TextPaint()
                            textPaint.setColor(Color.WHITE)
                            // The message is drawn in white at 6.5dp, converted to pixels.
                            textPaint.setTextSize(DensityUtils.dpToPx(6.5f).toFloat())

                            // A width of Int.MAX_VALUE keeps the message on one line unless it
                            // contains line breaks.
                            val layout = StaticLayout(
                                enterMsg,
                                textPaint,
                                Int.MAX_VALUE,
                                Layout.Alignment.ALIGN_NORMAL,
                                1.0f,
                                0.0f,
                                false
                            )

                            // Draws the entering user's message, vertically centred, into the "user_nickname" slot
                            dynamicEntity.setDynamicDrawerSized({ canvas, s, width, height ->
                                canvas.clipRect(0, 0, width, height)
                                // Shifts the text down by half the spare height. For a 40px slot
                                // and a 10px layout, that is 15px.
                                canvas.translate(0f, (height - layout.height) / 2f)
                                layout.draw(canvas)

                                false
                            }, "user_nickname")

                            // The view is made visible only once parsing has succeeded.
                            view?.visibility = View.VISIBLE
                            view?.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                            view?.startAnimation()
                        }

                        override fun onError() {
                            callback.invoke()
                        }
                    }, true)
                }

                // Only a downloaded local file is played. When it is missing, callback runs at
                // once and a download starts so a later entry can play.
                if (file?.isFile == true) {
                    start.invoke()
                } else {
                    callback.invoke()
                    downloadFile(id, entity.img)
                }
            } else {
                // The enter prop is unknown, so the caller continues and a config reload is
                // started.
                callback.invoke()
                loadConfig()
            }
        } else {
            // There is no enter prop in the map, so only the callback runs.
            callback.invoke()
        }
    }
}
