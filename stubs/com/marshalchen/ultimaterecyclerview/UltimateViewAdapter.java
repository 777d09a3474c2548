// Stand-in for the UltimateRecyclerView library (the served one needs the old support library).
package com.marshalchen.ultimaterecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract long generateHeaderId(int position);

    public abstract VH onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(VH holder, int position);
}
