// Stand-in for the necer calendar library: a Sunday-first grid of days; a tap checks a day, a fling turns the page.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends LinearLayout {

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    protected LocalDate pageDate = new LocalDate();
    private LocalDate checkedDate;
    private CheckModel checkModel;
    private OnCalendarChangedListener listener;
    private final GestureDetector detector;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pages turn here only on a fling that is faster across than down, and a leftward fling
        // moves forward; the library's BaseCalendar is a ViewPager and turns pages by swiping.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                turnPage(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    protected abstract LocalDate movePage(LocalDate date, int pages);

    protected abstract LocalDate firstShownDay();

    protected abstract int rowCount();

    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        if (checkedDate == null) {
            checkedDate = new LocalDate();
            pageDate = checkedDate;
        }
        render();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (detector.onTouchEvent(ev)) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void turnPage(int pages) {
        pageDate = movePage(pageDate, pages);
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            checkedDate = movePage(checkedDate, pages);
        }
        changed(DateChangeBehavior.PAGE);
    }

    private void changed(DateChangeBehavior behavior) {
        render();
        if (listener != null) {
            listener.onCalendarChange(this, pageDate.getYear(), pageDate.getMonthOfYear(), checkedDate, behavior);
        }
    }

    protected void render() {
        removeAllViews();
        LinearLayout header = new LinearLayout(getContext());
        for (String name : WEEK_DAYS) {
            header.addView(cell(name, Color.parseColor("#804D4D4D")), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header);
        LocalDate today = new LocalDate();
        LocalDate day = firstShownDay();
        for (int r = 0; r < rowCount(); r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                final LocalDate date = day;
                boolean checked = date.equals(checkedDate);
                int color = checked ? Color.WHITE : date.equals(today) ? Color.parseColor("#FF6F91")
                        : date.getMonthOfYear() == pageDate.getMonthOfYear() ? Color.parseColor("#4D4D4D") : Color.parseColor("#B3B3B3");
                TextView cell = cell(String.valueOf(date.getDayOfMonth()), color);
                if (checked) {
                    cell.setBackgroundColor(Color.parseColor("#FF6F91"));
                }
                cell.setOnClickListener(v -> {
                    if (!date.equals(checkedDate)) {
                        checkedDate = date;
                        pageDate = date;
                        changed(DateChangeBehavior.CLICK);
                    }
                });
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(row);
        }
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }
}
