package shared.platform.core.client.data.order;

/**
 * One address of an order: two text lines and a position.
 */
public class Address {
    public final String line1, line2;
    public final double latitude, longitude;

    public Address(String line1, String line2, double latitude, double longitude) {
        this.line1 = line1;
        this.line2 = line2;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
