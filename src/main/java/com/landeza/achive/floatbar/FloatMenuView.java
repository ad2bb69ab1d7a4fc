/*
 * Lays FloatItems out side by side, each as its own vertical column view. Each column's click
 * handler hides the whole panel and then reports the item's index and key. The list can be
 * replaced at any time by calling setFloatItems again.
 */
package com.landeza.achive.floatbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The float menu's panel: one entry a FloatItem, its icon over its title, and its dotNum as a red
 * badge when red-point numbers are drawn. A tap on an entry closes the panel.
 */
public class FloatMenuView extends LinearLayout {

    /**
     * position is the item's index in the list last given to setFloatItems; this class never calls
     * dismiss.
     */
    public interface OnMenuClickListener {
        void onItemClick(int position, String key);

        void dismiss();
    }

    private boolean drawRedPointNum;
    private OnMenuClickListener listener;

    public FloatMenuView(Context context, Drawable bgDrawable, boolean drawRedPointNum, OnMenuClickListener listener) {
        super(context);
        this.drawRedPointNum = drawRedPointNum;
        this.listener = listener;
        setOrientation(HORIZONTAL);
        setBackground(bgDrawable);
    }

    public void setFloatItems(List<FloatItem> items) {
        // Clearing first makes every call a full rebuild, so the views from the previous call are
        // dropped, for example after a badge change.
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final FloatItem item = items.get(i);
            // A final copy of i for the click handler, which runs long after the loop has ended.
            final int position = i;
            LinearLayout entry = new LinearLayout(getContext());
            entry.setOrientation(VERTICAL);
            entry.setGravity(Gravity.CENTER_HORIZONTAL);
            entry.setBackgroundColor(item.bgColor);
            ImageView icon = new ImageView(getContext());
            icon.setImageBitmap(item.icon);
            entry.addView(icon);
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextColor(item.titleColor);
            entry.addView(title);
            // A null or empty dotNum draws no badge, even when badges are on.
            if (drawRedPointNum && !TextUtils.isEmpty(item.dotNum)) {
                TextView dot = new TextView(getContext());
                dot.setText(item.dotNum);
                dot.setTextColor(Color.WHITE);
                dot.setBackgroundColor(Color.RED);
                entry.addView(dot);
            }
            entry.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel hides before the listener runs, so the listener already sees it
                    // gone.
                    setVisibility(GONE);
                    listener.onItemClick(position, item.key);
                }
            });
            addView(entry);
        }
    }
}
