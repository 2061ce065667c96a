// Stand-in for the necer calendar library: SINGLE_DEFAULT_CHECKED keeps exactly one day checked.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED
}
