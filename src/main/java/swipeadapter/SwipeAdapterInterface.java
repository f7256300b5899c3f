package swipeadapter;

/**
 * What SwipeItemManager needs from a list adapter whose rows hold a SwipeLayout.
 */
public interface SwipeAdapterInterface {

    int getSwipeLayoutResId(int position);

    void notifyDataChanged();
}
