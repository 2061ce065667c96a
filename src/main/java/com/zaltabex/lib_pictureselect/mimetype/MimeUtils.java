package com.zaltabex.lib_pictureselect.mimetype;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class MimeUtils {
    public static String guessMimeTypeFromExtension(String extension) {
        String ext = extension.toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) {
            return mime;
        }
        return "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
    }
}
