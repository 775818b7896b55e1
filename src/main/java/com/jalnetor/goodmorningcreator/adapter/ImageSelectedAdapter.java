/*
 * Shows image file paths as thumbnails and turns a tap into the single current selection. On a
 * click, GalleryPhotoActivity's shared static selection list is emptied. The file is then decoded
 * in RGB_565 and scaled so its longer side is 600 pixels. The result and its path go to the front
 * of that list before the listener is told. The scaled bitmap passes through the scaledBitmap
 * field rather than a return value, so getResizedBitmap must run before the item is built.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.GalleryPhotoActivity;
import com.jalnetor.goodmorningcreator.interfaces.ImageSelectedAdapterListener;
import com.jalnetor.goodmorningcreator.model.SelectedImageItem;

import java.util.ArrayList;

public class ImageSelectedAdapter extends RecyclerView.Adapter<ImageSelectedAdapter.ContactViewHolder> {

    private int count = 0;
    /**
     * File paths: Glide loads each one for the thumbnail, and BitmapFactory decodes the same path
     * again on a tap.
     */
    private ArrayList<String> list;
    private Context context;
    private ImageSelectedAdapterListener listener;
    /**
     * Set by getResizedBitmap as its result; it is null if scaling fails.
     */
    Bitmap scaledBitmap = null;

    public ImageSelectedAdapter(Context context, ArrayList<String> list, ImageSelectedAdapterListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_image_row, parent, false);
        return new ImageSelectedAdapter.ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ContactViewHolder holder, final int position) {

        Glide.with(context).load(list.get(position)).apply(new RequestOptions().placeholder(R.drawable.loding)).into(holder.iv_image);


        holder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After the clear, the list holds only the item added below, so each tap replaces
                // any earlier selection.
                if (GalleryPhotoActivity.selectedItems.size() > 0) {
                    GalleryPhotoActivity.selectedItems.clear();
                }


                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 stores two bytes per pixel instead of four and drops alpha, which halves
                // the memory needed for the full-size decode.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // decodeFile returns null for an unreadable file; getResizedBitmap then swallows
                // the failure and leaves scaledBitmap null, not the previous image.
                Bitmap bitmap = BitmapFactory.decodeFile(list.get(position), options);
                getResizedBitmap(bitmap, 600);
                // Index 0 puts the new item first; scaledBitmap is null here if decoding or
                // scaling failed.
                GalleryPhotoActivity.selectedItems.add(0, new SelectedImageItem(list.get(position), scaledBitmap));
                // Called after the list is updated, so the listener already sees the new
                // selection.
                listener.onItemClick();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Scales the bitmap so its longer side equals maxLength and stores it in scaledBitmap
    private void getResizedBitmap(Bitmap bitmap, int maxLength) {
        try {
            // Width divided by height as a float; for example, 1200 by 800 gives 1.5.
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            int width;
            int height;
            // Landscape case: 1200x800 gives width 600 and height (int)(600 / 1.5) = 400. A square
            // image has ratio 1.0 and takes the other branch, which gives 600x600.
            if (ratio > 1.0F) {
                width = maxLength;
                height = (int) (maxLength / ratio);
            } else {
                // Portrait case: 800x1200 has a ratio of about 0.667, giving height 600 and width
                // (int)(600 * 0.667) = 400, with the int cast dropping any fraction. Images
                // smaller than maxLength are enlarged, because the longer side is always set to
                // maxLength.
                height = maxLength;
                width = (int) (maxLength * ratio);
            }

            // Any failure, including a null input bitmap, is caught below and leaves scaledBitmap
            // null.
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (Exception e) {
            scaledBitmap = null;
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image, lock;


        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            lock = itemView.findViewById(R.id.lock);


        }
    }
}
