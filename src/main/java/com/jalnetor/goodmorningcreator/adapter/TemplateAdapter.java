/*
 * Feeds a RecyclerView from a mixed list in which String entries are template image paths and
 * every other entry becomes an ad container row. getItemViewType classifies each entry,
 * onCreateViewHolder inflates the matching layout for that type, and onBindViewHolder fills only
 * template rows. A bound template image is loaded with Glide, and tapping it shows a full-screen
 * ad and then opens ImagePreviewActivity with the tapped index.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.ImagePreviewActivity;
import com.rythm.adslib.AdUtils;

import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct, or ad entries would be inflated and
     * cast as template rows.
     */
    private int itemviewType = 0;
    private int adsViewType = 1;


    /**
     * The constructor keeps the caller's list reference, so the caller and this adapter see the
     * same entries; any change to it needs the usual RecyclerView notify calls.
     */
    public ArrayList<Object> list;

    @Override
    public int getItemViewType(int position) {
        // String entries are template image paths; anything else is an ad slot
        if(list.get(position) instanceof String){
            return itemviewType;
        }else{
            return adsViewType;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the single image of a template row; it expects an R.id.img view inside template_row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;

        public MyViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);

        }
    }

    public TemplateAdapter(ArrayList<Object> list) {
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Example: for the list ["a.jpg", adObject], position 0 returns itemviewType and gets
        // template_row, while position 1 returns adsViewType and gets native_ad_container.
        if (viewType == itemviewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.template_row, parent, false);

            return new MyViewHolder(itemView);

        } else {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_container, parent, false);

            return new AdViewHolder(itemView);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Ad holders pass through this method untouched; only template rows are bound here.
        if (getItemViewType(position) == itemviewType) {
            MyViewHolder templateHolder = (MyViewHolder) holder;

            // The loading drawable shows until the image arrives, and centerCrop fills the view.
            Glide.with(templateHolder.img.getContext()).load((String) list.get(position)).
                    apply(RequestOptions.placeholderOf(R.drawable.loading).centerCrop()).into(templateHolder.img);

            templateHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The "position" extra is the index in this mixed list, ad entries included,
                    // as captured when the row was bound.
                    Intent intent = new Intent(view.getContext(), ImagePreviewActivity.class).putExtra("position", position);
                    // Lets the intent be started from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // the preview opens once the full-screen ad is dismissed
                    AdUtils.openOnAdDismiss(intent);
                    // Registering the intent first means it is in place before the ad can be
                    // dismissed; the ad unit ID and ad type come from string resources.
                    AdUtils.showFullAd(view.getContext(), intent, view.getContext().getResources().getString(R.string.fb_full_adsUnitID), view.getContext().getResources().getString(R.string.full_screen));

                }
            });

        }
    }

}
