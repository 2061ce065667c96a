package com.zaltabex.lib_pictureselect.config;

public class PhotoConfig {

    public enum Mode {
        PHOTO("image/*");

        public final String mimeType;

        Mode(String mimeType) {
            this.mimeType = mimeType;
        }
    }
}
