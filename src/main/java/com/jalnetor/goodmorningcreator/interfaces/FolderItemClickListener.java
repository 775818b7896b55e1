/*
 * Callback that reports which folder position was clicked.
 */
package com.jalnetor.goodmorningcreator.interfaces;

public interface FolderItemClickListener {
    void onItemClick(int position);
}
