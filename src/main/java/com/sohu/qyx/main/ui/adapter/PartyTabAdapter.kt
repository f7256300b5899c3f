package com.sohu.qyx.main.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.sohu.qyx.common.util.UIHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * 首页派对tab：图标加名称，选中的tab名称加粗变深。tabIcons 与 tabNames 一一对应。
 */
class PartyTabAdapter(
    private val tabNames: List<String>,
    private val tabIcons: List<Int>,
    private val viewPager: ViewPager
) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return tabNames.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        val iconIv = ImageView(context).apply { setImageResource(tabIcons[index]) }
        val nameTv = TextView(context).apply {
            text = tabNames[index]
            textSize = 14f
        }
        val tab = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            val size = UIHelper.dip2px(18f)
            addView(iconIv, LinearLayout.LayoutParams(size, size))
            addView(nameTv)
        }
        titleView.setContentView(tab)
        titleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                nameTv.setTextColor(0xff221f3f.toInt())
                nameTv.typeface = Typeface.DEFAULT_BOLD
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                nameTv.setTextColor(0xff5b7d96.toInt())
                nameTv.typeface = Typeface.DEFAULT
            }

            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            }

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            }
        })
        titleView.setOnClickListener {
            viewPager.currentItem = index
        }
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }
}
