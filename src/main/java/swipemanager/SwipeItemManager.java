/*
 * Keeps swipe state by adapter position, so a recycled row view shows the state of the position it
 * is bound to. bind, run on each adapter bind, finds the row's SwipeLayout by the adapter's id. On
 * a view's first bind it also attaches a listener and adds the view to shownLayouts. On every bind
 * it tags the view with its position and snaps it open or shut. User swipes come back through
 * onSwipeOpened and onSwipeClosed, which update the state. openItem and closeItem change the state
 * and then ask the adapter to rebind. Single mode keeps one position in openPosition; Multiple
 * mode keeps a set.
 */
package swipemanager;

import android.view.View;

import com.sohu.qyx.message.ui.SwipeLayout.SimpleSwipeListener;
import com.sohu.qyx.message.ui.SwipeLayout.SwipeLayout;
import com.sohu.qyx.message.ui.SwipeLayout.utils.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import swipeadapter.SwipeAdapterInterface;
import swipeinterfaces.SwipeItemActions;

/**
 * Keeps which rows of an adapter are swiped open, so a recycled row view shows the state of the
 * position it is bound to. In Single mode opening one row closes the others.
 */
public class SwipeItemManager implements SwipeItemActions {

    /**
     * Marks "no open row" in Single mode; positionOf also returns it for a layout without a
     * position tag.
     */
    private static final int INVALID_POSITION = -1;

    private final SwipeAdapterInterface adapter;

    private Attributes.Mode mode = Attributes.Mode.Single;

    private int openPosition = INVALID_POSITION;

    /**
     * Read only in Multiple mode, as openPosition is read only in Single mode; setMode clears
     * both.
     */
    private final Set<Integer> openPositions = new HashSet<>();

    /**
     * Every SwipeLayout this manager has bound, each held once. closeAllItems and Single mode use
     * it to close visible rows.
     */
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemManager(SwipeAdapterInterface adapter) {
        this.adapter = adapter;
    }

    /**
     * Call on every bind: the row's SwipeLayout follows the state kept for this position.
     */
    public void bind(View view, int position) {
        int resId = adapter.getSwipeLayoutResId(position);
        SwipeLayout swipeLayout = view.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // A missing tag means this view was never bound here, so the listener is attached once per
        // view. A recycled view keeps its tag and its single listener.
        if (swipeLayout.getTag(resId) == null) {
            swipeLayout.addSwipeListener(new SimpleSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    onSwipeOpened(layout);
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    onSwipeClosed(layout);
                }
            });
            shownLayouts.add(swipeLayout);
        }
        // The position is rewritten on each bind because a recycled view moves to other positions.
        swipeLayout.setTag(resId, position);
        if (isOpen(position)) {
            // false: no animation, so a rebound row shows its state at once.
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Multiple) {
            openPositions.add(position);
        } else {
            openPosition = position;
        }
        // The rebind lets bind open or close the visible rows to match the new state.
        adapter.notifyDataChanged();
    }

    @Override
    public void closeItem(int position) {
        if (mode == Attributes.Mode.Multiple) {
            // Set has no remove(int), so the position is boxed and removed as a value, not as an
            // index.
            openPositions.remove(position);
        } else if (openPosition == position) {
            openPosition = INVALID_POSITION;
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        openPosition = INVALID_POSITION;
        for (SwipeLayout layout : shownLayouts) {
            layout.close(true);
        }
    }

    @Override
    public List<SwipeLayout> getOpenSwipeLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout layout : shownLayouts) {
            // Reads each view's live status, not the stored positions, so the result is what is on
            // screen.
            if (layout.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(layout);
            }
        }
        return open;
    }

    @Override
    public boolean isOpen(int position) {
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(position);
        }
        return openPosition == position;
    }

    @Override
    public void onSwipeOpened(SwipeLayout swipeLayout) {
        int position = positionOf(swipeLayout);
        if (mode == Attributes.Mode.Multiple) {
            openPositions.add(position);
        } else {
            openPosition = position;
            // Single mode: with row 3 open, a swipe on row 5 sets openPosition to 5 and animates
            // row 3's view shut.
            for (SwipeLayout layout : shownLayouts) {
                if (layout != swipeLayout) {
                    layout.close(true);
                }
            }
        }
    }

    @Override
    public void onSwipeClosed(SwipeLayout swipeLayout) {
        int position = positionOf(swipeLayout);
        if (mode == Attributes.Mode.Multiple) {
            openPositions.remove(position);
        } else if (openPosition == position) {
            openPosition = INVALID_POSITION;
        }
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    /**
     * Changing the mode forgets every open row.
     */
    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        openPosition = INVALID_POSITION;
    }

    @Override
    public List<Integer> getSelectedPositions() {
        if (mode == Attributes.Mode.Multiple) {
            return new ArrayList<>(openPositions);
        }
        // Single mode gives an empty or one-element list. The singletonList is fixed-size, whereas
        // Multiple mode returns a new ArrayList copy in no set order.
        return openPosition == INVALID_POSITION ? new ArrayList<Integer>() : Collections.singletonList(openPosition);
    }

    private int positionOf(SwipeLayout swipeLayout) {
        // getId() here equals the resId that bind used as the tag key, because bind found this
        // layout with findViewById(resId).
        Object tag = swipeLayout.getTag(swipeLayout.getId());
        return tag instanceof Integer ? (Integer) tag : INVALID_POSITION;
    }
}
