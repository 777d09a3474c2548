package shared.platform.core.client.registration;

public interface RegistrationCompletion {
    /** The driver's answers to a completed registration. */
    interface Callback {
        void onOk();

        void onExit();

        void onSwitchAccount();
    }
}
