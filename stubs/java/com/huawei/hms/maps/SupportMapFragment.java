/*
 * Stand-in for Huawei HMS Map Kit's SupportMapFragment (not served): a fragment with an empty view
 * holding one HuaweiMap, which it hands to getMapAsync callers on the main thread.
 */
package com.huawei.hms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final HuaweiMap map = new HuaweiMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return map.view = new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) { map.ready(callback); }
}
