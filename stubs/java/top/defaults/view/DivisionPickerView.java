// Stand-in for PickerView's DivisionPickerView (top.defaults.view, picker-view; not served): one
// wheel per level of an area tree (type 1: two levels, otherwise three); each wheel lists the
// children of the area selected in the wheel before it.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DivisionPickerView extends LinearLayout {

    public interface OnSelectedDivisionChangedListener {
        void onSelectedDivisionChanged(a division);
    }

    private final List<PickerView> wheels = new ArrayList<>();
    private List<? extends a> divisions = Collections.emptyList();
    private boolean curved;
    private OnSelectedDivisionChangedListener listener;

    public DivisionPickerView(Context context) {
        this(context, null);
    }

    public DivisionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setType(0);
    }

    public void setType(int type) {
        removeAllViews();
        wheels.clear();
        for (int level = 0; level < (type == 1 ? 2 : 3); level++) {
            final int changed = level;
            PickerView wheel = new PickerView(getContext());
            wheel.setCurved(curved);
            wheel.setOnSelectedItemChangedListener((pickerView, previous, position) -> {
                fill(changed + 1);
                if (listener != null) {
                    listener.onSelectedDivisionChanged(getSelectedDivision());
                }
            });
            wheels.add(wheel);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        fill(0);
    }

    public void setCurved(boolean curved) {
        this.curved = curved;
        for (PickerView wheel : wheels) {
            wheel.setCurved(curved);
        }
    }

    public void setDivisions(List<? extends a> divisions) {
        this.divisions = divisions;
        fill(0);
    }

    /** The area selected in the last wheel that has one. */
    public a getSelectedDivision() {
        a selected = null;
        for (PickerView wheel : wheels) {
            a division = wheel.t(a.class);
            if (division == null) {
                break;
            }
            selected = division;
        }
        return selected;
    }

    public void setOnSelectedDateChangedListener(OnSelectedDivisionChangedListener listener) {
        this.listener = listener;
    }

    /** Refills the wheels from level on, each from the area selected in the wheel before it. */
    private void fill(int level) {
        for (int i = level; i < wheels.size(); i++) {
            a parent = i == 0 ? null : wheels.get(i - 1).t(a.class);
            List<? extends a> items = i == 0 ? divisions : parent == null || parent.getChildren() == null
                    ? Collections.<a>emptyList() : parent.getChildren();
            wheels.get(i).C(items, null);
            wheels.get(i).setSelectedItemPosition(0);
        }
    }
}
