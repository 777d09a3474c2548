/*
 * Empty nested interface that a presenter implements to mark itself as a callback.
 */
package shared.platform.core.client.registration;

public interface RegistrationCompletion {
    interface Callback {
    }
}
