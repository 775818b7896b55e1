/*
 * Binds each MemoryItems entry to a folder_row view whose text is the entry's bucket name. Taps go
 * to the FolderItemClickListener given at construction. The adapter keeps the caller's list, not a
 * copy, so getItemCount reads its size at each call. Context is used only to inflate rows.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.interfaces.FolderItemClickListener;
import com.jalnetor.goodmorningcreator.model.MemoryItems;

import java.util.ArrayList;

/**
 * One row per gallery folder showing its name; a tap reports the folder's position.
 */
public class FolderSelectedAdapter extends RecyclerView.Adapter<FolderSelectedAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<MemoryItems> folderList;
    private FolderItemClickListener listener;

    public FolderSelectedAdapter(Context context, ArrayList<MemoryItems> folderList, FolderItemClickListener listener) {
        this.context = context;
        this.folderList = folderList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.folder_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The row shows only the bucket name; no other field of MemoryItems is read here.
        holder.tv_folder.setText(folderList.get(position).getBucketName());
        holder.tv_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at tap time, not the position bound earlier, so
                // the index stays right if rows shift after binding. While a row is being removed
                // it can be RecyclerView.NO_POSITION (-1).
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_folder;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_folder = itemView.findViewById(R.id.tv_folder);
        }
    }
}
