/*
 * Supplies the MagicIndicator CommonNavigator with one title view per entry in tabNameList and
 * draws no indicator. Clicking a title moves the ViewPager to the matching page.
 * ContactTabListener rewrites the title and switches its colour as the title is selected or
 * deselected.
 */
package prisaTro

import android.content.Context
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.sohu.qyx.message.databinding.MessageLayoutContactTabBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 联系人tab
 */
class ContactTabAdapter(val tabNameList:List<String>, val viewPager: ViewPager) : CommonNavigatorAdapter(){
    override fun getIndicator(context: Context): IPagerIndicator? {
        // Returning null leaves the navigator without an indicator under the titles.
        return null
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = CommonPagerTitleView(context)
        // The binding is inflated without a parent, so its root is attached only through
        // setContentView below.
        val tab =
            MessageLayoutContactTabBinding.inflate(LayoutInflater.from(context),null, false)
        tab.titleText.text = tabNameList[index]
        titleView.setContentView(tab.root)
        // Each title gets its own listener holding its binding, so colour changes touch only that
        // tab.
        titleView.setOnPagerTitleChangeListener(ContactTabListener(tab, this))
        titleView.setOnClickListener {
            // The captured index ties each title to the page at the same position.
            viewPager.currentItem = index
        }
        return titleView
    }

    override fun getCount(): Int {
        // Indices passed to getTitleView and to the listener stay below this size, so
        // tabNameList[index] never goes out of range.
        return tabNameList.size
    }


    class ContactTabListener(
        private val binding: MessageLayoutContactTabBinding,
        private val adapter: ContactTabAdapter
    ) : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

        }

        override fun onDeselected(index: Int, totalCount: Int) {
            binding.titleText.text = adapter.tabNameList[index]
            // Deselected titles use this opaque ARGB colour. The text is reset from the adapter's
            // list each time.
            binding.titleText.setTextColor(0xff5b7d96.toInt())
        }

        override fun onSelected(index: Int, totalCount: Int) {
            binding.titleText.text = adapter.tabNameList[index]
            // The selected title is drawn in opaque white.
            binding.titleText.setTextColor(0xffffffff.toInt())
        }

    }
}
