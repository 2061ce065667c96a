/*
 * Runs HTTP calls on the shared IO thread pool and reports back on the main thread. request adds
 * the config_server_url string resource in front of a path and hands off to send. send opens the
 * connection, reads the whole body and picks onSuccess or onFailed. form builds the URL-encoded
 * body that send writes for a POST.
 */
package com.zaltabex.libbasecoreui.utils;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ThreadUtils;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.listener.BaseCallBackListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP requests off the main thread; the answer reaches the listener on the main thread.
 */
public class HttpUtils {
    /**
     * Handler on the main looper; both the success and the failure results are posted through it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void request(String path, String form, BaseCallBackListener<String> listener) {
        // The base URL and the path are joined as plain strings, so the base must end where the
        // path begins, e.g. a base ending in "/" plus "feedback".
        send(BaseApplication.getApplication().getString(R.string.config_server_url) + path, form, listener);
    }

    /**
     * Sends form as a POST body, or a GET when form is null. A refused request fails with the
     * answer's body, a network error with its message.
     */
    public static void send(String url, String form, BaseCallBackListener<String> listener) {
        // Runs on the caller's thread before the work is queued.
        listener.onHandlerStart();
        ThreadUtils.getIoPool().execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and reading each time out after 10 seconds; a timeout throws into the
                // catch below and reaches onFailed.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // With no form, no method is set, so HttpURLConnection keeps its default GET.
                if (form != null) {
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // The body is written and the stream closed before getResponseCode, which then
                    // sends the request and waits for the answer.
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                // Codes below 400 read the normal stream and 400 or higher the error stream, which
                // can be null when the answer has no body, hence the check below.
                InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                }
                conn.disconnect();
                // Decoded as UTF-8 whatever charset the answer declares.
                String text = body.toString("UTF-8");
                MAIN.post(() -> {
                    // Only exactly 200 counts as success; e.g. a 204 or a 302 also reaches
                    // onFailed, with its body, which may be empty.
                    if (code == HttpURLConnection.HTTP_OK) {
                        listener.onSuccess(text);
                    } else {
                        listener.onFailed(text);
                    }
                });
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null".
                MAIN.post(() -> listener.onFailed(String.valueOf(e.getMessage())));
            }
        });
    }

    /**
     * Joins pairs as k1=v1&k2=v2 and URL-encodes only the values in UTF-8; e.g. form("content", "a
     * b") gives "content=a+b".
     */
    public static String form(String... keysAndValues) {
        StringBuilder sb = new StringBuilder();
        try {
            // The i + 1 bound stops before an unpaired last key, so an odd-length list drops that
            // key.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
