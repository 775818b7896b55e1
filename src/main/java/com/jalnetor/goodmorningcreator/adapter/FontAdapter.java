/*
 * Lists font files from the app's assets as radio rows, each showing a sample string drawn in that
 * font. The chosen index is kept in this adapter. A tap stores the index and applies the font to
 * whichever of the two activities' static text views is currently set. It then rebinds every row,
 * so the radio mark moves to the new choice.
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
import com.jalnetor.goodmorningcreator.activity.AddFontColorActivity;
import com.jalnetor.goodmorningcreator.activity.AddTextActivity;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.MyViewHolder> {

    /**
     * Asset paths given to Typeface.createFromAsset, so each must name a font file under assets.
     */
    private ArrayList<String> fontList;
    private Context context;
    /**
     * Index of the chosen row; it starts at 0, so the first font shows as checked before any tap.
     */
    int selected;


    public FontAdapter(ArrayList<String> fontList, Context context) {
        this.fontList = fontList;
        this.context = context;

    }

    @NonNull
    @Override
    public FontAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        return new FontAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontAdapter.MyViewHolder holder, final int position) {

        holder.txtFont.setText(fontList.get(position));
        // The radio button is cleared first because a recycled holder may still show the check
        // from another position.
        holder.rb.setChecked(false);
        if (selected == position) {
            holder.rb.setChecked(true);
        }
        // A new Typeface is built from the asset on every bind; a path that names no font asset
        // makes createFromAsset throw here.
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontList.get(position));
        holder.txtFont.setTypeface(typeface);
        // The sample text replaces the font name set above, so the row shows only "ABCDEF" in that
        // font.
        holder.txtFont.setText("ABCDEF");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = position;

                // Each screen's text view is checked separately, so the font reaches whichever of
                // them exists, or both.
                if (AddFontColorActivity.tv_data != null) {

                    AddFontColorActivity.tv_data.setTypeface(typeface);
                }
                if (AddTextActivity.tv_data!=null)
                {

                    AddTextActivity.tv_data.setTypeface(typeface);
                }
                // A full rebind is needed so the previously checked row clears its radio button.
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
