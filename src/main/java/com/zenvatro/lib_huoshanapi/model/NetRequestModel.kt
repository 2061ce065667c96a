package com.zenvatro.lib_huoshanapi.model

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.zaltabex.libbasecoreui.BaseApplication
import com.zaltabex.libbasecoreui.R
import com.zenvatro.lib_huoshanapi.constants.HsAction
import com.zenvatro.lib_huoshanapi.entity.AkInfoEntity
import com.zenvatro.lib_huoshanapi.interfaces.HSCallBackListener
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * Client of the image API at R.string.image_api_url. Requests run on a background thread; results
 * reach the listener on the main thread, and not at all once the owner is destroyed.
 */
object NetRequestModel {
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getAkInfo(owner: LifecycleOwner, listener: HSCallBackListener<AkInfoEntity>) {
        request(owner, listener, "akinfo", null) { Gson().fromJson(it, AkInfoEntity::class.java) }
    }

    /**
     * encodedImage is Base64 already URL-encoded, so it goes into the form body as it is.
     */
    fun editImageX(owner: LifecycleOwner, action: HsAction, akInfo: AkInfoEntity, encodedImage: String,
                   listener: HSCallBackListener<String>) {
        val body = "Action=${action.name}&ak=${URLEncoder.encode(akInfo.ak, "UTF-8")}" +
                "&token=${URLEncoder.encode(akInfo.token, "UTF-8")}&image=$encodedImage"
        request(owner, listener, "image", body) { JSONObject(it).getString("image") }
    }

    private fun <T> request(owner: LifecycleOwner, listener: HSCallBackListener<T>, path: String,
                            body: String?, parse: (String) -> T) {
        val url = BaseApplication.getApplication().getString(R.string.image_api_url) + path
        listener.onHandlerStart()
        executor.execute {
            val deliver: () -> Unit = try {
                val conn = URL(url).openConnection() as HttpURLConnection
                conn.connectTimeout = 10_000
                conn.readTimeout = 60_000
                if (body != null) {
                    conn.requestMethod = "POST"
                    conn.doOutput = true
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    conn.outputStream.use { it.write(body.toByteArray()) }
                }
                val ok = conn.responseCode == HttpURLConnection.HTTP_OK
                val text = (if (ok) conn.inputStream else conn.errorStream)
                    ?.bufferedReader()?.use { it.readText() } ?: ""
                conn.disconnect()
                if (ok) {
                    val data = parse(text);
                    { listener.onSuccess(data) }
                } else {
                    val message = JSONObject(text).optString("message");
                    { listener.onFailed(message) }
                }
            } catch (e: Exception) {
                { listener.onFailed("网络请求失败：${e.message}") }
            }
            mainHandler.post {
                if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) deliver()
            }
        }
    }
}
