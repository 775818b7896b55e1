/*
 * Callback that reports which frame position was clicked in an adapter.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface FrameAddAdapterListener {
    void onFrameClick(int position);
}
