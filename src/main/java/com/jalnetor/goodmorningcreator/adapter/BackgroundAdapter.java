/*
 * Shows drawable resource ids as thumbnails and reports taps back through a listener. Each row is
 * inflated from the shared frame item layout. Glide loads the id into the image view and shows a
 * placeholder until it loads. The lock badge is hidden on every bind, and a tap passes the row
 * index to onFrameClick.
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
import com.bumptech.glide.request.RequestOptions;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.interfaces.FrameAddAdapterListener;

import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {

    /**
     * Drawable resource ids, read by index when binding and used for the item count; the adapter
     * keeps a reference to the caller's list, not a copy.
     */
    private ArrayList<Integer> frameList;
    private FrameAddAdapterListener listener;
    private Context context;

    public BackgroundAdapter(ArrayList<Integer> frameList, FrameAddAdapterListener listener, Context context) {
        this.frameList = frameList;
        this.listener = listener;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Glide treats the Integer as a drawable resource id, so each entry must be a valid
        // drawable id.
        Glide.with(context).load(frameList.get(position)).apply(new RequestOptions().placeholder(R.drawable.loding)).into(holder.frame);
        // INVISIBLE keeps the badge's space in the layout, unlike the GONE used by the other frame
        // adapters in this package.
        holder.img_lock.setVisibility(View.INVISIBLE);
        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was last bound, not a position looked
                // up at click time.
                listener.onFrameClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frame, img_lock;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.frame);
            img_lock = itemView.findViewById(R.id.img_lock);
        }
    }
}
