package com.xinlan.imageeditlibrary;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Images are decoded directly by BitmapUtils, so there is no loader to set up.
     */
    protected void checkInitImageLoader() {
    }
}
