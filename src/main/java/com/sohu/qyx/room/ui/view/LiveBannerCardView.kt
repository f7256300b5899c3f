/*
 * Displays a closable banner carousel that slides up and fades in each time it is attached and
 * stops its carousel when detached. setData refills mList in place. On the first call it builds
 * ItemAdapter, binds the banner to the activity lifecycle and adds an indicator and a click
 * handler. That handler opens the clicked item's url in a web dialog. On later calls it only
 * notifies the existing adapter. The close button removes the card, and is shown only when there
 * is data. The host context must be a FragmentActivity, because the code casts it to one.
 */
package com.sohu.qyx.room.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.common.data.BannerEntityItem
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ext.view.removeSelf
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomLayoutBannerCardBinding
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

class LiveBannerCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Refilled in place by setData; the click handler reads items from it by position.
     */
    private val mList = mutableListOf<BannerEntityItem>()

    /** ViewBinding */
    private var _binding: RoomLayoutBannerCardBinding? = null
    /**
     * Throws if read while _binding is null; init assigns it before any other use.
     */
    val mViewBind: RoomLayoutBannerCardBinding get() = _binding!!

    init {
        // ViewGroups skip onDraw by default; this turns drawing back on for the card.
        setWillNotDraw(false)

        // Inflating with this as the root attaches the layout's views directly to the card.
        _binding = RoomLayoutBannerCardBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.room_layout_banner_card, this)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moves from one full height of its own below its final position up into place while alpha
        // goes from 0 to 1, over the 500 ms set below.
        val set = AnimationSet(true).apply {
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f,
                    Animation.RELATIVE_TO_SELF,
                    1.0f,
                    Animation.RELATIVE_TO_SELF,
                    0.0f
                )
            )
            addAnimation(AlphaAnimation(0.0f, 1.0f))
        }
        set.duration = 500
        startAnimation(set)
    }

    /**
     * Stops the carousel when the card leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (mViewBind.bannerCard as? Banner)?.stop()
    }

    /**
     * 加载banner数据
     */
    fun setData(data: List<BannerEntityItem>) {
        //更新数据
        mList.clear()
        mList.addAll(data)

        // The elvis branch runs only when the banner has no adapter yet, so first-time setup
        // happens once and later calls just refresh.
        mViewBind.bannerCard.adapter?.also {
            it.notifyDataSetChanged()
        } ?: (mViewBind.bannerCard as? Banner<BannerEntityItem, ItemAdapter>)?.run {
            //setAdapter
            setAdapter(ItemAdapter(mList))
            // LifecycleOwner
            addBannerLifecycleObserver(context as FragmentActivity)
            //setIndicator
            setIndicator(RectangleIndicator(context))

            //点击监听
            setOnBannerListener { _, position ->
                QFWebViewDialog.startWebAction(
                    context as FragmentActivity,
                    mList[position].url,
                    QFWebViewConfig().apply {
                        // The web dialog opens without a title bar and uses the common background
                        // image.
                        showTitleBar = false
                        backgroundResource = R.mipmap.common_bg
                    }
                )
            }
            //页面监听
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) = Unit

                override fun onPageSelected(position: Int) = Unit
                override fun onPageScrollStateChanged(state: Int) = Unit
            })
        }

        // Clicking close calls removeSelf on the whole card, not only on the banner.
        mViewBind.bannerClose.setOnClickListener { this@LiveBannerCardView.removeSelf() }
        // With an empty list the close button is hidden.
        mViewBind.bannerClose.isVisible = data.isNotEmpty()
    }

    /**
     * banner数据适配器管理
     */
    inner class ItemAdapter(data: List<BannerEntityItem>) :
        BannerAdapter<BannerEntityItem, RecyclerView.ViewHolder>(data) {

        /** 创建Holder */
        override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each page gets a fresh view from room_item_banner_image.
            return ImageHolder(
                BannerUtils.getView(parent, R.layout.room_item_banner_image)
            )
        }

        /**绑定数据*/
        override fun onBindView(
            holder: RecyclerView.ViewHolder?,
            data: BannerEntityItem,
            position: Int,
            size: Int
        ) {
            (holder as? ImageHolder)?.imageView?.load(data.pic, 0)
        }
    }

    /**轮播数据*/
    inner class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView

        init {
            // The !! throws at once if the item layout lacks item_banner_image.
            imageView = view.findViewById<ImageView>(R.id.item_banner_image)!!
        }
    }
}
