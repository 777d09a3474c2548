package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the UltimateRecyclerView library's view holder (the served one is built on the old
 * support library, not AndroidX).
 */
public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {
    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
