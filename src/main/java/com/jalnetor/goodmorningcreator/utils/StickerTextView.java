/*
 * Puts a TextView inside a StickerView and styles it black at 22 sp; setText only changes its
 * text.
 */
package com.jalnetor.goodmorningcreator.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Movable text on the editor's canvas.
 */
public class StickerTextView extends StickerView {
    private TextView text;

    public StickerTextView(Context context) {
        this(context, new TextView(context));
    }

    private StickerTextView(Context context, TextView text) {
        // WRAP_CONTENT lets the sticker grow with its text, unlike the fixed 120 dp square that
        // StickerImageView uses.
        super(context, text, LayoutParams.WRAP_CONTENT);
        this.text = text;
        text.setTextColor(Color.BLACK);
        text.setTextSize(22);
    }

    public void setText(String value) {
        text.setText(value);
    }
}
