/*
 * Shows a picked image and runs one remote edit on it, chosen by type. initView loads the original
 * image. Images over 3072 on either side first go through a square UCrop step, whose result
 * arrives in onActivityResult; smaller ones make the model request access info at once. Each
 * access-info value then triggers handlerImage with the cropped or original Uri, and each posted
 * bitmap is shown as the new image.
 */
package com.zenvatro.moduleimagerepair.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.zaltabex.lib_pictureselect.entity.SelectMediaEntity
import com.zaltabex.libbasecoreui.listener.OnBaseClick
import com.zaltabex.libbasecoreui.utils.ImageLoadManager
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModelActivity2
import com.zenvatro.lib_huoshanapi.entity.AkInfoEntity
import com.zenvatro.moduleimagerepair.activity.model.ImageRepairModel
import com.zenvatro.moduleimagerepair.activity.utils.CacheUtils
import com.zenvatro.moduleimagerepair.databinding.ActivityImageReapirBinding
import com.yalantis.ucrop.UCrop
import java.io.File

@Route(path = "/imagerepair/route/ACTIVITY_IMAGE_REPAIR")
class ImageRepairActivity : BaseViewModelActivity2<ImageRepairModel, ActivityImageReapirBinding>() {
    /**
     * Values for type: they set the title here, and handlerImage sends EnhancePhoto for any other
     * value.
     */
    companion object {
        const val TYPE_IMAGE_ENHANCE = 1000
        const val TYPE_IMAGE_REPAIR = 1001
        const val TYPE_IMAGE_MANHUA = 1002
    }

    /**
     * Filled from the intent by ImageRepairActivity$$ARouter$$Autowired; when entity is null,
     * initView only registers observers.
     */
    @JvmField
    var entity: SelectMediaEntity? = null

    @JvmField
    var type: Int = TYPE_IMAGE_ENHANCE

    /**
     * Set in initView; the access-info observer uses it to choose between cropResultUri and the
     * original file.
     */
    var isCrop: Boolean = false
    var cropResultUri : Uri? = null

    override fun createViewModel(): ImageRepairModel {
        return ImageRepairModel()
    }

    override fun createViewBinding(): ActivityImageReapirBinding {
        return ActivityImageReapirBinding.inflate(layoutInflater)
    }

    override fun initView() {

        entity?.let {
            ImageLoadManager.loadForImageViewNoProxy(binding.ivOldImage, it.targetPath)
            // 超过 3072 的图片需要先裁剪
            if (it.width > 3072 || it.height > 3072){
                // Example: 4000×2000 is cropped since 4000 > 3072, while 3072×3072 is not, as both
                // tests are strict.
                isCrop = true
                val uri = Uri.fromFile(File(it.targetPath))
                startCrop(uri)
            }else{
                isCrop = false
                model.getAkInfo(this)
            }

            binding.myActionBar.setRightTextClick(object : OnBaseClick<Int> {
                override fun onClick(integer: Int?) {
                    model.saveToImage()
                }

            })

            when(type){
                TYPE_IMAGE_ENHANCE ->{
                    binding.myActionBar.title = "图像增强"
                }
                TYPE_IMAGE_REPAIR ->{
                    binding.myActionBar.title = "老照片修复"
                }
                TYPE_IMAGE_MANHUA ->{
                    binding.myActionBar.title = "人像漫画风"
                }
            }
        }
        // Registered after getAkInfo may already have started; LiveData still delivers the latest
        // posted value once the observer is active.
        setObserver()


    }

    private fun startCrop(uri: Uri){
        // Every crop writes under the same cropdata.png name in the cache directory.
        val path = CacheUtils.imgCachePath + "cropdata.png"
        val file = File(path)
        val cuOption = UCrop.Options()

        cuOption.setMaxBitmapSize(5242880)
        cuOption.setHideBottomControls(true)
        // The square ratio and the 3000×3000 cap keep the output under the 3072 limit checked in
        // initView.
        UCrop.of(uri, Uri.fromFile(file))
            .withAspectRatio(1f, 1f)
            .withMaxResultSize(3000, 3000)
            .withOptions(cuOption)
            .start(this)
    }

    private fun setObserver() {
        model.akInfoData.observe(this, object : Observer<AkInfoEntity> {
            override fun onChanged(akInfo: AkInfoEntity?) {
                if (isCrop){
                    cropResultUri?.let {
                        model.handlerImage(this@ImageRepairActivity,
                            type, akInfo!!, it)
                    }
                }else{
                    entity?.let {
                        val file = File(it.targetPath)
                        val uri = Uri.fromFile(file)
                        model.handlerImage(this@ImageRepairActivity, type, akInfo!!, uri)
                    }
                }

            }
        })

        model.bitmapData.observe(this, object : Observer<Bitmap?> {
            override fun onChanged(t: Bitmap?) {
                binding.ivNewImage.setImageBitmap(t)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Uri is stored before access info is requested because the observer reads
        // cropResultUri; other results, such as a cancel, do nothing here.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                val resultUri: Uri? = UCrop.getOutput(data)
                cropResultUri = resultUri

                if (resultUri != null) {
                    model.getAkInfo(this)
                } else {
                    handlerError()
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            val cropError = UCrop.getError(data)
            LogUtils.d("图片裁剪失败：${cropError?.message}")
            handlerError()
        }
    }

    /**
     * Covers both a missing crop output and a crop error.
     */
    private fun handlerError() {
        showToast("图片裁剪出现问题，请重试！")
        finish()
    }

}
