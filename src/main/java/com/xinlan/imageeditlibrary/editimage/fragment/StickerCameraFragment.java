/*
 * Sticker panel: it lists each entry of the sticker asset folder as a tappable thumbnail. Each tap
 * decodes that asset again and adds it to the activity's sticker view. Applying draws the placed
 * stickers into a copy of the main bitmap through drawOver, and leaving clears and hides the
 * sticker view.
 */
package com.xinlan.imageeditlibrary.editimage.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stickers are the images in the assets folder "stickers"; a tap places one on the sticker view.
 */
public class StickerCameraFragment extends BaseEditCameraFragment {
    private static final String DIR = "stickers";

    public static StickerCameraFragment newInstance() {
        return new StickerCameraFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getContext());
        try {
            // A failed listing is ignored, which leaves the row empty. An entry that will not
            // decode gets an ImageView with no bitmap; tapping it adds nothing.
            for (String name : activity.getAssets().list(DIR)) {
                String path = DIR + "/" + name;
                ImageView item = new ImageView(getContext());
                item.setImageBitmap(load(path));
                item.setContentDescription(name);
                item.setPadding(16, 16, 16, 16);
                // path is declared anew on each pass of the loop, so each item's listener keeps
                // its own asset path.
                item.setOnClickListener(v -> selectedStickerItem(path));
                row.addView(item);
            }
        } catch (IOException ignored) {
        }
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        scroll.addView(row);
        return scroll;
    }

    @Override
    public void onShow() {
        activity.mode = EditCameraImageActivity.MODE_STICKERS;
        activity.mStickerView.setVisibility(View.VISIBLE);
    }

    public void selectedStickerItem(String path) {
        // Decoding again on each tap gives every placed sticker its own bitmap; a null result from
        // a failed read adds nothing.
        Bitmap bitmap = load(path);
        if (bitmap != null) {
            activity.mStickerView.addBitImage(bitmap);
        }
    }

    private Bitmap load(String path) {
        try (InputStream in = activity.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void applyStickers() {
        if (activity.mStickerView.isEmpty()) {
            backToMain();
        } else {
            apply(drawOver(activity.mStickerView));
        }
    }

    @Override
    public void backToMain() {
        activity.mStickerView.clear();
        activity.mStickerView.setVisibility(View.GONE);
        super.backToMain();
    }
}
