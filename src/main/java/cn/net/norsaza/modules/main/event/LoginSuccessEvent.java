package cn.net.norsaza.modules.main.event;

/**
 * Posted on the EventBus after a login succeeds; carries the id of the customer who logged in.
 */
public class LoginSuccessEvent {
    /**
     * The field is final and set once, so the event cannot change after it is posted.
     */
    private final String customerId;

    public LoginSuccessEvent(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerId() {
        return customerId;
    }
}
