package shared.platform.taxi.presentation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import sd.com.alfalih.khartoum.driver.R;
import shared.platform.core.client.data.order.Address;

/** Rows of an order's addresses, two lines each; a tap reports the row's index. */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
    private final IntConsumer onClick;
    public List<Address> addresses = new ArrayList<>();

    public AddressAdapter(IntConsumer onClick) {
        this.onClick = onClick;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.d_address_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Address address = addresses.get(position);
        holder.line1.setText(address.line1);
        holder.line2.setText(address.line2);
        holder.itemView.setOnClickListener(v -> onClick.accept(position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView line1, line2;

        Holder(View row) {
            super(row);
            line1 = row.findViewById(R.id.d_address_line1);
            line2 = row.findViewById(R.id.d_address_line2);
        }
    }
}
