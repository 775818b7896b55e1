/*
 * Shows the backgrounds held in AddFeaturesActivity.backgrndList as a horizontal, evenly spaced
 * strip and relays a tap to a FrameFragmentListener as onAddFrame. The adapter reads the
 * activity's static list directly, so the list must be filled before onCreateView runs.
 * setListener must be called before the first tap, because onFrameClick uses the listener without
 * a check.
 */
package com.jalnetor.goodmorningcreator.fragments;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnetor.goodmorningcreator.R;
import com.jalnetor.goodmorningcreator.activity.AddFeaturesActivity;
import com.jalnetor.goodmorningcreator.adapter.BackgroundAdapter;
import com.jalnetor.goodmorningcreator.interfaces.FrameAddAdapterListener;
import com.jalnetor.goodmorningcreator.interfaces.FrameFragmentListener;
import com.jalnetor.goodmorningcreator.utils.SpacesItemDecoration;

public class AddBackgroundFragment extends Fragment implements FrameAddAdapterListener {
    private FrameFragmentListener listener;
    private BackgroundAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Set in onStart from getActivity().
     */
    private FragmentActivity activity;
    private RecyclerView recycler_view;

    public void setListener(FrameFragmentListener listener) {
        this.listener = listener;
    }

    public void onStart() {
        super.onStart();
        this.activity = getActivity();


    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.fragment_add_frame, container, false);

        recycler_view = view.findViewById(R.id.recycler_view);

        // Horizontal and not reversed, so the first background sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        this.recycler_view.setLayoutManager(layoutManager);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());

        // 8dp converted to pixels for the item gaps; at a density of 2.0 this gives 16px, and the
        // int cast truncates any fraction.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        recycler_view.addItemDecoration(new SpacesItemDecoration(spacingInPixels));

        // This fragment is passed as the adapter's tap listener, so taps come back through
        // onFrameClick.
        mAdapter = new BackgroundAdapter(AddFeaturesActivity.backgrndList, this, getActivity());
        recycler_view.setAdapter(mAdapter);

        return view;

    }

    /**
     * The position is passed on unchanged as the index into backgrndList.
     */
    public void onFrameClick(int position) {
        this.listener.onAddFrame(position);
    }
}
