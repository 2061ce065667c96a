/*
 * A centered two-button dialog built on BaseDialogFragment, in which the layout's tv_cancel and
 * tv_determine views report to an optional MessageDialogListener and then close the dialog.
 */
package com.zaltabex.module_home.dialogfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.zaltabex.module_home.R;
import com.zenvatro.lsx_ui_lib.BaseDialogFragment;

public class MessageDialogFragment extends BaseDialogFragment {

    /**
     * Optional callback that may stay null, in which case both buttons only dismiss; it is read at
     * click time, so it must be set before the user taps.
     */
    MessageDialogListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_fragment_message;
    }

    @Override
    public void initView(Context context, View parent, AttributeSet attrs) {
        // Each handler calls the listener first and dismisses afterwards, so the callback runs
        // while the dialog is still attached.
        parent.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onLeftClick();
                }
                dismiss();
            }
        });

        parent.findViewById(R.id.tv_determine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onRightClick();
                }
                dismiss();
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initEvent(Context context) {

    }

    public void setMessageDialogListener(MessageDialogListener listener){
        this.listener = listener;
    }

    /**
     * onLeftClick is fired by tv_cancel and onRightClick by tv_determine.
     */
    public interface MessageDialogListener{
        void onLeftClick();
        void onRightClick();
    }

}
