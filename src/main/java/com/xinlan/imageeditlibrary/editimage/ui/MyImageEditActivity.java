/*
 * Subclass of EditCameraImageActivity that adds no members of its own.
 */
package com.xinlan.imageeditlibrary.editimage.ui;

import com.xinlan.imageeditlibrary.editimage.EditCameraImageActivity;

public class MyImageEditActivity extends EditCameraImageActivity {
}
