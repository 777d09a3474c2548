/*
 * Bridges an ItemListAdapter's items to an UltimateViewAdapter with headers. The count and the
 * item at each position come straight from the item list. Creating and binding item and header
 * holders is left to subclasses.
 */
package app.core.taxi.presentation.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import app.core.model.list.ItemListAdapter;
import app.core.model.list.ListItem;

public abstract class HeaderListAdapter<VH extends RecyclerView.ViewHolder> extends UltimateViewAdapter<VH> {
    public abstract ItemListAdapter<?, ?, ?> getListAdapter();

    public abstract VH createItemViewHolder(ViewGroup parent);

    public abstract VH createHeaderViewHolder(ViewGroup parent);

    public abstract void bindItemViewHolder(VH holder, int position);

    public abstract void bindHeaderViewHolder(VH holder, int position);

    public abstract VH createFooterViewHolder(View view);

    public abstract VH createEmptyViewHolder(View view);

    public ListItem getItem(int position) {
        return getListAdapter().items.get(position);
    }

    @Override
    public int getItemCount() {
        // Counts only items; no extra positions are added for headers.
        return getListAdapter().items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets an item holder; viewType is ignored.
        return createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @Override
    public long generateHeaderId(int position) {
        // The header must be non-null. Equal header strings give equal ids, so same-day rows share
        // one header.
        return getItem(position).header.hashCode();
    }

    @Override
    public VH onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(VH holder, int position) {
        bindHeaderViewHolder(holder, position);
    }
}
