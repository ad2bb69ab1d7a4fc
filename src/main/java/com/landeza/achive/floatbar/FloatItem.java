/*
 * Plain holder of one menu entry's title, colours, icon and key. FloatMenuView reads these
 * package-private fields directly, while dotNum is public and not set by the constructor, so it
 * can change later.
 */
package com.landeza.achive.floatbar;

import android.graphics.Bitmap;

/**
 * One entry of the float menu; dotNum is shown as its red badge when the menu draws them.
 */
public class FloatItem {
    String title;
    int titleColor;
    int bgColor;
    Bitmap icon;
    String key;
    public String dotNum;

    public FloatItem(String title, int titleColor, int bgColor, Bitmap icon, String key) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.icon = icon;
        this.key = key;
    }

    public String getTitle() {
        return title;
    }
}
