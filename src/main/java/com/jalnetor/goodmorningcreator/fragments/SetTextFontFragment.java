/*
 * Shows the fonts held in AddFeaturesActivity.FontList as a vertical list through FontAdapter,
 * with the activity as the adapter's context. The constructor can take a TextView, which is stored
 * in textView, but building the list does not depend on it. When FontList is null, no adapter is
 * set and the list stays empty.
 */
package com.jalnetor.goodmorningcreator.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.AddFeaturesActivity;
import com.jalnetor.goodmorningcreator.adapter.FontAdapter;

public class SetTextFontFragment extends Fragment {
    private RecyclerView rv_font;
    private TextView textView;

    /**
     * Used when the system rebuilds the fragment, as after a rotation.
     */
    public SetTextFontFragment() {
    }

    public SetTextFontFragment(TextView textView) {
        this.textView = textView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set_text_font, container, false);
        rv_font = v.findViewById(R.id.rv_font);
        rv_font.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is read once, when the view is built, so later changes to FontList need the
        // view to be rebuilt.
        if (AddFeaturesActivity.FontList != null) {
            FontAdapter fontAdapters = new FontAdapter(AddFeaturesActivity.FontList, getActivity());
            rv_font.setAdapter(fontAdapters);
        }

        return v;
    }
}
