/*
 * Immutable description of one edit function: an int code, a display name and an icon resource id,
 * as shown by FuncAdapter.
 */
package com.xinlan.imageeditlibrary.editimage.model;

public class FuncBean {
    private final int func;
    private final String name;
    private final int iconRes;

    public FuncBean(int func, String name, int iconRes) {
        this.func = func;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getFunc() {
        return func;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
