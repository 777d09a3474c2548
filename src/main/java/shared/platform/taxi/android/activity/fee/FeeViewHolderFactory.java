package shared.platform.taxi.android.activity.fee;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sd.com.alfalih.khartoum.driver.R;
import shared.platform.android.ui.element.list.RecyclerListElement;
import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.money.Money;
import shared.platform.taxi.domain.fee.Fee;

/** Rows that read "fee name: amount". */
public class FeeViewHolderFactory implements RecyclerListElement.HolderFactory<ValueItem<Fee, Money>> {
    @Override
    public View create(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.d_fee_row, parent, false);
    }

    @Override
    public void bind(View row, ValueItem<Fee, Money> item) {
        ((TextView) row).setText(item.key.name + ": " + item.value);
    }
}
