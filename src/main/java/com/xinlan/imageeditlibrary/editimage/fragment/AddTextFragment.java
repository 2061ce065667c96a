/*
 * Text panel: each edit in its input box is pushed to the activity's text sticker view, which is
 * shown while the panel is open. Applying draws that view into a copy of the main bitmap through
 * drawOver, or only returns when the view holds no text. Leaving hides the keyboard, clears the
 * input and hides the sticker view.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

public class AddTextFragment extends BaseEditCameraFragment {
    private EditText input;

    public static AddTextFragment newInstance() {
        return new AddTextFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(getContext());
        input.setHint("输入文字");
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, so the sticker view matches the box as the user types;
                // the setText("") in backToMain also sends an empty text through here.
                activity.mTextStickerView.setText(s.toString());
            }
        });
        return input;
    }

    @Override
    public void onShow() {
        activity.mode = EditCameraImageActivity.MODE_TEXT;
        activity.mTextStickerView.setVisibility(View.VISIBLE);
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input field is created in onCreateView, so hideInput can only be used after that has
        // run.
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public void applyTextImage() {
        if (activity.mTextStickerView.isEmpty()) {
            backToMain();
        } else {
            apply(drawOver(activity.mTextStickerView));
        }
    }

    @Override
    public void backToMain() {
        hideInput();
        input.setText("");
        activity.mTextStickerView.setVisibility(View.GONE);
        super.backToMain();
    }
}
