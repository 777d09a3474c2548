package shared.platform.core.client.data.order.fee;

/**
 * A key with its value, such as a fee with its amount.
 */
public class ValueItem<K, V> {
    public final K key;
    public final V value;

    public ValueItem(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
