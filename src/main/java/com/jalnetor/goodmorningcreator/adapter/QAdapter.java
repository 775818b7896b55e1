/*
 * Lists quote strings, shows each one wrapped in double quotes, and opens a preview screen for the
 * tapped quote. The preview intent carries only the row index, so the preview side must read the
 * quote from a list in the same order. The launch goes through AdUtils with a full-screen ad unit
 * id and a string resource, not through a direct startActivity call here.
 */
package com.jalnetor.goodmorningcreator.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.QuitesPreviewActivity;
import com.rythm.adslib.AdUtils;

import java.util.ArrayList;

public class QAdapter extends RecyclerView.Adapter<QAdapter.CViewHolder> {
    /**
     * Public and held by reference; the positions sent to the preview index into this order.
     */
    public ArrayList<String> arrayList;
    private Context context;

    public QAdapter(ArrayList<String> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public QAdapter.CViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q_single_row, parent, false);
        return new QAdapter.CViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final QAdapter.CViewHolder holder, final int position) {

        // The text is built in three pieces so the quote appears between literal quote marks; for
        // example, Rise early becomes "Rise early".
        holder.tv.setText("\"");
        holder.tv.append(arrayList.get(position));
        holder.tv.append("\"");
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), QuitesPreviewActivity.class)
                        .putExtra("position", position);
                // NEW_TASK allows the intent to be started from a Context that is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both AdUtils calls receive the same intent; this class never starts the activity
                // itself.
                AdUtils.openOnAdDismiss(i);
                AdUtils.showFullAd(v.getContext(), i, v.getContext().getResources().getString(R.string.fb_full_adsUnitID),
                        v.getContext().getResources().getString(R.string.full_screen));
            }
        });


    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    public class CViewHolder extends RecyclerView.ViewHolder {
        protected TextView tv;


        public CViewHolder(@NonNull View view) {
            super(view);
            tv = view.findViewById(R.id.tv);

        }
    }
}
