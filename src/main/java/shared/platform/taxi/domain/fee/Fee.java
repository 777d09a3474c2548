package shared.platform.taxi.domain.fee;

/**
 * A named fee of an order.
 */
public class Fee {
    public final String name;

    public Fee(String name) {
        this.name = name;
    }
}
