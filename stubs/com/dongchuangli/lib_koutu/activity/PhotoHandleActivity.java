// Stand-in for the cut-out library's PhotoHandleActivity: clears the background by colour from the image edges.
package com.dongchuangli.lib_koutu.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoHandleActivity extends AppCompatActivity {
    private static final int TOLERANCE = 60;
    protected Bitmap result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.LTGRAY);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> savePhoto());
        root.addView(save);
        setContentView(root);
        String path = getIntent().getStringExtra("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 1024);
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        result = cutOut(photo);
        image.setImageBitmap(result);
    }

    /**
     * Makes transparent every pixel joined to the border whose colour is near the border's mean colour.
     */
    private static Bitmap cutOut(Bitmap photo) {
        int w = photo.getWidth(), h = photo.getHeight();
        int[] px = new int[w * h];
        photo.getPixels(px, 0, w, 0, 0, w, h);
        int[] queue = new int[w * h];
        boolean[] seen = new boolean[w * h];
        int tail = 0;
        long r = 0, g = 0, b = 0;
        for (int i = 0; i < w * h; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += Color.red(px[i]);
                g += Color.green(px[i]);
                b += Color.blue(px[i]);
                queue[tail++] = i;
                seen[i] = true;
            }
        }
        int mr = (int) (r / tail), mg = (int) (g / tail), mb = (int) (b / tail);
        for (int head = 0; head < tail; head++) {
            int i = queue[head], c = px[i];
            if (Math.abs(Color.red(c) - mr) + Math.abs(Color.green(c) - mg) + Math.abs(Color.blue(c) - mb) > TOLERANCE) {
                continue;
            }
            px[i] = Color.TRANSPARENT;
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < w * h && !seen[n]) {
                    seen[n] = true;
                    queue[tail++] = n;
                }
            }
        }
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }

    protected void savePhoto() {
        if (result == null) {
            return;
        }
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "koutu_" + System.currentTimeMillis() + ".png");
        boolean ok;
        try (FileOutputStream out = new FileOutputStream(file)) {
            ok = result.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ok = false;
        }
        Toast.makeText(this, ok ? "已保存到 " + file.getAbsolutePath() : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
