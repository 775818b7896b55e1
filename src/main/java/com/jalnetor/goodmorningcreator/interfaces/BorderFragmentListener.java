/*
 * Callback that reports which border position was picked.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface BorderFragmentListener {
    void onAddBorder(int position);
}
