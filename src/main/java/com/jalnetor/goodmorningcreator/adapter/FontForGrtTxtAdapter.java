/*
 * Lists asset fonts as radio rows with a sample string in each font, for the add-text screen only.
 * The selected index lives in this adapter. A tap records the index, sets the font on
 * AddTextActivity's static text view and rebinds all rows, so only the chosen row stays checked.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.AddTextActivity;

import java.util.ArrayList;

public class FontForGrtTxtAdapter extends RecyclerView.Adapter<FontForGrtTxtAdapter.MyViewHolder> {

    /**
     * Asset-relative font paths; the same string is used to build the Typeface on every bind.
     */
    private ArrayList<String> fontList;
    private Context context;
    /**
     * Selected row index; its default of 0 marks the first font until the user picks another.
     */
    int selected;


    public FontForGrtTxtAdapter(ArrayList<String> fontList, Context context) {
        this.fontList = fontList;
        this.context = context;

    }

    @NonNull
    @Override
    public FontForGrtTxtAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        return new FontForGrtTxtAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontForGrtTxtAdapter.MyViewHolder holder, final int position) {

        holder.txtFont.setText(fontList.get(position));
        // Unchecking before the comparison makes sure a reused holder does not carry over an old
        // check.
        holder.rb.setChecked(false);
        if (selected == position) {
            holder.rb.setChecked(true);
        }
        // The Typeface is rebuilt from assets on each bind and captured by the click listener
        // below.
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontList.get(position));
        holder.txtFont.setTypeface(typeface);
        holder.txtFont.setText("ABCDEF");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;

                // Only the add-text screen's static view receives the font, and that view must be
                // set before any row is tapped.
                AddTextActivity.tv_data.setTypeface(typeface);
                // Rebinding every row moves the check mark from the old selection to the new one.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        RadioButton rb;
        TextView txtFont;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            rb = itemView.findViewById(R.id.rb);
            txtFont = itemView.findViewById(R.id.txtFont);

        }
    }

}
