// Stand-in for the necer calendar library's NCalendar view, folded to the checked day's week (the only state the app sets).
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;

import org.joda.time.LocalDate;

public class NCalendar extends BaseCalendar {

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        render();
    }

    public void setCalendarState(CalendarState state) {
        render();
    }

    @Override
    protected LocalDate movePage(LocalDate date, int pages) {
        return date.plusWeeks(pages);
    }

    @Override
    protected LocalDate firstShownDay() {
        return pageDate.minusDays(pageDate.getDayOfWeek() % 7);
    }

    @Override
    protected int rowCount() {
        return 1;
    }
}
