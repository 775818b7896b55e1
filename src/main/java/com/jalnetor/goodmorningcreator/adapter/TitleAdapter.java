/*
 * Binds a list of drawable resource IDs into frame_item rows, loading each with Glide, and reports
 * a tap on a frame image to a FrameAddAdapterListener by its adapter position. The lock icon in
 * every row is hidden, so rows are always shown unlocked.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.interfaces.FrameAddAdapterListener;

import java.util.ArrayList;

public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.MyViewHolder> {
    /**
     * Used for the Glide requests, so image loads follow the lifecycle of this context.
     */
    private Context context;
    private ArrayList<Integer> titleList;
    private FrameAddAdapterListener listener;

    public TitleAdapter(ArrayList<Integer> titleList, Context context, FrameAddAdapterListener listener) {
        this.titleList = titleList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img_lock, frame;

        public MyViewHolder(View view) {
            super(view);
            frame = view.findViewById(R.id.frame);
            img_lock = view.findViewById(R.id.img_lock);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.frame_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Hidden on every bind so that a recycled row never shows a lock.
        holder.img_lock.setVisibility(View.GONE);

        // Glide treats an Integer as a resource ID; the loding drawable shows until it is decoded.
        Glide.with(this.context)
                .load(titleList.get(position))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.loding))
                .into(holder.frame);

        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition gives the row's index at tap time rather than at bind time;
                // during a removal it can be RecyclerView.NO_POSITION (-1), which is passed on
                // unchanged.
                listener.onFrameClick(holder.getAdapterPosition());
            }
        });

    }



}
