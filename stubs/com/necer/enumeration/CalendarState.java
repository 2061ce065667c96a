// Stand-in for the necer calendar library: the calendar shows one week.
package com.necer.enumeration;

public enum CalendarState {
    WEEK
}
