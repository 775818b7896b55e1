/*
 * Callback that reports a click on a selected image, with no position.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface ImageSelectedAdapterListener {
    void onItemClick();
}
