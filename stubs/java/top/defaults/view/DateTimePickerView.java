// Stand-in for PickerView's DateTimePickerView (top.defaults.view, picker-view; not served): year,
// month and day wheels for a date between the start and end dates (default: today, 1900 to 2100).
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimePickerView extends LinearLayout {

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private static final class Value implements PickerView.h {
        final int value;

        Value(int value) {
            this.value = value;
        }

        @Override
        public String getText() {
            return String.valueOf(value);
        }
    }

    private final PickerView yearWheel;
    private final PickerView monthWheel;
    private final PickerView dayWheel;
    private Calendar startDate = date(1900, Calendar.JANUARY, 1);
    private Calendar endDate = date(2100, Calendar.DECEMBER, 31);
    private Calendar selectedDate = dayOf(Calendar.getInstance());
    private OnSelectedDateChangedListener listener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // This stub builds only year, month and day wheels, whereas the library's
        // DateTimePickerView can also show hour and minute wheels, chosen by its type.
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        refresh();
    }

    private PickerView addWheel() {
        PickerView wheel = new PickerView(getContext());
        wheel.setOnSelectedItemChangedListener((pickerView, previous, position) -> {
            Calendar picked = date(yearWheel.t(Value.class).value, monthWheel.t(Value.class).value - 1, 1);
            picked.set(Calendar.DAY_OF_MONTH, Math.min(dayWheel.t(Value.class).value,
                    picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
            selectedDate = picked;
            refresh();
            if (listener != null) {
                listener.onSelectedDateChanged(getSelectedDate());
            }
        });
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setCurved(boolean curved) {
        yearWheel.setCurved(curved);
        monthWheel.setCurved(curved);
        dayWheel.setCurved(curved);
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = dayOf(startDate);
        refresh();
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = dayOf(endDate);
        refresh();
    }

    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = dayOf(selectedDate);
        refresh();
    }

    public Calendar getSelectedDate() {
        return (Calendar) selectedDate.clone();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.listener = listener;
    }

    /** Keeps the selection within the start and end dates and lists the choices around it. */
    private void refresh() {
        if (selectedDate.before(startDate)) {
            selectedDate = (Calendar) startDate.clone();
        } else if (selectedDate.after(endDate)) {
            selectedDate = (Calendar) endDate.clone();
        }
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        boolean firstYear = year == startDate.get(Calendar.YEAR);
        boolean lastYear = year == endDate.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == startDate.get(Calendar.MONTH);
        boolean lastMonth = lastYear && month == endDate.get(Calendar.MONTH);
        fill(yearWheel, startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR), year);
        fill(monthWheel, firstYear ? startDate.get(Calendar.MONTH) + 1 : 1,
                lastYear ? endDate.get(Calendar.MONTH) + 1 : 12, month + 1);
        fill(dayWheel, firstMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? endDate.get(Calendar.DAY_OF_MONTH) : selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH));
    }

    private static void fill(PickerView wheel, int from, int to, int selected) {
        List<Value> numbers = new ArrayList<>();
        for (int value = from; value <= to; value++) {
            numbers.add(new Value(value));
        }
        wheel.C(numbers, null);
        wheel.setSelectedItemPosition(selected - from);
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private static Calendar dayOf(Calendar calendar) {
        return date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
