/*
 * Feeds a ViewPager with one cover-image page per Event in dataList. instantiateItem inflates a
 * binding and loads the event's pic with Glide. It adds the root to the container and returns that
 * same root as the page key. isViewFromObject compares views against that key by identity, and
 * destroyItem removes the view. Tapping a cover opens the event's url in QFWebViewDialog, hosted
 * by the given activity. A null dataList yields zero pages.
 */
package com.sohu.qyx.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.main.R
import com.sohu.qyx.main.data.Event
import com.sohu.qyx.main.databinding.MainLayoutActivityIndicatorBinding

class ActivityIndicatorPagerAdapter(val dataList: MutableList<Event>?,val activity:FragmentActivity) : PagerAdapter(){
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        // Inflated with no parent and not attached, because the root is added to the container
        // explicitly further down.
        val binding: MainLayoutActivityIndicatorBinding = MainLayoutActivityIndicatorBinding.inflate(layoutInflater,null,false)
        // A null or empty pic skips Glide, leaving coverIv as the layout defines it. A failed load
        // falls back to the default head mipmap.
        if(!dataList?.get(position)?.pic.isNullOrEmpty()){
            Glide.with(container.context)
                .load(dataList?.get(position)?.pic)
                .placeholder(R.mipmap.common_ic_default_head)
                .error(R.mipmap.common_ic_default_head)
                .into(binding.coverIv)
        }
        container.addView(binding.root)
        // The listener reads dataList when the click happens, so it uses the item at this position
        // as the list stands then.
        binding.coverIv.setOnClickListener {
            if(dataList?.get(position)?.url!=null){
                dataList?.get(position)?.url?.let { it1 -> QFWebViewDialog.startWebAction(activity, it1) }
            }
        }
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the root view that instantiateItem returned for this page.
        container.removeView(`object` as View?)
    }

    override fun getCount(): Int {
        return dataList?.size ?: 0
    }

    override fun isViewFromObject(view: View, objects: Any): Boolean {
        // Identity comparison works because instantiateItem returns the page's own root view as
        // its key.
        return view === objects
    }
}
