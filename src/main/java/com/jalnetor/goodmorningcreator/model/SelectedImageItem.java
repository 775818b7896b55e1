package com.jalnetor.goodmorningcreator.model;

import android.graphics.Bitmap;

/**
 * A photo picked in the gallery: its file path and its scaled bitmap.
 */
public class SelectedImageItem {
    private String image;
    private Bitmap imageBitmap;

    public SelectedImageItem(String image, Bitmap imageBitmap) {
        this.image = image;
        this.imageBitmap = imageBitmap;
    }

    public String getImage() {
        return image;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}
