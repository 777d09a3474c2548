// Stand-in for the Google Maps SDK's fragment (Google Play services cannot run here).
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A plain tinted view, unlike the SDK fragment, which draws map tiles.
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xD8));
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        getViewLifecycleOwnerLiveData().observe(this, owner -> {
            if (owner != null) new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        });
    }
}
