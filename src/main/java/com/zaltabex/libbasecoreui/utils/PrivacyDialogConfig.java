package com.zaltabex.libbasecoreui.utils;

public class PrivacyDialogConfig {
    public static final int DIALOG_STYLE_WHITE_1 = 1;

    public interface PrivacyDialogListener {
        void cancel();

        void confirm();

        /** Called instead of opening the user agreement when the dialog uses a custom jump. */
        void clickAgreementText();

        /** Called instead of opening the privacy policy when the dialog uses a custom jump. */
        void clickPrivacyText();
    }
}
