/*
 * Callback that reports which flower position was picked.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface FlwrFragmentListener {
    void onflwr(int position);
}
