/*
 * Shows the borders held in AddFeaturesActivity.BorderList as a horizontal, evenly spaced strip
 * and relays a tap to a BorderFragmentListener as onAddBorder. The static list must be filled
 * before onCreateView, and setListener must be called before the first tap, because onFrameClick
 * uses the listener without a check.
 */
package com.jalnetor.goodmorningcreator.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.AddFeaturesActivity;
import com.jalnetor.goodmorningcreator.adapter.BorderAdapter;
import com.jalnetor.goodmorningcreator.interfaces.BorderFragmentListener;
import com.jalnetor.goodmorningcreator.interfaces.FrameAddAdapterListener;
import com.jalnetor.goodmorningcreator.utils.SpacesItemDecoration;

public class AddBorderFragment extends Fragment implements FrameAddAdapterListener {

    private BorderFragmentListener listener;
    private RecyclerView recycler_view;
    private BorderAdapter adapter;
    private LayoutInflater mInflater;

    public void setListener(BorderFragmentListener listener) {
        this.listener = listener;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_add_frame, container, false);

        recycler_view = view.findViewById(R.id.recycler_view);

        // Horizontal and not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // 8dp in pixels; at density 3.0 this is 24px.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        recycler_view.addItemDecoration(new SpacesItemDecoration(spacingInPixels));


        // When BorderList is null or empty, no adapter is attached and the strip stays empty;
        // nothing later in this fragment attaches one.
        if (AddFeaturesActivity.BorderList != null && AddFeaturesActivity.BorderList.size() > 0) {
            adapter = new BorderAdapter(AddFeaturesActivity.BorderList, getActivity(), this);
            recycler_view.setAdapter(adapter);
        }
        return view;

    }

    @Override
    public void onFrameClick(int position) {
        // Passes the tapped index into BorderList on unchanged.
        listener.onAddBorder(position);
    }

}
