/*
 * getItemViewType reads each entry's isAds flag. onCreateViewHolder uses it to inflate
 * template_row for creations and native_ad_container for ads. onBindViewHolder fills only creation
 * rows: Glide loads the entry's url, and a tap opens CreationItemViewActivity with the entry's
 * index. The list is the caller's, and indices count ad entries too, so the viewer must index the
 * same list.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.CreationItemViewActivity;
import com.jalnetor.goodmorningcreator.model.UrlData;

import java.util.ArrayList;

/**
 * Saved creations: an entry with isAds set is an ad row, any other shows its file; a tap opens
 * CreationItemViewActivity at that entry's index.
 */
public class MyCreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two codes are compared in both onCreateViewHolder and onBindViewHolder, so they must
     * stay distinct.
     */
    private int itemviewType = 0;
    private int adsViewType = 1;
    private ArrayList<UrlData> list;
    private Context context;

    public MyCreationAdapter(ArrayList<UrlData> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isAds ? adsViewType : itemviewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == itemviewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.template_row, parent, false));
        }
        // Any view type other than itemviewType gets the ad container.
        return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.native_ad_container, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Ad rows skip binding and keep the inflated container as it is.
        if (getItemViewType(position) == itemviewType) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            Glide.with(context).load(list.get(position).url).into(viewHolder.img);
            viewHolder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the final position captured at bind time, not the holder's current
                    // position. For example, the entry at index 3 opens the viewer with position
                    // 3.
                    context.startActivity(new Intent(context, CreationItemViewActivity.class).putExtra("position", position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyViewHolder(@NonNull View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }
}
