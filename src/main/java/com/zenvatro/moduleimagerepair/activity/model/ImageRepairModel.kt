/*
 * Holds the state behind the image-edit screen and talks to the remote service. getAkInfo fetches
 * access info into akInfoData, and the activity answers by calling handlerImage. handlerImage
 * reads the file at the Uri's path, Base64-encodes and then URL-encodes it, and sends it with the
 * action picked by type. A successful reply is a Base64 string: it is kept in image64Data and
 * decoded into bitmapData. saveToImage decodes image64Data again and copies the saved bitmap into
 * the gallery, so it needs a successful edit first.
 */
package com.zenvatro.moduleimagerepair.activity.model

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.lib_pictureselect.mimetype.MimeUtils
import com.zaltabex.lib_pictureselect.utils.FileQUtils
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.utils.BuildSdkUtils
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2
import com.zenvatro.lib_huoshanapi.constants.HsAction
import com.zenvatro.lib_huoshanapi.entity.AkInfoEntity
import com.zenvatro.lib_huoshanapi.interfaces.HSCallBackListener
import com.zenvatro.lib_huoshanapi.model.NetRequestModel
import com.zenvatro.moduleimagerepair.activity.ImageRepairActivity
import com.zenvatro.moduleimagerepair.activity.utils.CacheUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLEncoder
import kotlinx.coroutines.launch

class ImageRepairModel : BaseViewModel2() {
    /**
     * Set through postValue, so observers get values on the main thread even when callbacks run
     * elsewhere.
     */
    val akInfoData = MutableLiveData<AkInfoEntity>()
    val bitmapData = MutableLiveData<Bitmap>()
    /**
     * The raw Base64 reply from the last successful edit; it stays empty until then, and
     * saveToImage refuses an empty value.
     */
    var image64Data = ""



    fun getAkInfo(lifecycleOwner: LifecycleOwner){
        NetRequestModel.getAkInfo(lifecycleOwner, object : HSCallBackListener<AkInfoEntity>{
            override fun onHandlerStart() {
                showLoading()
            }

            override fun onSuccess(data: AkInfoEntity) {
                hideLoading()
                LogUtils.json(data)
                akInfoData.postValue(data)
            }

            override fun onFailed(error: String?) {
                hideLoading()
                showToast(error)
                // A failed access-info request closes the screen, so no edit is attempted.
                finishActivity()
            }
        })
    }

    fun handlerImage(lifecycleOwner: LifecycleOwner, type: Int, akInfoEntity: AkInfoEntity, uri: Uri){
        // For a file Uri this is the filesystem path. A Uri with no path, or a file that can't be
        // read, sends nothing.
        uri.path?.let {
            val base64 = imageToBase64(it)
            if (TextUtils.isEmpty(base64)) {
                showToast("图片处理失败！")
                return@let
            }
            // Base64 text can hold +, / and =, plus CRLF line breaks, and URLEncoder turns these
            // into escapes; for example, + becomes %2B.
            val encodeImageStr = URLEncoder.encode(base64, "UTF-8")
            val action = when(type){
                ImageRepairActivity.TYPE_IMAGE_ENHANCE ->{
                    HsAction.EnhancePhoto
                }
                ImageRepairActivity.TYPE_IMAGE_REPAIR ->{
                    HsAction.ConvertPhoto
                }
                ImageRepairActivity.TYPE_IMAGE_MANHUA ->{
                    HsAction.JPCartoon
                }
                else -> {
                    HsAction.EnhancePhoto
                }
            }
            NetRequestModel.editImageX(lifecycleOwner, action, akInfoEntity, encodeImageStr, object : HSCallBackListener<String> {
                override fun onHandlerStart() {
                    showLoading()
                }

                override fun onSuccess(data: String) {
                    try {
                        // Stored before decoding. If stringToBitmap returns null, no bitmap or
                        // success message is posted, and a later saveToImage decodes the same null
                        // and saves nothing.
                        image64Data = data
                        val bitmap = stringToBitmap(data)
                        bitmap?.let {
                            bitmapData.postValue(it)
                            showToast("图片处理成功！")
                        }
                        hideLoading()
                    }catch (e : Exception){
                        showToast("图片处理失败！")
                        hideLoading()
                    }
                }

                override fun onFailed(error: String?) {
                    showToast(error)
                    hideLoading()
                }

            })
        }
    }

    fun saveToImage(){
        if (TextUtils.isEmpty(image64Data)){
            showToast("图片数据为空，保存失败！")
            return
        }
        showLoading()
        // Decoding and copying run inside the launched coroutine, and hideLoading runs at its end
        // whether or not a bitmap was decoded.
        launch(coroutineContext) {
            val bitmap = stringToBitmap(image64Data)
            bitmap?.let {
                val filePath: String = CacheUtils.saveBitmapToLocal(it, it.width, it.height)
                // The file name is the text after the last slash; for example, /cache/img/a.png
                // gives a.png.
                val index = filePath.lastIndexOf("/") + 1
                val imageName = filePath.substring(index)

                // When isAndroidQ() is true, FileQUtils copies the image into DCIM. Otherwise the
                // file is copied to outputFileRootDir, and a media-scan broadcast asks the gallery
                // to pick it up.
                if (BuildSdkUtils.isAndroidQ()) {
                    FileQUtils.copyImagePrivateToDCIM(BaseApplication.getApplication(), MimeUtils.guessMimeTypeFromExtension("png"), filePath, imageName)
                    showToast("成功保存到相册")
                    finishActivity()
                } else {
                    val targetPath = outputFileRootDir + File.separator + imageName
                    // The screen closes only on a successful copy; on failure it stays open after
                    // the message.
                    val result: Boolean = FileUtils.copy(filePath, targetPath)
                    if (result) {
                        BaseApplication.getApplication().sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(targetPath))))

                        showToast("成功保存到相册")
                        finishActivity()
                    } else {
                        showToast("保存失败")
                    }
                }

            }
            hideLoading()
        }
    }

    /**
     * Recomputed on each read from the public DCIM directory, with /Camera/ appended.
     */
    val outputFileRootDir: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Camera/"

        /**
         * 方法描述：String 转Bitmap
         *
         */
        fun stringToBitmap(string: String): Bitmap? {
            // 将字符串转换成Bitmap类型
            var bitmap: Bitmap? = null
            try {
                // Uses the same CRLF flag as imageToBase64. Bad Base64 throws and is caught, and
                // undecodable image bytes make decodeByteArray return null, so both cases return
                // null.
                val bitmapArray = Base64.decode(string, Base64.CRLF)
                bitmap =
                        BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }


        /**
         * 将图片转换成Base64编码的字符串
         */
        fun imageToBase64(path: String): String {
            // An empty path gives an empty string. So does any read error, since exceptions are
            // caught and result keeps its initial ""; handlerImage then sends nothing.
            if (TextUtils.isEmpty(path)) {
                return ""
            }
            var inputStream: InputStream? = null
            var data: ByteArray? = null
            var result: String = ""
            try {
                inputStream = FileInputStream(path)
                //创建一个字符流大小的数组。
                data = ByteArray(inputStream.available())
                //读入数组
                inputStream.read(data)
                //按 CRLF 格式进行 Base64 编码
                result = Base64.encodeToString(data, Base64.CRLF)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The stream is closed whether or not reading succeeded, and a failed close is
                // only logged.
                if (null != inputStream) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
            return result
        }


        /*
             * 输入流转字节流
             */
        @Throws(IOException::class)
        fun readStream(inStream: InputStream): ByteArray {
            // Copies in 1024-byte chunks until read returns -1, then closes both streams,
            // including the caller's. Read errors propagate to the caller, as @Throws declares.
            val buffer = ByteArray(1024)
            var len = -1
            val outStream = ByteArrayOutputStream()
            while (inStream.read(buffer).also({ len = it }) != -1) {
                outStream.write(buffer, 0, len)
            }
            val data = outStream.toByteArray()
            outStream.close()
            inStream.close()
            return data
        }



}
