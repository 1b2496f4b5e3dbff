/*
 * Shows one image, given as a string through setAsset(), in a pinch-zoomable view loaded with
 * PicassoUtils. A tap closes the hosting activity, and long presses are consumed with no action.
 */
package com.vellavik.caishen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellavik.caishen.R;
import com.vellavik.caishen.util.PicassoUtils;
import com.vellavik.caishen.widget.PinchImageView;

import java.io.File;

/**
 * Class ViewPagerFragment
 */
public class ViewPagerFragment extends Fragment {

    private String asset;
    private File file;

    /**
     * Must be called before the view is created, since onCreateView reads the value once.
     */
    public void setAsset(String asset) {
        this.asset = asset;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.view_pager_page, container, false);
        PinchImageView imageView = (PinchImageView) view.findViewById(R.id.imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so no further long-click
                // behaviour runs.
                return true;
            }
        });
        PicassoUtils.loadImage(getActivity(), asset, imageView);
        return view;
    }
}
