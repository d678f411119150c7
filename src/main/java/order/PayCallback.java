/*
 * Reports one payment's outcome together with its order id and extra data.
 */
package order;

/**
 * Result of a payment: 0 paid, -1 the pay app could not be opened, -2 cancelled, other codes an
 * error.
 */
public interface PayCallback {
    void onPayResult(int resultCode, String msg, String orderId, String extData);
}
