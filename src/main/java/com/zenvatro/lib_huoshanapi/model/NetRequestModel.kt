/*
 * Each public call builds a path and an optional form body, and request sends it through
 * HttpUtils, then parses the raw reply with the caller's lambda. Parse errors and failures become
 * onFailed messages, which prefer the server's own message field. editImageX needs an
 * AkInfoEntity, which getAkInfo yields.
 */
package com.zenvatro.lib_huoshanapi.model

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.R
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener
import com.zaltabex.libbasecoreui.utils.HttpUtils
import com.zenvatro.lib_huoshanapi.constants.HsAction
import com.zenvatro.lib_huoshanapi.entity.AkInfoEntity
import com.zenvatro.lib_huoshanapi.interfaces.HSCallBackListener
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Client of the image API at R.string.image_api_url. Requests run on a background thread; results
 * reach the listener on the main thread, and not at all once the owner is destroyed.
 */
object NetRequestModel {
    fun getAkInfo(owner: LifecycleOwner, listener: HSCallBackListener<AkInfoEntity>) {
        // Sends no body; Gson maps the JSON reply onto ak and token.
        request(owner, listener, "akinfo", null) { Gson().fromJson(it, AkInfoEntity::class.java) }
    }

    /**
     * encodedImage is Base64 already URL-encoded, so it goes into the form body as it is.
     */
    fun editImageX(owner: LifecycleOwner, action: HsAction, akInfo: AkInfoEntity, encodedImage: String,
                   listener: HSCallBackListener<String>) {
        // action.name is sent unencoded, which is sound because enum names are plain letters.
        val body = "Action=${action.name}&ak=${URLEncoder.encode(akInfo.ak, "UTF-8")}" +
                "&token=${URLEncoder.encode(akInfo.token, "UTF-8")}&image=$encodedImage"
        request(owner, listener, "image", body) { JSONObject(it).getString("image") }
    }

    private fun <T> request(owner: LifecycleOwner, listener: HSCallBackListener<T>, path: String,
                            body: String?, parse: (String) -> T) {
        // No separator is added, so the resource value must end where the path begins.
        val url = BaseApplication.getApplication().getString(R.string.image_api_url) + path
        HttpUtils.send(url, body, object : BaseCallBackListener<String> {
            override fun onHandlerStart() = listener.onHandlerStart()

            override fun onSuccess(data: String) {
                // A destroyed owner drops the result silently, so the listener gets no callback
                // after onHandlerStart.
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
                val result = try {
                    parse(data)
                } catch (e: Exception) {
                    // The return skips onSuccess, so a reply that fails to parse reaches only
                    // onFailed.
                    return listener.onFailed("网络请求失败：${e.message}")
                }
                listener.onSuccess(result)
            }

            override fun onFailed(error: String?) {
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
                listener.onFailed(try {
                    // A null error becomes an empty string, which fails to parse and selects the
                    // generic text.
                    JSONObject(error ?: "").getString("message")
                } catch (e: Exception) {
                    "网络请求失败：$error"
                })
            }
        })
    }
}
