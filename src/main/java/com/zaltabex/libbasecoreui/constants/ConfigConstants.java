package com.zaltabex.libbasecoreui.constants;

public class ConfigConstants {
    public enum MMKVKEY {
        privacyDialogIsShow, adStatus, payStatus, adInfo, isLogin, isVip, permissionApplyTime
    }
}
