/*
 * Immutable money value held as a long count of minor units plus a currency code. add sums the
 * amounts, and toString prints whole units and two decimals.
 */
package shared.platform.money;

import java.util.Locale;

/**
 * An amount in minor units (1/100) and a currency code.
 */
public final class Money {
    public final long amount;
    public final String currency;

    public Money(long amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public Money add(Money other) {
        // The result keeps this object's currency code; the other value's code is not compared.
        return new Money(amount + other.amount, currency);
    }

    @Override
    public String toString() {
        // For -1450 "SDG": the sign is "-", 1450 / 100 = 14 and 1450 % 100 = 50, which gives
        // "-14.50 SDG".
        return String.format(Locale.US, "%s%d.%02d %s", amount < 0 ? "-" : "", Math.abs(amount) / 100, Math.abs(amount) % 100, currency);
    }
}
