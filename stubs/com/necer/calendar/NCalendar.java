// Stand-in for the necer calendar library's NCalendar view: folded to the checked day's week or showing its month.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.enumeration.CalendarState;

import org.joda.time.Days;
import org.joda.time.LocalDate;

public class NCalendar extends BaseCalendar {

    private CalendarState state = CalendarState.MONTH;

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        render();
    }

    public void setCalendarState(CalendarState state) {
        this.state = state;
        render();
    }

    @Override
    protected LocalDate movePage(LocalDate date, int pages) {
        return state == CalendarState.WEEK ? date.plusWeeks(pages) : date.plusMonths(pages);
    }

    @Override
    protected LocalDate firstShownDay() {
        LocalDate start = state == CalendarState.WEEK ? pageDate : pageDate.withDayOfMonth(1);
        return start.minusDays(start.getDayOfWeek() % 7);
    }

    @Override
    protected int rowCount() {
        if (state == CalendarState.WEEK) {
            return 1;
        }
        return Days.daysBetween(firstShownDay(), pageDate.dayOfMonth().withMaximumValue()).getDays() / 7 + 1;
    }
}
