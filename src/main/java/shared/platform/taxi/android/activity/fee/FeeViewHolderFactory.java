/*
 * Formats a fee row as the fee's name, a colon and the money text. For example, a fee named
 * Airport with 200 minor units of SDG gives "Airport: 2.00 SDG".
 */
package shared.platform.taxi.android.activity.fee;

import java.util.function.Function;

import shared.platform.core.client.data.order.fee.ValueItem;
import shared.platform.money.Money;
import shared.platform.taxi.domain.fee.Fee;

public class FeeViewHolderFactory implements Function<ValueItem<Fee, Money>, String> {
    @Override
    public String apply(ValueItem<Fee, Money> item) {
        return item.key.name + ": " + item.value;
    }
}
