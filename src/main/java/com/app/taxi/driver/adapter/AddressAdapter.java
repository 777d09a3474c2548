/*
 * Lists the addresses that the on-the-way model chooses to show, one text row per address holding
 * both address lines. It builds a fresh model from the supplied context on every count and every
 * bind, so it follows the current order and the all-addresses flag. The row at the model's current
 * index gets the current-pickup pin icon.
 */
package com.app.taxi.driver.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.taxi.logic.model.DriverOnTheWayModel;

import java.util.function.Supplier;

import app.core.taxi.domain.driver.DriverContext;
import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Address;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Supplier<DriverContext> context;

    public AddressAdapter(Supplier<DriverContext> context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // A tap on a row is a tap on the address container around the list.
        row.setOnClickListener(v -> ((View) parent.getParent()).performClick());
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The model is rebuilt per bind; when only one address is shown the current index is 0, so
        // that single row is always marked.
        DriverOnTheWayModel model = new DriverOnTheWayModel(context.get());
        Address address = model.shownAddresses().get(position);
        TextView row = (TextView) holder.itemView;
        row.setText(address.line1 + "\n" + address.line2);
        // Passing 0 for the other sides, and for rows that are not current, clears any icon left
        // on a reused row.
        row.setCompoundDrawablesWithIntrinsicBounds(position == model.shownCurrent() ? R.drawable.ic_pin_pickup_current : 0, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        // Empty when there is no order, because the model then returns an empty list.
        return new DriverOnTheWayModel(context.get()).shownAddresses().size();
    }
}
