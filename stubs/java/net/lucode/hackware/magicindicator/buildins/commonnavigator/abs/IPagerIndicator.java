// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the mark drawn under
// the tabs; it is given the tab views and follows the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
