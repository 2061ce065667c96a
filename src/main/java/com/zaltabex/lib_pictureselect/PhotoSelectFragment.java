package com.zaltabex.lib_pictureselect;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.zaltabex.lib_pictureselect.config.PhotoConfig;
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity;
import com.zaltabex.lib_pictureselect.interfaces.OnSelectResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that opens the system picker and hands the picked files, copied into the
 * cache folder, to the listener.
 */
public class PhotoSelectFragment extends Fragment {

    private static final int REQUEST_PICK = 0x51;

    PhotoConfig.Mode mode;
    int minCount;
    int maxCount;
    OnSelectResultListener<List<SelectMediaEntity>> listener;

    void pick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mode.mimeType);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || listener == null) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < maxCount; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.size() < minCount) {
            return;
        }
        List<SelectMediaEntity> result = new ArrayList<>();
        try {
            for (int i = 0; i < uris.size(); i++) {
                result.add(copy(uris.get(i), i));
            }
        } catch (IOException e) {
            return;
        }
        listener.onResult(result);
    }

    private SelectMediaEntity copy(Uri uri, int index) throws IOException {
        ContentResolver resolver = requireContext().getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(requireContext().getCacheDir(), "select");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        SelectMediaEntity entity = new SelectMediaEntity();
        entity.setTargetPath(file.getAbsolutePath());
        entity.setSize(file.length());
        entity.setWidth(options.outWidth);
        entity.setHeight(options.outHeight);
        return entity;
    }
}
