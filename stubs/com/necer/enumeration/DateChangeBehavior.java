// Stand-in for the necer calendar library: what changed the calendar's date.
package com.necer.enumeration;

public enum DateChangeBehavior {
    CLICK, PAGE
}
