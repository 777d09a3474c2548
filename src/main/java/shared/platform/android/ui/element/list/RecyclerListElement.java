/*
 * Serves a list as a RecyclerView adapter and a ListElement at once. Each item gets one plain
 * TextView whose text comes from the text function, and tapping a row reports its position to
 * onClick. setItems swaps the whole list and rebinds every row.
 */
package shared.platform.android.ui.element.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.Function;
import java.util.function.IntConsumer;

import shared.platform.core.client.view.ListElement;

public class RecyclerListElement<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListElement<T> {
    private final Function<T, String> text;
    private final IntConsumer onClick;
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first setItems.
     */
    public List<T> items = List.of();

    /**
     * Leaves it to the caller to attach this adapter to a RecyclerView.
     */
    protected RecyclerListElement(Function<T, String> text, IntConsumer onClick) {
        this.text = text;
        this.onClick = onClick;
    }

    public RecyclerListElement(RecyclerView view, Function<T, String> text, int orientation, boolean reverse, IntConsumer onClick) {
        this(text, onClick);
        // A linear layout in the given orientation; reverse lays items out from the far end.
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, reverse));
        view.setAdapter(this);
    }

    @Override
    public void setItems(List<T> items) {
        this.items = items;
        // Full refresh with no diffing, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text.apply(items.get(position)));
        // A null onClick sets a null listener, which clears one left on a recycled row. The
        // position used is the one at bind time.
        holder.itemView.setOnClickListener(onClick == null ? null : v -> onClick.accept(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
