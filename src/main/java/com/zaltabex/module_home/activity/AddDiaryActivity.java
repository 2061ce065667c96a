/*
 * Lets the user write a diary entry with one cropped photo and store it through DiaryDbManager, or
 * edit an entry passed in as the "data" extra. Tapping ivZp runs applyPermission, then
 * selectPhoto, then openCropActivity. The crop result arrives in onActivityResult, which shows the
 * image and writes its path into entity as a one-element JSON list. Tapping tvFb runs save, which
 * checks that there is text and a photo, deletes the edited entry if there is one, stamps the
 * current time, stores entity, posts an update event and closes the screen.
 */
package com.zaltabex.module_home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.db.ClockInEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zaltabex.lib_pictureselect.utils.GlideLoadUtils;
import com.zaltabex.libbasecoreui.manager.DiaryDbManager;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.libbasecoreui.utils.TimeUtils;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.databinding.ActivityAddDiaryBinding;
import com.zaltabex.module_home.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AddDiaryActivity extends BaseActivity {
    private ActivityAddDiaryBinding binding;
    private RxPermissions rxPermissions;
    private Disposable dispose;
    /**
     * The entry being edited, or null when creating a new one. save deletes it before storing
     * entity, so an edit is a delete followed by a new insert.
     */
    private ClockInEntity oldEntity;
    /**
     * The entry that save stores. Its photos field holds a JSON array of paths and stays empty
     * until a crop finishes, unless it was copied from oldEntity.
     */
    private ClockInEntity entity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this, "#FFF5F5");
        binding = ActivityAddDiaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        rxPermissions = new RxPermissions(this);
        binding.ivZp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPermission();
            }
        });
        binding.tvFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        oldEntity= getIntent().getParcelableExtra("data");
        // A fresh object is filled field by field, so oldEntity keeps the values it was loaded
        // with when save later passes it to deleteClockInEntity.
        entity=new ClockInEntity();
        if (oldEntity!=null){
            entity.setCreate_time(oldEntity.getCreate_time());
            entity.setContent(oldEntity.getContent());
            entity.setPhotos(oldEntity.getPhotos());
            entity.setDate(oldEntity.getDate());
            entity.setDay(oldEntity.getDay());
            entity.setMonth(oldEntity.getMonth());
            binding.etContent.setText(entity.getContent());
            // Photos are stored as a JSON list of paths; only the first is shown, which matches
            // the single path that onActivityResult stores.
            List<String> list = GsonUtils.fromJson(entity.getPhotos(), new TypeToken<List<String>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                GlideLoadUtils.load(this, list.get(0), binding.ivPhoto);
            }
        }

    }

    private void save(){
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            showToast("请输入内容");
            return;
        }

        // An empty photos field means no crop has returned yet; when editing, the photos copied
        // from oldEntity pass this check.
        if (TextUtils.isEmpty(entity.getPhotos())){
            showToast("请选择图片");
            return;
        }
        if (oldEntity!=null){
            DiaryDbManager.getInstance().deleteClockInEntity(oldEntity);
        }
        entity.setContent(content);
        // Every date field is taken from the current time, so an edited entry is filed under the
        // day it is saved, not the day it was first written.
        entity.setCreate_time(System.currentTimeMillis());
        entity.setDate(System.currentTimeMillis());
        entity.setMonth( TimeUtils.dateMonthString(System.currentTimeMillis()));
        entity.setDay(TimeUtils.dateString( System.currentTimeMillis()));

        DiaryDbManager.getInstance().saveClockInEntity(entity);
        // Tells subscribers to UPDATE_CLOCK_IN_DIARY that the stored entries changed, so their
        // lists can reload.
        EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_CLOCK_IN_DIARY));
        showToast("保存成功");
        finish();

    }

    /**
     * minCount and maxCount are both 1, so the result holds one item and get(0) is the chosen
     * photo.
     */
    private void selectPhoto() {
        PhotoSelectorBuilder.builder(this)
                .mode(PhotoConfig.Mode.PHOTO)
                .minCount(1)
                .maxCount(1)
                .listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
                    @Override
                    public void onResult(List<SelectMediaEntity> selectMediaEntities) {
                        openCropActivity(selectMediaEntities.get(0).getTargetPath());
                    }
                });
    }


    /**
     * 打开裁剪页面
     */
    public void openCropActivity(String url) {
        //裁剪后图片名字
        String prefix = "Crop";
        // The output name is "Crop", then the current time to the second in yyyyMMdd_HHmmss form,
        // then ".jpg". The file goes into the folder from FileUtils.getImageFolderPath.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
        String picName = prefix + sdf.format(new Date()) + ".jpg";
        Uri sourceUri = Uri.fromFile(new File(url));
        Uri destinationUri = Uri.fromFile(new File(FileUtils.getImageFolderPath(), picName));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);//格式
        options.setHideBottomControls(true);//隐藏下部操作控件
        options.setFreeStyleCropEnabled(false);//是否可以自由移动截图框
        options.setCompressionQuality(100);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.stateColor));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.stateColor));
        // The crop frame is fixed at 2:1 width to height because free-style cropping is off.
        // start(this) returns the result to onActivityResult under UCrop.REQUEST_CROP.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(2, 1)
                .withOptions(options)
                .start(this);
    }

    /**
     * On API 23 and later, storage access must be granted at run time. If the user refuses,
     * granted is false and the picker does not open.
     */
    private void applyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
               selectPhoto();
            } else {
                dispose = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                       selectPhoto();
                    }
                });
            }
        } else {
           selectPhoto();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop or any other request leaves entity untouched, so an earlier photo is
        // kept.
        if (resultCode == RESULT_OK) {
            //裁剪后返回
            if (requestCode== UCrop.REQUEST_CROP){
                Uri resultUri = UCrop.getOutput(data);//获得图片地址包装类
                String outputPath = resultUri.getPath();
                GlideLoadUtils.load(this, outputPath, binding.ivPhoto);
                // Each successful crop replaces the whole photo list with this one path.
                List<String> list = new ArrayList<>();
                list.add(outputPath);
                String json = GsonUtils.toJson(list);
                entity.setPhotos(json);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }
}
