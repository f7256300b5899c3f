package swipeinterfaces;

import com.sohu.qyx.message.ui.SwipeLayout.SwipeLayout;
import com.sohu.qyx.message.ui.SwipeLayout.utils.Attributes;

import java.util.List;

/**
 * Open and close state of the swipe rows of a list, by adapter position.
 */
public interface SwipeItemActions {

    void openItem(int position);

    void closeItem(int position);

    void closeAllItems();

    List<SwipeLayout> getOpenSwipeLayouts();

    boolean isOpen(int position);

    void onSwipeOpened(SwipeLayout swipeLayout);

    void onSwipeClosed(SwipeLayout swipeLayout);

    Attributes.Mode getMode();

    void setMode(Attributes.Mode mode);

    List<Integer> getSelectedPositions();
}
