/*
 * Hub for four photo tools opened from the mzlj, mhlj, hfx and yjkt views. onClick applies each
 * view's access rule, applyPermission secures storage permission on Android 6.0 and later, and
 * goTools opens a single-photo picker whose result is routed by the index that started the chain.
 * Indexes 0 and 2 open the image editor in filter or sticker mode, 1 opens the image-repair route
 * and 3 opens KoutuActivity. The mhlj tool can also be unlocked by a rewarded video offered in
 * showAdDialog, whose completion sets the static SwitchConfig.KEY_JILI_VIDEO_AD flag.
 */
package com.zaltabex.module_home.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_pictureselect.PhotoSelectorBuilder;
import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect.interfaces.OnSelectResultListener;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.constants.SwitchConfig;
import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelFragment2;
import com.zaltabex.module_home.R;
import com.zaltabex.module_home.activity.KoutuActivity;
import com.zaltabex.module_home.databinding.FragmentDressUpBinding;
import com.zaltabex.module_home.model.HomePageModel;
import com.sy.module_ad_switch_manager.AdSwitchManger;
import com.sy.module_ad_switch_manager.OnVideoAdListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.editimage.ui.MyImageEditActivity;
import com.xinlan.imageeditlibrary.editimage.utils.FileUtil;

import java.util.List;

@Route(path = "/home/route/DRESS_UP_PAGE")
public class DressUpFragment extends BaseViewModelFragment2<HomePageModel, FragmentDressUpBinding>
        implements View.OnClickListener {

    /**
     * Bound to this fragment in initView, and applyPermission depends on it, so clicks must come
     * after initView.
     */
    private RxPermissions rxPermissions;
    /**
     * Holds at most one ad dialog, because hideCommonTipDialog clears the old one before a new one
     * is built.
     */
    private CommonTipsDialog commonTipsDialog;

    @Override
    protected HomePageModel createViewModel() {
        return new HomePageModel();
    }

    @Override
    protected FragmentDressUpBinding createViewBinding() {
        return FragmentDressUpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        rxPermissions = new RxPermissions(this);
        binding.mzlj.setOnClickListener(this);
        binding.mhlj.setOnClickListener(this);
        binding.hfx.setOnClickListener(this);
        binding.yjkt.setOnClickListener(this);
    }

    /**
     * type passes unchanged to goTools. The request runs only if read or write storage permission
     * is missing, and the tool opens only when both are granted, so a denial ends silently. Below
     * API 23 the runtime check is skipped because permissions are granted at install.
     */
    private void applyPermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        goTools(type);
                    }
                });
            } else {
                goTools(type);
            }
        } else {
            goTools(type);
        }
    }

    private void goTools(int index) {
        // The picker is limited to photos with exactly one selection (min and max both 1), so the
        // handler reads the first entry.
        PhotoSelectorBuilder.builder(getActivity())
                .mode(PhotoConfig.Mode.PHOTO)
                .maxCount(1)
                .minCount(1)
                .listener(new OnSelectResultListener<List<SelectMediaEntity>>() {
                    @Override
                    public void onResult(List<SelectMediaEntity> result) {
                        SelectMediaEntity entity = result.get(0);
                        if (index == 0) {
                            // A new output path is requested for each edit session.
                            String outPath = FileUtil.getImageOutputPath();
                            EditImageActivity.start(getActivity(), MyImageEditActivity.class, result.get(0), outPath, EditCameraImageActivity.MODE_FILTER);
                        } else if (index == 1) {
                            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes, so a 6 MB image
                            // shows a toast and nothing opens.
                            if (entity.getSize() > 1024 * 1024 * 5) {
                                showToast("选择的图片不能大于5MB！");
                            } else {
                                // The entity goes as a Serializable extra along with type 1002 to
                                // whatever activity is registered at this route.
                                ARouter.getInstance()
                                        .build("/imagerepair/route/ACTIVITY_IMAGE_REPAIR")
                                        .withSerializable("entity", entity)
                                        .withInt("type", 1002).navigation();
                            }
                        } else if (index == 2) {
                            String outPath = FileUtil.getImageOutputPath();
                            EditImageActivity.start(getActivity(), MyImageEditActivity.class, result.get(0), outPath, EditCameraImageActivity.MODE_STICKERS);
                        } else if (index == 3) {
                            Intent intent = new Intent(getActivity(), KoutuActivity.class);
                            // Only the target path string is passed, unlike the editor branches,
                            // which receive the whole entity.
                            intent.putExtra("path", result.get(0).getTargetPath());
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * The two buttons are separate unlock paths: cancel runs tool 1 if the position-2 check
     * passes, and confirm plays the rewarded video.
     */
    private void showAdDialog() {
        hideCommonTipDialog();
        commonTipsDialog = new CommonTipsDialog(getActivity(),
                "完整观看视频广告可免费解锁", "开通会员", "观看广告");
        commonTipsDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PublicFunction.checkCanUsedByPosition(2, true)) {
                    applyPermission(1);
                }
            }
        });
        commonTipsDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonTipsDialog.dismiss();
                AdSwitchManger.loadRewardVideoAd(getActivity(), new OnVideoAdListener() {
                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onVideoComplete() {
                        // Only a completed video sets the flag, and it does not open the tool, so
                        // the next mhlj tap goes straight to applyPermission(1). Every other
                        // callback ignores the outcome.
                        SwitchConfig.KEY_JILI_VIDEO_AD = true;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onAdLoadError() {

                    }

                    @Override
                    public void onRewardVerify() {

                    }
                });
            }
        });
        commonTipsDialog.show();
    }

    private void hideCommonTipDialog() {
        // The null check lets this run before any dialog has been created.
        if (null != commonTipsDialog) {
            commonTipsDialog.dismiss();
            commonTipsDialog = null;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // mzlj and hfx each need checkCanUsedByPosition(2, true) to pass before their tool starts.
        if (v.getId() == R.id.mzlj) {
            if (PublicFunction.checkCanUsedByPosition(2, true)) {
                applyPermission(0);
            }
        } else if (v.getId() == R.id.mhlj) {
            // Order matters: an earned reward or VIP status skips every check, the ad dialog is
            // offered only when SwitchKeyUtils reports ads on, and the position-2 check is the
            // fallback when ads are off.
            if (SwitchConfig.KEY_JILI_VIDEO_AD || UserInfoUtils.getInstance().isVip()) {
                applyPermission(1);
            } else if (SwitchKeyUtils.getAdStatus()) {
                showAdDialog();
            } else if (PublicFunction.checkCanUsedByPosition(2, true)) {
                applyPermission(1);
            }
        }else if (v.getId() == R.id.hfx){
            if (PublicFunction.checkCanUsedByPosition(2, true)) {
                applyPermission(2);
            }
        }else if (v.getId() == R.id.yjkt){
            // yjkt opens its tool with no position check.
            applyPermission(3);
        }
    }
}
