/*
 * Adds the content view at contentSize in both dimensions with a 12 dp margin on every side, then
 * a red "Delete" label pinned top-end over it. A touch listener on the whole frame re-shows the
 * label on ACTION_DOWN and hands every event to a MultiTouchListener for the moving and scaling.
 */
package com.jalnetor.goodmorningcreator.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.myandroid.views.MultiTouchListener;

/**
 * A movable item of the editor's canvas: it moves and scales under the touch, and its delete
 * control removes it from its parent. Touching it shows the control again.
 */
class StickerView extends FrameLayout {
    private TextView deleteControl;

    StickerView(Context context, View content, int contentSize) {
        super(context);
        // 12 dp in pixels. At density 2.0 this is 24 px, which makes the label's padding 8 px
        // horizontally and 4 px vertically.
        int margin = (int) (12 * getResources().getDisplayMetrics().density);
        // contentSize is either a pixel size or LayoutParams.WRAP_CONTENT, and the same value is
        // applied to width and height.
        LayoutParams params = new LayoutParams(contentSize, contentSize);
        params.setMargins(margin, margin, margin, margin);
        addView(content, params);

        deleteControl = new TextView(context);
        deleteControl.setText("Delete");
        deleteControl.setTextColor(Color.WHITE);
        deleteControl.setBackgroundColor(0xFFD32F2F);
        deleteControl.setTextSize(10);
        deleteControl.setPadding(margin / 3, margin / 6, margin / 3, margin / 6);
        // The content description lets the canvas find these labels with findViewsWithText, which
        // EditorTest uses to count them.
        deleteControl.setContentDescription("Delete");
        addView(deleteControl, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A click removes the whole sticker, content included, from whichever ViewGroup holds it.
        deleteControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerView.this);
            }
        });

        final MultiTouchListener listener = new MultiTouchListener();
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first finger down re-shows the label; moves and extra pointers do not.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setControlItemsHidden(false);
                }
                // The MultiTouchListener's return value decides whether this view keeps getting
                // the rest of the gesture.
                return listener.onTouch(v, event);
            }
        });
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps the label in the layout, so hiding it does not resize the frame.
        deleteControl.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
}
