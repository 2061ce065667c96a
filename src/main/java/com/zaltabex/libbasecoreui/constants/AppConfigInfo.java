package com.zaltabex.libbasecoreui.constants;

public class AppConfigInfo {
    public static final String APPLICATION_ID = "com.zaltabex.makeup";
    public static final String CHANNEL = "official";
    public static final String APP_NAME = "美妆小技巧";
    public static final String APP_COMPANY = "Zaltabex科技有限公司";
}
