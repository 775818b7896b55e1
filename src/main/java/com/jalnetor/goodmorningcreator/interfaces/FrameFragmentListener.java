/*
 * Callback that reports which frame position was picked.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface FrameFragmentListener {
    void onAddFrame(int position);
}
