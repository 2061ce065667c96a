// Stand-in for the app maker's config server: switch keys, update info, feedback and the privacy pages.
package com.zaltabex.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConfigServer {
    private static final String PATH_SWITCH_KEY = "/api/switchKey";
    private static final String PATH_UPDATE_INFO = "/api/updateInfo";
    private static final String PATH_FEEDBACK = "/feedback";
    private static final String PATH_PRIVACY = "/privacy.html";
    private static final String PATH_AGREEMENT = "/agreement.html";

    private static final String APP_ID = "com.zaltabex.makeup";
    private static final long MAX_CLOCK_SKEW_MS = 5 * 60 * 1000;

    private static HttpServer server;
    private static boolean adStatus = true;
    private static boolean payStatus = true;
    private static int latestVersionCode = 1;
    private static String latestVersionName = "1.0";
    private static final Set<String> usedNonces = new HashSet<>();
    private static final List<String> feedback = new ArrayList<>();

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        server = open(port);
        server.createContext(PATH_SWITCH_KEY, ConfigServer::switchKey);
        server.createContext(PATH_UPDATE_INFO, ConfigServer::updateInfo);
        server.createContext(PATH_FEEDBACK, ConfigServer::feedback);
        server.createContext(PATH_PRIVACY, ex -> page(ex, "隐私政策",
                "我们仅在提供服务所必需的范围内收集和使用您的个人信息，不会向第三方出售您的信息。"));
        server.createContext(PATH_AGREEMENT, ex -> page(ex, "用户协议",
                "使用本应用即表示您同意遵守本协议的全部条款。"));
        server.start();
    }

    static HttpServer open(int port) {
        try {
            return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized void setSwitches(boolean ad, boolean pay) {
        adStatus = ad;
        payStatus = pay;
    }

    public static synchronized void setLatestVersion(int versionCode, String versionName) {
        latestVersionCode = versionCode;
        latestVersionName = versionName;
    }

    public static synchronized List<String> feedback() {
        return new ArrayList<>(feedback);
    }

    private static synchronized void switchKey(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        String error = null;
        long timestamp;
        try {
            timestamp = Long.parseLong(form.getOrDefault("timestamp", ""));
        } catch (NumberFormatException e) {
            timestamp = 0;
        }
        String nonce = form.getOrDefault("nonce", "");
        if (!"POST".equals(ex.getRequestMethod())) {
            error = "method not allowed";
        } else if (!APP_ID.equals(form.get("appid"))) {
            error = "unknown appid";
        } else if (form.getOrDefault("channel", "").isEmpty()) {
            error = "channel missing";
        } else if (Math.abs(System.currentTimeMillis() - timestamp) > MAX_CLOCK_SKEW_MS) {
            error = "timestamp expired";
        } else if (!nonce.matches("[A-Za-z0-9]{32}") || !usedNonces.add(nonce)) {
            error = "invalid nonce";
        }
        if (error != null) {
            answer(ex, 400, "application/json", "{\"code\":400,\"msg\":\"" + error + "\"}");
            return;
        }
        answer(ex, 200, "application/json", "{\"code\":200,\"msg\":\"ok\",\"data\":{"
                + "\"adStatus\":" + adStatus + ",\"payStatus\":" + payStatus + ",\"adType\":1,"
                + "\"adAppId\":\"5210001\",\"splashId\":\"887100001\",\"interactionIds\":[\"947100001\"],"
                + "\"bannerIds\":[\"947100002\"],\"fullScreenVideoIds\":[\"947100003\"],"
                + "\"rewardVideoIds\":[\"947100004\"],\"flowIds\":[\"947100005\"],\"drawIds\":[\"947100006\"]}}");
    }

    private static synchronized void updateInfo(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getQuery();
        if (query == null || !query.contains("appid=" + APP_ID)) {
            answer(ex, 404, "application/json", "{\"code\":404,\"msg\":\"unknown appid\"}");
            return;
        }
        answer(ex, 200, "application/json", "{\"code\":200,\"data\":{\"versionCode\":" + latestVersionCode
                + ",\"versionName\":\"" + latestVersionName + "\",\"content\":\"修复已知问题，提升使用体验\","
                + "\"downloadUrl\":\"http://127.0.0.1/app-" + latestVersionName + ".apk\"}}");
    }

    private static synchronized void feedback(HttpExchange ex) throws IOException {
        String content = form(ex).getOrDefault("content", "").trim();
        if (!"POST".equals(ex.getRequestMethod()) || content.isEmpty()) {
            answer(ex, 400, "application/json", "{\"code\":400,\"msg\":\"反馈内容不能为空\"}");
            return;
        }
        feedback.add(content);
        answer(ex, 200, "application/json", "{\"code\":200,\"msg\":\"ok\"}");
    }

    private static void page(HttpExchange ex, String title, String text) throws IOException {
        answer(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h2>" + title + "</h2><p>" + text + "</p></body></html>");
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void answer(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.contains("charset") ? type : type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
