// Stand-in for the necer calendar library: whether the calendar shows one week or its whole month.
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH
}
