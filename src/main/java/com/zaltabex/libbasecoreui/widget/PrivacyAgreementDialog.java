/*
 * Consent dialog built from the options gathered by PrivacyDialogBuilder. onCreate lays it out at
 * 85% of the screen width, formats the consent text with the company and app names, and makes the
 * two protocol titles in it clickable. The cancel and confirm buttons each dismiss the dialog
 * before they call the listener.
 */
package com.zaltabex.libbasecoreui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.constants.ConfigConstants;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyDialogConfig;

/**
 * Privacy consent dialog. Agreeing stores the consent flag before the listener hears of it.
 */
public class PrivacyAgreementDialog extends Dialog {
    /**
     * All options are fixed at construction and read in onCreate and in the link spans.
     */
    private final Activity activity;
    private final int dialogStyle;
    private final String title;
    private final String companyName;
    private final String appName;
    private final String cancelName;
    private final String confirmName;
    private final boolean customJump;
    private final PrivacyDialogConfig.PrivacyDialogListener listener;

    public PrivacyAgreementDialog(Activity activity, int dialogStyle, String title, String companyName,
                                  String appName, String cancelName, String confirmName, boolean customJump,
                                  PrivacyDialogConfig.PrivacyDialogListener listener) {
        super(activity);
        this.activity = activity;
        this.dialogStyle = dialogStyle;
        this.title = title;
        this.companyName = companyName;
        this.appName = appName;
        this.cancelName = cancelName;
        this.confirmName = confirmName;
        this.customJump = customJump;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_dialog_privacy);
        // A transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // e.g. a 1080px-wide screen gives a 918px-wide dialog, as tall as its content.
        getWindow().setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the white style sets a background here; other values keep the layout's own.
        if (dialogStyle == PrivacyDialogConfig.DIALOG_STYLE_WHITE_1) {
            findViewById(R.id.layoutPrivacyRoot).setBackgroundResource(R.drawable.core_bg_dialog_white);
        }
        ((TextView) findViewById(R.id.tvPrivacyTitle)).setText(title);

        // The company name fills the first placeholder of core_privacy_content and the app name
        // the second.
        String text = activity.getString(R.string.core_privacy_content, companyName, appName);
        SpannableString content = new SpannableString(text);
        link(content, text, "《用户协议》", PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL);
        link(content, text, "《隐私政策》", PrivacyConstantsUtils.ProtocolType.PRIVACY_PROTOCOL);
        TextView tvContent = findViewById(R.id.tvPrivacyContent);
        tvContent.setText(content);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvCancel = findViewById(R.id.tvPrivacyCancel);
        tvCancel.setText(cancelName);
        // Cancel saves no flag, so this path leaves the stored consent as it was.
        tvCancel.setOnClickListener(v -> {
            dismiss();
            listener.cancel();
        });
        TextView tvConfirm = findViewById(R.id.tvPrivacyConfirm);
        tvConfirm.setText(confirmName);
        tvConfirm.setOnClickListener(v -> {
            // Saving before dismiss and confirm means the flag is already stored when the listener
            // runs.
            MmkvUtils.save(ConfigConstants.MMKVKEY.privacyDialogIsShow.name(), true);
            dismiss();
            listener.confirm();
        });
    }

    /**
     * Makes the first occurrence of word in the text a link whose tap depends on customJump and
     * type.
     */
    private void link(SpannableString content, String text, String word, PrivacyConstantsUtils.ProtocolType type) {
        int start = text.indexOf(word);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Without a custom jump, PrivacyWebActivity opens the page itself; with one, the
                // listener method that matches the type is called instead.
                if (!customJump) {
                    PrivacyWebActivity.start(activity, type);
                } else if (type == PrivacyConstantsUtils.ProtocolType.USER_PROTOCOL) {
                    listener.clickAgreementText();
                } else {
                    listener.clickPrivacyText();
                }
            }
        }, start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
