// Stand-in for PickerView (top.defaults.view, picker-view; not served): a vertical wheel of items;
// dragging scrolls it and, on release, the item at the centre becomes the selected one. Members the
// app calls through minified names keep them: h = PickerItem, C = setItems, t = getSelectedItem.
package top.defaults.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends View {

    /** PickerItem: an item the wheel shows by its text. */
    public interface h {
        String getText();
    }

    public interface OnItemSelectedListener<T extends h> {
        void onItemSelected(T item);
    }

    public interface OnSelectedItemChangedListener {
        void onSelectedItemChanged(PickerView pickerView, int previousPosition, int selectedItemPosition);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final int itemHeight;
    private List<? extends h> items = new ArrayList<>();
    private OnItemSelectedListener<h> onItemSelectedListener;
    private OnSelectedItemChangedListener onSelectedItemChangedListener;
    private int selectedItemPosition;
    private boolean curved;
    private float dragOffset;
    private float lastY;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs are not read in this stub, so the text is fixed at 18sp and each item is twice
        // that high; the library's PickerView takes its text size, item height, item count and
        // curvature from XML attributes.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** setItems: the listener (may be null) is told of each newly selected item. */
    @SuppressWarnings("unchecked")
    public <T extends h> void C(List<T> items, OnItemSelectedListener<T> listener) {
        this.items = items;
        onItemSelectedListener = (OnItemSelectedListener<h>) listener;
        selectedItemPosition = Math.max(0, Math.min(selectedItemPosition, items.size() - 1));
        invalidate();
    }

    /** getSelectedItem: the selected item, or null when there are no items. */
    public <T extends h> T t(Class<T> cls) {
        return items.isEmpty() ? null : cls.cast(items.get(selectedItemPosition));
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        selectedItemPosition = Math.max(0, Math.min(position, items.size() - 1));
        invalidate();
    }

    /** Curved: items shrink and fade with their distance from the centre, as on a wheel. */
    public void setCurved(boolean curved) {
        this.curved = curved;
        invalidate();
    }

    public void setOnSelectedItemChangedListener(OnSelectedItemChangedListener listener) {
        onSelectedItemChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int previous = selectedItemPosition;
                // On release this stub jumps straight to the item nearest the rounded drag
                // distance, with no fling or animation, unlike the library's PickerView, which
                // keeps scrolling after a fling.
                setSelectedItemPosition(selectedItemPosition - Math.round(dragOffset / itemHeight));
                dragOffset = 0;
                if (selectedItemPosition != previous) {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(items.get(selectedItemPosition));
                    }
                    if (onSelectedItemChangedListener != null) {
                        onSelectedItemChangedListener.onSelectedItemChanged(this, previous, selectedItemPosition);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selectedItemPosition) * itemHeight + dragOffset;
            float distance = Math.min(Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f + 1)), 1f);
            if (distance >= 1f) {
                continue;
            }
            float scale = curved ? 1f - distance / 2 : 1f;
            paint.setTextSize(textSize * scale);
            paint.setColor(Color.argb((int) (255 * (1f - distance * 0.7f)), 0x33, 0x33, 0x33));
            canvas.drawText(items.get(i).getText(), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
