/*
 * Callback that reports which sticker position was picked.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface StickerFragmentListener {
    void onSticker(int position);
}
