package shared.platform.android.ui.element.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import shared.platform.core.client.view.ListElement;

/** Shows a list in a RecyclerView; rows are made and filled by the holder factory. */
public class RecyclerListElement<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListElement<T> {
    public interface HolderFactory<T> {
        View create(ViewGroup parent);

        void bind(View row, T item);
    }

    private final HolderFactory<T> holderFactory;
    private final Consumer<T> onClick;
    private List<T> items = new ArrayList<>();

    public RecyclerListElement(RecyclerView view, HolderFactory<T> holderFactory, int orientation, boolean reverse, Consumer<T> onClick) {
        this.holderFactory = holderFactory;
        this.onClick = onClick;
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, reverse));
        view.setAdapter(this);
    }

    @Override
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(holderFactory.create(parent)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        holderFactory.bind(holder.itemView, item);
        if (onClick != null) {
            holder.itemView.setOnClickListener(v -> onClick.accept(item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
