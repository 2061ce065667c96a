package com.zaltabex.lib_pictureselect;

import androidx.fragment.app.FragmentActivity;

import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect.interfaces.OnSelectResultListener;

import java.util.List;

/**
 * Lets the user pick media with the system picker; listener() starts the pick.
 */
public class PhotoSelectorBuilder {

    private final FragmentActivity activity;
    private PhotoConfig.Mode mode = PhotoConfig.Mode.PHOTO;
    private int minCount = 1;
    private int maxCount = 1;

    private PhotoSelectorBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PhotoSelectorBuilder builder(FragmentActivity activity) {
        return new PhotoSelectorBuilder(activity);
    }

    public PhotoSelectorBuilder mode(PhotoConfig.Mode mode) {
        this.mode = mode;
        return this;
    }

    public PhotoSelectorBuilder minCount(int minCount) {
        this.minCount = minCount;
        return this;
    }

    public PhotoSelectorBuilder maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public void listener(OnSelectResultListener<List<SelectMediaEntity>> listener) {
        PhotoSelectFragment fragment = new PhotoSelectFragment();
        fragment.mode = mode;
        fragment.minCount = minCount;
        fragment.maxCount = maxCount;
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PhotoSelectFragment").commitNow();
        fragment.pick();
    }
}
