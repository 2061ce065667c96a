/*
 * Loads a photo from a path given in the launching Intent, decodes a downsampled copy on a
 * background task and shows it in a zoomable view, with a horizontal list of edit tools below it.
 * Picking a tool, or the edit type passed in the Intent, hides the title bar and list and shows
 * that tool's fragment in a shared container. The public `mode` field, which this class only
 * reads, routes the apply button, the cancel button and back presses to the fragment for that
 * mode. Edits hand a new bitmap to changeMainBitmap, which counts them. Saving writes the current
 * bitmap on a background task, asks the media scanner to index the file and finishes.
 */
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.xinlan.imageeditlibrary.BaseActivity;
import com.xinlan.imageeditlibrary.R;
import com.xinlan.imageeditlibrary.editimage.adapter.FuncAdapter;
import com.xinlan.imageeditlibrary.editimage.fragment.AddTextFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.BaseEditCameraFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.BeautyFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.CropFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.FilterListCameraFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.PaintFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.RotateFragment;
import com.xinlan.imageeditlibrary.editimage.fragment.StickerCameraFragment;
import com.xinlan.imageeditlibrary.editimage.model.FuncBean;
import com.xinlan.imageeditlibrary.editimage.utils.BitmapUtils;
import com.xinlan.imageeditlibrary.editimage.utils.FileUtil;
import com.xinlan.imageeditlibrary.editimage.view.CropImageView;
import com.xinlan.imageeditlibrary.editimage.view.CustomPaintView;
import com.xinlan.imageeditlibrary.editimage.view.RotateImageView;
import com.xinlan.imageeditlibrary.editimage.view.StickerView;
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch;
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍摄图片编辑界面
 *
 */
public class EditCameraImageActivity extends BaseActivity {
    /**
     * Intent extra keys read in getData: FILE_PATH is the source image, EXTRA_OUTPUT is the path
     * the save task writes to, TIE_ZHI_PATH is a sticker to preselect, and EDIT_TYPE is the MODE_
     * value of the tool to open on start.
     */
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    public static final String SAVE_FILE_PATH = "save_file_path";
    public static final String TIE_ZHI_PATH = "tie_zhi_path";
    public static final String IMAGE_IS_EDIT = "image_is_edit";
    public static final String EDIT_TYPE = "edit_type";
    public String filePath;
    public String saveFilePath;
    /**
     * Chooses which fragment the apply, cancel and back actions go to. MODE_NONE means the
     * function list is showing, and back then leads to leaving the screen.
     */
    public int mode = MODE_NONE;

    /**
     * Half the screen size in pixels, used as the target size when the source image is decoded, so
     * the displayed bitmap is sampled down rather than loaded at full resolution.
     */
    private int imageWidth, imageHeight;
    private LoadImageTask mLoadImageTask;
    private SaveImageTask mSaveImageTask;
    private FuncAdapter funcAdapter;

    public ImageViewTouch mainImage;
    private RecyclerView funcList;
    private TextView funcName;
    public StickerView mStickerView;
    public CropImageView mCropPanel;
    public RotateImageView mRotatePanel;
    public TextStickerView mTextStickerView;
    public CustomPaintView mPaintView;
    private ImageView apply;
    private ImageView cancel;
    private TextView save;
    private ImageView back;
    /**
     * The current edited image. It is replaced only through changeMainBitmap, and it is the bitmap
     * savePicture writes out.
     */
    private Bitmap mainBitmap;

    private RelativeLayout edit_layout;
    private LinearLayout func_layout;
    public StickerCameraFragment mStickerCameraFragment;
    public FilterListCameraFragment mFilterListCameraFragment;
    public AddTextFragment mAddTextFragment;
    public CropFragment mCropFragment;
    public RotateFragment mRotateFragment;
    public PaintFragment mPaintFragment;
    public BeautyFragment mBeautyFragment;

    /**
     * These values match the func field of the FuncBean items built in getFuncData, so one number
     * chooses both the list entry and the fragment shown by showFragmentByFuncbean.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_STICKERS = 1;// 贴图模式
    public static final int MODE_FILTER = 2;// 滤镜模式
    public static final int MODE_CROP = 3;// 剪切模式
    public static final int MODE_ROTATE = 4;// 旋转模式
    public static final int MODE_TEXT = 5;// 添加文字模式
    public static final int MODE_PAINT = 6;// 涂鸦模式
    public static final int MODE_BEAUTY = 7;//美颜

    /**
     * mOpTimes counts edits applied with isAddDirty set. At zero, saving is refused and the screen
     * can be left without a prompt. isBeenSaved becomes true after a successful save and false
     * again on the next counted edit.
     */
    protected int mOpTimes = 0;
    protected boolean isBeenSaved = false;
    private EditCameraImageActivity mContext;
    private RelativeLayout titlebar;
    /**
     * Sticker path from the Intent. It is cleared after its first use, so reopening the sticker
     * tool later does not preselect it again.
     */
    private String tiezhiPath;

    /**
     * A null or empty filePath shows a toast and starts nothing. No EDIT_TYPE extra is put here,
     * so getData reads -1, getFuncItemByType finds no item for -1 and returns null, and no tool
     * opens automatically.
     */
    public static void startForResult(Activity activity, Class<? extends EditCameraImageActivity> clazz, String filePath,
                                      String saveFilePath, int requestCode) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(activity, R.string.no_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent it = new Intent(activity, clazz);
        it.putExtra(EditCameraImageActivity.FILE_PATH, filePath);
        it.putExtra(EditCameraImageActivity.EXTRA_OUTPUT, saveFilePath);
        activity.startActivityForResult(it, requestCode);
    }


    public static void start(Activity activity, Class<? extends EditCameraImageActivity> clazz, String filePath,
                             String saveFilePath, int editType) {
        // Same as the full overload, with no sticker to preselect.
        start(activity, clazz, filePath, saveFilePath, null, editType);

    }

    public static void start(Activity activity, Class<? extends EditCameraImageActivity> clazz, String filePath,
                             String saveFilePath, String tiezhiPath, int editType) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(activity, R.string.no_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent it = new Intent(activity, clazz);
        it.putExtra(EditCameraImageActivity.FILE_PATH, filePath);
        it.putExtra(EditCameraImageActivity.EXTRA_OUTPUT, saveFilePath);
        it.putExtra(EditCameraImageActivity.EDIT_TYPE, editType);
        // The sticker extra is only added when a path is given, so getStringExtra returns null for
        // it otherwise.
        if (!TextUtils.isEmpty(tiezhiPath)) {
            it.putExtra(EditCameraImageActivity.TIE_ZHI_PATH, tiezhiPath);
        }
        activity.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up views. initView must
        // run before getData, because getData needs the mFuncItems cache and the decode size that
        // initView sets up.
        super.onCreate(savedInstanceState);
        checkInitImageLoader();
        setContentView(R.layout.activity_edit_camera_image);

        setStatusBar();

        initView();
        getData();
    }

    private void setStatusBar() {
        // On API 23 and above the status bar is drawn white with dark icons through window flags.
        // Older versions fall back to StatusBarUtil, which only sets the colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.WHITE);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        }

    }


    private void getData() {
        filePath = getIntent().getStringExtra(FILE_PATH);
        saveFilePath = getIntent().getStringExtra(EXTRA_OUTPUT);
        tiezhiPath = getIntent().getStringExtra(EditCameraImageActivity.TIE_ZHI_PATH);
        final int editType = getIntent().getIntExtra(EDIT_TYPE, -1);
        // The tool is opened 300 ms later on the main thread. This delay runs independently of the
        // image load started on the next line.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragmentByType(editType);
            }
        }, 300);
        loadImage(filePath);
    }

    /**
     * Maps a MODE_ number to its list item, then opens it. An unknown type, such as the default
     * -1, gives null and leaves the function list showing.
     */
    private void showFragmentByType(int type) {
        FuncBean item = getFuncItemByType(type);
        showFragmentByFuncbean(item);
    }

    private void showFragmentByFuncbean(FuncBean item) {
        if (item == null) {
            return;
        }
        // The edit bar is shown before the switch. A func value that matches no case would
        // therefore switch the bars without adding a fragment.
        showEdit(item.getName());
        switch (item.getFunc()) {
            case MODE_PAINT:
                showPaintFragment();
                break;
            case MODE_STICKERS:
                showStickerFragment();

                break;
            case MODE_FILTER:
                showFilterListFragment();
                break;
            case MODE_CROP:
                showCropFragment();
                break;
            case MODE_ROTATE:
                showRotateFragment();
                break;
            case MODE_TEXT:
                showAddTextFragment();
                break;
            case MODE_BEAUTY:
                showBeautyFragment();
                break;
        }
    }


    @SuppressWarnings("deprecation")
    private void initView() {
        mContext = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // For example, a 1080×1920 display gives a decode target of 540×960.
        imageWidth = dm.widthPixels / 2;
        imageHeight = dm.heightPixels / 2;

        apply = findViewById(R.id.apply);
        apply.setOnClickListener(new ApplyBtnClick());

        save = findViewById(R.id.save_btn);
        save.setOnClickListener(new SaveBtnClick());

        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new CancelBtnClick());

        mainImage = findViewById(R.id.main_image);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mStickerView = findViewById(R.id.sticker_panel);
        mCropPanel = findViewById(R.id.crop_panel);
        mRotatePanel = findViewById(R.id.rotate_panel);
        mTextStickerView = findViewById(R.id.text_sticker_panel);
        mPaintView = findViewById(R.id.custom_paint_view);
        funcList = findViewById(R.id.list);
        funcName = findViewById(R.id.title);

        titlebar = findViewById(R.id.titlebar);
        edit_layout = findViewById(R.id.edit_layout);
        func_layout = findViewById(R.id.func_layout);

        funcList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // getFuncData also fills the mFuncItems cache, which getFuncItemByType later searches.
        // Building the adapter here is what makes automatic opening by type possible.
        funcAdapter = new FuncAdapter(getFuncData());
        funcList.setAdapter(funcAdapter);
        funcAdapter.setFuncSelectListener(new FuncAdapter.FuncSelectListener() {
            @Override
            public void func(FuncBean item) {
                showFragmentByFuncbean(item);
            }
        });

        mainImage.setFlingListener(new ImageViewTouch.OnImageFlingListener() {
            @Override
            public void onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                float velocityY) {
                // Positive Y velocity is a downward fling on Android. Such a fling hides the
                // keyboard of the text tool if that tool is attached.
                if (velocityY > 1) {
                    closeInputMethod();
                }
            }
        });

    }

    /**
     * Forwards cancel to the active fragment's backToMain. Unlike onCancel, it does not call
     * showFunc itself. With MODE_NONE it does nothing.
     */
    private final class CancelBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (mode) {
                case MODE_STICKERS:
                    mStickerCameraFragment.backToMain();
                    break;

                case MODE_FILTER:
                    mFilterListCameraFragment.backToMain();
                    break;

                case MODE_CROP:
                    mCropFragment.backToMain();
                    break;

                case MODE_ROTATE:
                    mRotateFragment.backToMain();
                    break;

                case MODE_TEXT:
                    mAddTextFragment.backToMain();
                    break;

                case MODE_PAINT:
                    mPaintFragment.backToMain();
                    break;

                case MODE_BEAUTY:
                    mBeautyFragment.backToMain();
                    break;

                default:
                    break;
            }
        }
    }

    private final class SaveBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            handleClickSave();
        }
    }

    /**
     * Forwards apply to the active fragment's own apply method. The paint tool uses savePaintImage
     * instead of an apply method.
     */
    private final class ApplyBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (mode) {
                case MODE_STICKERS:
                    mStickerCameraFragment.applyStickers();
                    break;

                case MODE_FILTER:
                    mFilterListCameraFragment.applyFilterImage();
                    break;

                case MODE_CROP:
                    mCropFragment.applyCropImage();
                    break;

                case MODE_ROTATE:
                    mRotateFragment.applyRotateImage();
                    break;

                case MODE_TEXT:
                    mAddTextFragment.applyTextImage();
                    break;

                case MODE_PAINT:
                    mPaintFragment.savePaintImage();
                    break;

                case MODE_BEAUTY:
                    mBeautyFragment.applyBeauty();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Back-press handling. In a tool mode it cancels that tool through backToMain and then
     * restores the title bar and function list. In MODE_NONE it finishes at once if canAutoExit
     * allows; otherwise it asks for confirmation first.
     */
    private void onCancel() {
        switch (mode) {
            case MODE_STICKERS:
                mStickerCameraFragment.backToMain();
                showFunc();
                return;
            case MODE_FILTER:
                mFilterListCameraFragment.backToMain();
                showFunc();
                return;
            case MODE_CROP:
                mCropFragment.backToMain();
                showFunc();
                return;
            case MODE_ROTATE:
                mRotateFragment.backToMain();
                showFunc();
                return;
            case MODE_TEXT:
                mAddTextFragment.backToMain();
                showFunc();
                return;
            case MODE_PAINT:
                mPaintFragment.backToMain();
                showFunc();
                return;
            case MODE_BEAUTY:
                mBeautyFragment.backToMain();
                showFunc();
                return;
            default:
                if (!canAutoExit()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // setCancelable(false) means the dialog can only be closed with its two
                    // buttons. Confirm finishes the activity, and cancel keeps the user on the
                    // screen.
                    builder.setMessage(R.string.exit_without_save).setCancelable(false)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mContext.finish();
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                } else {
                    mContext.finish();
                }
                return;
        }
    }


    /**
     * Uses replace on the single container, so only one tool fragment is attached at a time.
     * commit is asynchronous, so the fragment's view does not exist yet when this returns.
     */
    private void showFragment(BaseEditCameraFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    private void showStickerFragment() {
        // The first call creates the fragment. Later calls reuse the cached instance and call
        // onShow on it before it is added again. The other show methods below follow the same
        // pattern.
        if (mStickerCameraFragment == null) {
            mStickerCameraFragment = StickerCameraFragment.newInstance();
        } else {
            mStickerCameraFragment.onShow();
        }
        showFragment(mStickerCameraFragment);
        if (!TextUtils.isEmpty(tiezhiPath)) {
            // The preselection waits 100 ms so the fragment committed just above has time to
            // attach. tiezhiPath is then nulled, so this happens once per activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mStickerCameraFragment.selectedStickerItem(tiezhiPath);
                    tiezhiPath = null;
                }
            }, 100);
        }


    }

    private void showFilterListFragment() {
        if (mFilterListCameraFragment == null) {
            mFilterListCameraFragment = FilterListCameraFragment.newInstance();
        } else {
            mFilterListCameraFragment.onShow();
        }
        showFragment(mFilterListCameraFragment);

    }

    private void showCropFragment() {
        if (mCropFragment == null) {
            mCropFragment = CropFragment.newInstance();
        } else {
            mCropFragment.onShow();
        }
        showFragment(mCropFragment);
    }

    private void showRotateFragment() {
        if (mRotateFragment == null) {
            mRotateFragment = RotateFragment.newInstance();
        } else {
            mRotateFragment.onShow();
        }
        showFragment(mRotateFragment);
    }

    private void showAddTextFragment() {
        if (mAddTextFragment == null) {
            mAddTextFragment = AddTextFragment.newInstance();
        } else {
            mAddTextFragment.onShow();
        }
        showFragment(mAddTextFragment);
    }

    private void showPaintFragment() {
        if (mPaintFragment == null) {
            mPaintFragment = PaintFragment.newInstance();
        } else {
            mPaintFragment.onShow();
        }
        showFragment(mPaintFragment);
    }

    private void showBeautyFragment() {
        if (mBeautyFragment == null) {
            mBeautyFragment = BeautyFragment.newInstance();
        } else {
            mBeautyFragment.onShow();
        }
        showFragment(mBeautyFragment);
    }

    /**
     * Switches to tool mode: the tool name goes in the edit bar, and the title bar and function
     * list are hidden.
     */
    private void showEdit(String name) {
        funcName.setText(name);
        titlebar.setVisibility(View.GONE);
        func_layout.setVisibility(View.GONE);
        edit_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showEdit. It is public, so code outside this class can return to the list.
     */
    public void showFunc() {
        edit_layout.setVisibility(View.GONE);
        titlebar.setVisibility(View.VISIBLE);
        func_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Built once and then reused. The order of the add calls sets the display order: beauty comes
     * first and paint last.
     */
    private List<FuncBean> mFuncItems = null;

    private List<FuncBean> getFuncData() {
        if (mFuncItems != null) {
            return mFuncItems;
        }
        mFuncItems = new ArrayList<>();
        FuncBean paint = new FuncBean(MODE_PAINT, "涂鸦", R.drawable.tuya);
        FuncBean sticker = new FuncBean(MODE_STICKERS, "贴图", R.drawable.tiezhi);
        FuncBean filter = new FuncBean(MODE_FILTER, "滤镜", R.drawable.lvjing);
        FuncBean crop = new FuncBean(MODE_CROP, "裁剪", R.drawable.caijian);
        FuncBean rotate = new FuncBean(MODE_ROTATE, "旋转", R.drawable.xuanzhuan);
        FuncBean text = new FuncBean(MODE_TEXT, "文字", R.drawable.wenzi);
        FuncBean beauty = new FuncBean(MODE_BEAUTY, "美颜", R.drawable.meiyan);
        mFuncItems.add(beauty);
        mFuncItems.add(sticker);
        mFuncItems.add(filter);
        mFuncItems.add(crop);
        mFuncItems.add(rotate);
        mFuncItems.add(text);
        mFuncItems.add(paint);
        return mFuncItems;
    }

    /**
     * Linear search by func value. It returns null if getFuncData has not run yet, or if no item
     * has that value.
     */
    private FuncBean getFuncItemByType(int type) {
        if (mFuncItems == null) {
            return null;
        }
        for (FuncBean item : mFuncItems) {
            if (item.getFunc() == type) {
                return item;
            }
        }
        return null;
    }

    private void closeInputMethod() {
        // isAdded is checked so the keyboard is only hidden when the text fragment is currently
        // attached to this activity.
        if (this.mAddTextFragment != null && this.mAddTextFragment.isAdded()) {
            mAddTextFragment.hideInput();
        }
    }

    public void loadImage(String filepath) {
        // A load still running is cancelled first. A cancelled AsyncTask does not deliver
        // onPostExecute, so an older decode cannot overwrite a newer one.
        if (mLoadImageTask != null)
            mLoadImageTask.cancel(true);
        mLoadImageTask = new LoadImageTask();
        mLoadImageTask.execute(filepath);
    }

    @Override
    public void onBackPressed() {
        onCancel();
    }

    protected void handleClickSave() {
        // With no counted edit, saving is refused with a tip. doSaveImage is protected, so
        // subclasses can change what a save does.
        if (mOpTimes == 0) {
            Toast.makeText(EditCameraImageActivity.this, getString(R.string.mod_save_tip), Toast.LENGTH_LONG).show();
            return;
        }
        doSaveImage();
    }

    protected void doSaveImage() {
        savePicture();
    }

    /**
     * 异步执行保存图片操作
     */
    public void savePicture() {
        Log.e("dzb", "savePicture : mOpTimes = " + mOpTimes);
        // Repeats the zero check for callers that reach savePicture directly. A save already
        // running is cancelled before a new one starts with the current bitmap.
        if (mOpTimes <= 0) {
            return;
        }
        if (mSaveImageTask != null) {
            mSaveImageTask.cancel(true);
        }
        mSaveImageTask = new SaveImageTask();
        mSaveImageTask.execute(mainBitmap);
    }

    /**
     * Runs the save off the main thread while a non-cancellable loading dialog is shown. The
     * result is true only if the write to saveFilePath succeeds.
     */
    private final class SaveImageTask extends AsyncTask<Bitmap, Void, Boolean> {
        private Dialog dialog;

        @Override
        protected Boolean doInBackground(Bitmap... params) {
            // With no output path the task fails at once, and onPostExecute shows the error toast.
            if (TextUtils.isEmpty(saveFilePath)) {
                return false;
            }
            // A second copy is written to the public pictures path. Its result is ignored, and
            // only the write to saveFilePath decides success.
            BitmapUtils.saveBitmap(params[0], FileUtil.getPublicPicturePath(EditCameraImageActivity.this));
            return BitmapUtils.saveBitmap(params[0], saveFilePath);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // The dialog is created in onPreExecute, which runs on execute before any background
            // work. Both cancellation callbacks dismiss it so it does not stay on screen.
            dialog.dismiss();
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);

            dialog.dismiss();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = EditImageActivity.getLoadingDialog(mContext,
                    R.string.saving_image, false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dialog.dismiss();
            // On success, the screen is marked saved and onSaveTaskDone finishes the activity. On
            // failure, the user stays on the screen with their edits.
            if (result) {
                resetOpTimes();
                onSaveTaskDone();
            } else {
                Toast.makeText(mContext, R.string.save_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Installs a new bitmap and resets the view to fit the screen. A null bitmap is ignored.
     * Passing the same instance already shown is also ignored: it neither counts as an edit nor
     * refreshes the view.
     */
    public void changeMainBitmap(Bitmap newBit, boolean isAddDirty) {
        if (newBit == null) {
            return;
        }
        if (mainBitmap == null || mainBitmap != newBit) {
            // The initial load passes false, so opening an image alone does not enable saving or
            // the exit prompt.
            if (isAddDirty) {
                increaseOpTimes();
            }

            mainBitmap = newBit;
            mainImage.setImageBitmap(mainBitmap);
            mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        }
    }

    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Decodes the file sampled toward imageWidth × imageHeight. A null result reaches
            // changeMainBitmap, which ignores it.
            return BitmapUtils.getSampledBitmap(params[0], imageWidth, imageHeight);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            changeMainBitmap(result, false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tasks are cancelled so neither delivers onPostExecute to this activity after it is
        // destroyed.
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
        if (mSaveImageTask != null) {
            mSaveImageTask.cancel(true);
        }
    }

    /**
     * Called with every counted edit. Any new edit marks the image as unsaved again.
     */
    public void increaseOpTimes() {
        ++mOpTimes;
        isBeenSaved = false;
    }

    /**
     * Sets only isBeenSaved and leaves mOpTimes as it is. canAutoExit is therefore true through
     * isBeenSaved until the next increaseOpTimes.
     */
    public void resetOpTimes() {
        isBeenSaved = true;
    }

    /**
     * True when the image was saved since the last edit, or was never edited. onCancel then
     * finishes without asking.
     */
    public boolean canAutoExit() {
        return isBeenSaved || mOpTimes == 0;
    }

    protected void onSaveTaskDone() {
        // Asks the media scanner to index the saved file so it appears in gallery apps. After
        // that, the activity shows a toast and finishes.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(saveFilePath))));
        Toast.makeText(this, getText(R.string.save_success_tip), Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Returns the bitmap instance currently shown, not a copy, so changes made to it also affect
     * the displayed image.
     */
    public Bitmap getMainBit() {
        return mainBitmap;
    }
}
