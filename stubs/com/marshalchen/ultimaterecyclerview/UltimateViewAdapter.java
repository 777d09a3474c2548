package com.marshalchen.ultimaterecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the UltimateRecyclerView library's adapter (the served one is built on the old
 * support library, not AndroidX): rows with the same header id form a group under one sticky
 * header.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract long generateHeaderId(int position);

    public abstract VH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(VH holder, int position);
}
