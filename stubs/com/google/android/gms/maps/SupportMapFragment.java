package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Google Maps SDK's fragment (Google Play services cannot run here).
 */
public class SupportMapFragment extends Fragment {
}
