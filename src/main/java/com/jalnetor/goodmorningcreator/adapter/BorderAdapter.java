/*
 * Lists border drawables by resource id, loading each into the shared frame item layout with Glide
 * and a placeholder image. The lock badge is taken out of layout for every row. A tap reports the
 * holder's current adapter position to the listener, through the same onFrameClick callback that
 * the other frame pickers use.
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

public class BorderAdapter extends RecyclerView.Adapter<BorderAdapter.MyViewHolder> {

    /**
     * Resource ids to display, held by reference, so changes the caller makes appear only after
     * the adapter is notified.
     */
    private ArrayList<Integer> borderList;
    private Context context;
    private FrameAddAdapterListener listener;

    public BorderAdapter(ArrayList<Integer> borderList, Context context, FrameAddAdapterListener listener) {
        this.borderList = borderList;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // GONE removes the badge from layout, so the thumbnail can use its space.
        holder.img_lock.setVisibility(View.GONE);
        Glide.with(context).load(borderList.get(position)).apply(new RequestOptions()
                .placeholder(R.drawable.loding)).into(holder.frame);

        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it stays correct
                // after items move; it is NO_POSITION (-1) while the row is being removed.
                listener.onFrameClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return borderList.size();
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
