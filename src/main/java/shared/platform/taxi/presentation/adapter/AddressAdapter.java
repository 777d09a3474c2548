/*
 * Lists an order's addresses, one row per address with its two lines joined by a newline; clicks
 * are reported by row position.
 */
package shared.platform.taxi.presentation.adapter;

import java.util.List;
import java.util.function.IntConsumer;

import shared.platform.android.ui.element.list.RecyclerListElement;
import shared.platform.core.client.data.order.Address;

public class AddressAdapter extends RecyclerListElement<Address> {
    public AddressAdapter(IntConsumer onClick) {
        super(address -> address.line1 + "\n" + address.line2, onClick);
    }

    public void setAddresses(List<Address> addresses) {
        setItems(addresses);
    }
}
