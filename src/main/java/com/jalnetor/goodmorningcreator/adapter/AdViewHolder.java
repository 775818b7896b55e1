/*
 * Wraps one list row that shows a native ad, looking up its card container once when the holder is
 * created.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    /**
     * The card that binding code fills with the ad; findViewById gives null if the inflated layout
     * has no view with that id.
     */
    public CardView nativeAdContainer;

    public AdViewHolder(@NonNull View itemView) {
        super(itemView);

        nativeAdContainer = itemView.findViewById(R.id.nativeAdContainer);
    }
}
