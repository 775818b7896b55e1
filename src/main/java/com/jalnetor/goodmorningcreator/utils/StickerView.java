package com.jalnetor.goodmorningcreator.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalnetor.goodmorningcreator.R;
import com.myandroid.views.MultiTouchListener;

/**
 * A movable item of the editor's canvas: it moves and scales under the touch, and its delete
 * control removes it from its parent. Touching it shows the control again.
 */
class StickerView extends FrameLayout {
    private ImageView deleteControl;

    StickerView(Context context, View content, int contentSize) {
        super(context);
        int margin = (int) (12 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(contentSize, contentSize);
        params.setMargins(margin, margin, margin, margin);
        addView(content, params);

        deleteControl = new ImageView(context);
        deleteControl.setImageResource(R.drawable.ic_delete);
        deleteControl.setContentDescription("Delete");
        addView(deleteControl, new LayoutParams(2 * margin, 2 * margin, Gravity.TOP | Gravity.END));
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
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    setControlItemsHidden(false);
                }
                return listener.onTouch(v, event);
            }
        });
    }

    public void setControlItemsHidden(boolean hidden) {
        deleteControl.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }
}
