package com.jalnetor.goodmorningcreator.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Movable picture on the editor's canvas: title art, a flower, a sticker or the framed photo.
 */
public class StickerImageView extends StickerView {
    private ImageView image;

    public StickerImageView(Context context) {
        this(context, new ImageView(context));
    }

    private StickerImageView(Context context, ImageView image) {
        super(context, image, (int) (120 * context.getResources().getDisplayMetrics().density));
        this.image = image;
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
