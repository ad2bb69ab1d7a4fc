/*
 * Each showWithListener call builds a horizontal bar of a logo image and a FloatMenuView and
 * attaches it straight to the activity window's decor view, not to the content layout. The Builder
 * only collects settings; show reads them all, constructs the views and makes the logo's tap
 * toggle the panel. The constructor is private and only showWithListener calls it, so every
 * instance has already been shown, and setFloatItemList, hide and destoryFloat always find their
 * views built.
 */
package com.landeza.achive.floatbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A floating logo at the left (0) or right (1) edge of the activity's own window. A tap on the logo
 * opens the menu beside it; another tap closes it.
 */
public class FloatLogoMenu {
    /**
     * The Builder that produced this menu; show and destoryFloat read the activity, logo, items
     * and listener from it.
     */
    private Builder options;
    private LinearLayout floatView;
    private FloatMenuView menuView;

    private FloatLogoMenu(Builder options) {
        this.options = options;
    }

    private void show() {
        ImageView logoView = new ImageView(options.activity);
        logoView.setImageBitmap(options.logo);
        if (options.drawCicleMenuBg) {
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.getPaint().setColor(options.backMenuColor);
            logoView.setBackground(circle);
        }
        // The listener reads menuView only when a tap arrives, and by then the assignment below
        // has run.
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuView.getVisibility() == View.VISIBLE) {
                    menuView.setVisibility(View.GONE);
                    // dismiss is sent only when the logo closes the panel; an entry tap closes it
                    // inside FloatMenuView without calling dismiss.
                    options.listener.dismiss();
                } else {
                    menuView.setVisibility(View.VISIBLE);
                }
            }
        });
        menuView = new FloatMenuView(options.activity, options.bgDrawable, options.drawRedPointNum, options.listener);
        menuView.setFloatItems(options.floatItems);
        // The panel starts hidden, so the first logo tap opens it.
        menuView.setVisibility(View.GONE);
        floatView = new LinearLayout(options.activity);
        floatView.setGravity(Gravity.CENTER_VERTICAL);
        // Only defaultLocation 0 puts the logo first and hugs the left edge. Any other value, such
        // as 1 or 2, puts the panel first, so it opens inward from the right. edge then becomes
        // the horizontal part of the FrameLayout gravity used when the bar is added to the decor.
        int edge;
        if (options.defaultLocation == 0) {
            floatView.addView(logoView);
            floatView.addView(menuView);
            edge = Gravity.LEFT;
        } else {
            floatView.addView(menuView);
            floatView.addView(logoView);
            edge = Gravity.RIGHT;
        }
        ((ViewGroup) options.activity.getWindow().getDecorView()).addView(floatView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, edge | Gravity.CENTER_VERTICAL));
    }

    /**
     * Rebuilds the menu's entries, with their badges.
     */
    public void setFloatItemList(List<FloatItem> items) {
        menuView.setFloatItems(items);
    }

    public void hide() {
        // Only hides the bar; it stays attached to the decor until destoryFloat removes it.
        floatView.setVisibility(View.GONE);
    }

    public void destoryFloat() {
        ((ViewGroup) options.activity.getWindow().getDecorView()).removeView(floatView);
    }

    /**
     * Unset fields keep Java defaults: location 0 (left), no circle background and no badges.
     * activity, items and listener must be set before showing, because show and the views use them
     * without null checks.
     */
    public static class Builder {
        private Activity activity;
        private Bitmap logo;
        private boolean drawCicleMenuBg;
        private int backMenuColor;
        private Drawable bgDrawable;
        private List<FloatItem> floatItems;
        private int defaultLocation;
        private boolean drawRedPointNum;
        private FloatMenuView.OnMenuClickListener listener;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder logo(Bitmap logo) {
            this.logo = logo;
            return this;
        }

        public Builder drawCicleMenuBg(boolean drawCicleMenuBg) {
            this.drawCicleMenuBg = drawCicleMenuBg;
            return this;
        }

        public Builder backMenuColor(int backMenuColor) {
            this.backMenuColor = backMenuColor;
            return this;
        }

        public Builder setBgDrawable(Drawable bgDrawable) {
            this.bgDrawable = bgDrawable;
            return this;
        }

        public Builder setFloatItems(List<FloatItem> floatItems) {
            this.floatItems = floatItems;
            return this;
        }

        public Builder defaultLocation(int defaultLocation) {
            this.defaultLocation = defaultLocation;
            return this;
        }

        public Builder drawRedPointNum(boolean drawRedPointNum) {
            this.drawRedPointNum = drawRedPointNum;
            return this;
        }

        /**
         * Builds the menu, shows it and returns it.
         */
        public FloatLogoMenu showWithListener(FloatMenuView.OnMenuClickListener listener) {
            this.listener = listener;
            FloatLogoMenu menu = new FloatLogoMenu(this);
            menu.show();
            return menu;
        }
    }
}
