/*
 * Displays one quote string in the textlayout view. getNewInstance stores the text in the
 * arguments bundle under "quotes" and onCreateView reads it back, so instances must come from the
 * factory, or getArguments returns null.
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

import com.jalnetor.goodmorningcreator.R;

public class QuotesFragment extends Fragment {
    /**
     * The arguments bundle is kept when the framework recreates the fragment, which fields set by
     * a constructor would not be.
     */
    public static QuotesFragment getNewInstance(String quotes) {
        Bundle args = new Bundle();
        args.putString("quotes", quotes);
        QuotesFragment quoteFragment = new QuotesFragment();
        quoteFragment.setArguments(args);
        return quoteFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Uses the container's context and attachToRoot false, because the fragment manager adds
        // the returned view itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.textlayout, container, false);

        ((TextView) view.findViewById(R.id.textview)).setText(getArguments().getString("quotes"));
        return view;
    }

}
