/*
 * Shows the stickers held in AddFeaturesActivity.stickerList as a horizontal, evenly spaced strip
 * and relays a tap to a StickerFragmentListener as onSticker. The static list must be filled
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
import com.jalnetor.goodmorningcreator.adapter.StickerAdapter;
import com.jalnetor.goodmorningcreator.interfaces.FrameAddAdapterListener;
import com.jalnetor.goodmorningcreator.interfaces.StickerFragmentListener;
import com.jalnetor.goodmorningcreator.utils.SpacesItemDecoration;

public class AddStickerFragment extends Fragment implements FrameAddAdapterListener {


    private StickerFragmentListener listener;
    private RecyclerView recycler_view;
    private StickerAdapter adapter;
    private LayoutInflater mInflater;

    public void setListener(StickerFragmentListener listener) {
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

        // 8dp in pixels; at density 2.0 this gives 16px, with the fraction truncated.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        recycler_view.addItemDecoration(new SpacesItemDecoration(spacingInPixels));


        // When stickerList is null or empty, no adapter is set and the strip stays blank; nothing
        // later in this fragment attaches one.
        if (AddFeaturesActivity.stickerList != null && AddFeaturesActivity.stickerList.size() > 0) {
            adapter = new StickerAdapter(AddFeaturesActivity.stickerList, getActivity(), this);
            recycler_view.setAdapter(adapter);
        }
        return view;

    }

    @Override
    public void onFrameClick(int position) {
        // Passes the tapped index into stickerList on unchanged.
        listener.onSticker(position);
    }


}
