/*
 * Plays the item passed in the intent's "data" extra in a Jzvd player, and lists the items from
 * the bundled hzds.json asset that share its first-level category so the user can switch videos.
 * initVideoPlay sets the title and source, and startVideo is called only after it. An
 * accelerometer listener for Jzvd's auto-fullscreen is registered in onResume and removed in
 * onPause. onPause also releases every player, so playback stops whenever the screen leaves the
 * foreground.
 */
package com.zaltabex.module_home.video;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.utils.MyStatusBarUtils;
import com.zaltabex.module_home.adapter.HomeItemAdapter;
import com.zaltabex.module_home.ban.HomeItemBean;
import com.zaltabex.module_home.databinding.ActivityVideoBinding;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity {
    private ActivityVideoBinding binding;
    /**
     * Replaced by the filtered result in getData; onNewIntent checks its size before replaying.
     */
    List<HomeItemBean> list = new ArrayList<>();

    private SensorManager mSensorManager;
    private Jzvd.JZAutoFullscreenListener mSensorEventListener;
    private HomeItemAdapter adapter;

    /**
     * Index into the adapter data that onNewIntent replays; starts at 0.
     */
    int  currentPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyStatusBarUtils.setStatusBar(this,"#00000000");
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Null when the extra is absent; then nothing plays and no list is loaded, because both
        // steps are guarded below.
        HomeItemBean homeItemBean=getIntent().getParcelableExtra("data");

        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new Jzvd.JZAutoFullscreenListener();

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(null!=homeItemBean){
            initVideoPlay(homeItemBean);
            binding.jzVideo.startVideo();
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HomeItemAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeItemAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(HomeItemBean homeItemBean) {
                // A clicked item plays only when PublicFunction.checkCanUsedByPosition(1,true)
                // returns true; otherwise the click does nothing.
                if(PublicFunction.checkCanUsedByPosition(1,true)){
                    initVideoPlay(homeItemBean);
                    binding.jzVideo.startVideo();
                }
            }
        });
        if(null!=homeItemBean)getData(homeItemBean.kind_fst);
    }

    /**
     * Parses the whole asset on each call and keeps items whose kind_fst equals the argument, in
     * file order. For example, with kinds "A","B","A" and argument "A", the adapter gets the first
     * and third items. Items with a null kind_fst never match.
     */
    private void getData(String kind_fst) {
        List<HomeItemBean> data= GsonUtils.fromJson(getFileText("hzds.json","utf-8"),new TypeToken<List<HomeItemBean>>() {  }.getType());
        List<HomeItemBean> newdata=new ArrayList<>();
        //筛选掉一级分类不同的
        for (HomeItemBean homeItemBean:data) {
            if(kind_fst.equals(homeItemBean.kind_fst))newdata.add(homeItemBean);
        }
        list=newdata;
        adapter.setData(newdata);

    }

    /**
     * Sizes the buffer from available() and decodes it with the given charset. On IOException it
     * prints the trace and returns null.
     */
    public String getFileText(String filePath, String charsetName)  {
        try {
            InputStream is = getAssets().open(filePath);
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initVideoPlay(HomeItemBean homeItemBean){
        binding.tvTitle.setText(homeItemBean.field3);
        // Sets an empty title and the normal-screen mode, and uses JZMediaIjk as the playback
        // engine.
        binding.jzVideo.setUp(homeItemBean.oss_file,"", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
        // 视频画面的显示样式
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 传感器监听对象（重力感应）
        Sensor mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The shared JZAutoFullscreenListener receives accelerometer events so that Jzvd can
        // switch to fullscreen on rotation.
        mSensorManager.registerListener(mSensorEventListener, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(mSensorEventListener);
        // Clears saved progress before releasing all players.
        JZUtils.clearSavedProgress(this,null);
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;  // 如果Jz消费了该事件，则不继续父类操作
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view binding once the activity is destroyed.
        binding=null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The bound is checked against list, but the item is read from the adapter data. Both hold
        // the same filtered list after getData. With three items and currentPosition 0, the first
        // item replays. With an empty or null list, a short toast is shown and the activity
        // finishes.
        if(null!=list&&list.size()>currentPosition) {
            HomeItemBean homeItemBean=adapter.getData().get(currentPosition);
            initVideoPlay(homeItemBean);
            binding.jzVideo.startVideo();
        }else {
            ToastUtils.showShort("播放失败!");
            finish();
        }
    }
}
