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

/**
 * Lists sticker drawables by resource id and passes taps to a frame listener. Each row uses the
 * shared frame item layout with the lock badge removed. Glide loads the sticker with a placeholder
 * until it appears. A click sends the holder's current adapter position, so the index refers to
 * stickerList as it is at tap time.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.MyViewHolder> {

    /**
     * Drawable resource ids; the list is shared with the caller, not copied.
     */
    private ArrayList<Integer> stickerList;
    private Context context;
    private FrameAddAdapterListener listener;

    public StickerAdapter(ArrayList<Integer> stickerList, Context context, FrameAddAdapterListener listener) {
        this.stickerList = stickerList;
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
        // The badge is reset on every bind because holders are recycled between positions.
        holder.img_lock.setVisibility(View.GONE);
        Glide.with(context).load(stickerList.get(position)).apply(new RequestOptions()
                .placeholder(R.drawable.loding)).into(holder.frame);

        holder.frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from getAdapterPosition at click time; it is NO_POSITION (-1)
                // if the row is mid-removal.
                listener.onFrameClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerList.size();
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
