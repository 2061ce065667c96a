/*
 * Prepares two cache subdirectories in the app cache directory and saves scaled bitmaps into one
 * of them as PNG files. init must run first, since saveBitmapToLocal builds its file path from
 * editImagePath.
 */
package com.zenvatro.moduleimagerepair.activity.utils

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream

object CacheUtils {
    var imgCachePath: String = ""
    var editImagePath: String = ""

    fun init(context: Context) {
        // Both paths end with a separator, so a file name can be appended directly.
        imgCachePath = context.cacheDir.path + File.separator + "crop" + File.separator
        editImagePath = context.cacheDir.path + File.separator + "Picture" + File.separator
        FileUtils.createOrExistsDir(imgCachePath)
        FileUtils.createOrExistsDir(editImagePath)
    }

    fun saveBitmapToLocal(bitmap: Bitmap, width: Int, height: Int): String {
        try {
            //根据原图生产缩小图
            val saveBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
            // 首先保存图片
            val filePath: String = editImagePath + System.currentTimeMillis() + ".png"
            LogUtils.d("存储的路径：$filePath")
            val file = File(filePath)
            FileOutputStream(file).use { fos ->
                saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            }
            // Both bitmaps are recycled after a successful write, so callers must not use the
            // passed bitmap afterwards.
            bitmap.recycle();
            saveBitmap.recycle();
            return file.path
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure is logged and reported with an empty string instead of a path.
            return ""
        }
    }
}
