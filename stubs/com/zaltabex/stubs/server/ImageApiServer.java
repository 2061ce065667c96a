// Stand-in for the remote image API: issues access keys and transforms photos.
package com.zaltabex.stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.image.RescaleOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class ImageApiServer {
    private static final String JSON = "application/json";
    private static HttpServer server;
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        server = ConfigServer.open(port);
        server.createContext("/akinfo", ex -> {
            String ak = "AK" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String token = UUID.randomUUID().toString();
            TOKENS.put(ak, token);
            ConfigServer.answer(ex, 200, JSON, "{\"ak\":\"" + ak + "\",\"token\":\"" + token + "\"}");
        });
        server.createContext("/image", ImageApiServer::image);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            TOKENS.clear();
        }
    }

    private static void image(HttpExchange ex) throws IOException {
        Map<String, String> form = ConfigServer.form(ex);
        String token = form.get("token");
        if (token == null || !token.equals(TOKENS.get(form.get("ak")))) {
            ConfigServer.answer(ex, 401, JSON, "{\"message\":\"AccessKey 无效，请求被拒绝\"}");
            return;
        }
        BufferedImage src;
        try {
            src = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(form.getOrDefault("image", ""))));
        } catch (IllegalArgumentException | IOException e) {
            src = null;
        }
        if (src == null) {
            ConfigServer.answer(ex, 400, JSON, "{\"message\":\"图片无法解码\"}");
            return;
        }
        BufferedImage rgb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(src, 0, 0, null);
        BufferedImage out;
        switch (String.valueOf(form.get("Action"))) {
            case "EnhancePhoto":
                out = convolve(new RescaleOp(1.25f, -32f, null).filter(rgb, null),
                        new float[]{0, -1, 0, -1, 5, -1, 0, -1, 0});
                break;
            case "ConvertPhoto":
                out = convolve(grayWorld(rgb), box());
                break;
            case "JPCartoon":
                out = cartoon(convolve(rgb, box()));
                break;
            default:
                ConfigServer.answer(ex, 400, JSON, "{\"message\":\"不支持的操作\"}");
                return;
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(out, "png", png);
        ConfigServer.answer(ex, 200, JSON, "{\"image\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}");
    }

    private static float[] box() {
        float[] k = new float[9];
        java.util.Arrays.fill(k, 1f / 9);
        return k;
    }

    private static BufferedImage convolve(BufferedImage img, float[] kernel) {
        return new ConvolveOp(new Kernel(3, 3, kernel), ConvolveOp.EDGE_NO_OP, null).filter(img, null);
    }

    /** Removes a colour cast (the yellowing of old prints) by scaling each channel to the common mean. */
    private static BufferedImage grayWorld(BufferedImage img) {
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        double[] sum = new double[3];
        for (int p : px) {
            for (int c = 0; c < 3; c++) {
                sum[c] += (p >> (16 - 8 * c)) & 0xFF;
            }
        }
        double gray = (sum[0] + sum[1] + sum[2]) / 3;
        for (int i = 0; i < px.length; i++) {
            int v = 0;
            for (int c = 0; c < 3; c++) {
                int ch = (px[i] >> (16 - 8 * c)) & 0xFF;
                v |= Math.min(255, (int) (ch * gray / Math.max(1, sum[c]))) << (16 - 8 * c);
            }
            px[i] = v;
        }
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
        out.setRGB(0, 0, img.getWidth(), img.getHeight(), px, 0, img.getWidth());
        return out;
    }

    /** Posterizes each channel to four levels and draws dark lines where the luminance changes sharply. */
    private static BufferedImage cartoon(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        int[] lum = new int[px.length];
        for (int i = 0; i < px.length; i++) {
            lum[i] = (((px[i] >> 16) & 0xFF) * 3 + ((px[i] >> 8) & 0xFF) * 6 + (px[i] & 0xFF)) / 10;
        }
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                int xl = Math.max(x - 1, 0), xr = Math.min(x + 1, w - 1), yu = Math.max(y - 1, 0), yd = Math.min(y + 1, h - 1);
                int gx = lum[y * w + xr] - lum[y * w + xl];
                int gy = lum[yd * w + x] - lum[yu * w + x];
                if (gx * gx + gy * gy > 40 * 40) {
                    out[i] = 0x202020;
                    continue;
                }
                int v = 0;
                for (int shift = 0; shift <= 16; shift += 8) {
                    v |= (((px[i] >> shift) & 0xFF) / 64 * 85) << shift;
                }
                out[i] = v;
            }
        }
        BufferedImage res = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        res.setRGB(0, 0, w, h, out, 0, w);
        return res;
    }
}
