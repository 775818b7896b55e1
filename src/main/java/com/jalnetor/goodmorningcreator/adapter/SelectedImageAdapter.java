/*
 * Shows the images of SelectedImageItem entries, one per row, loading each with Glide from the
 * entry's getImage value. It has no click handling and sets no placeholder while an image loads.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.model.SelectedImageItem;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.MyViewHolder> {

    /**
     * Held by reference, so changes the caller makes appear only after the adapter is notified.
     */
    private ArrayList<SelectedImageItem> imageItems;
    private Context context;

    public SelectedImageAdapter(ArrayList<SelectedImageItem> imageItems, Context context) {
        this.imageItems = imageItems;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Each row loads the image of its own entry.
        Glide.with(context).load(imageItems.get(position).getImage()).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return imageItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;

        public MyViewHolder(@NonNull View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }
}
