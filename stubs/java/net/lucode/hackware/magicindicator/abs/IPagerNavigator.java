// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what MagicIndicator
// shows and feeds with the pager's events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
