package com.zaltabex.lib_data.constants;

public class EventBusConstants {
    public static final int UPDATE_CLOCK_IN_DIARY = 1001;
    public static final int REGISTER_SUCCESS = 2001;
    public static final int LOGIN_SUCCESS = 2002;
    public static final int LOGIN_OUT = 2003;
    public static final int DELETE_USER = 2004;
    public static final int UPDATE_USER_INFO = 2005;
}
