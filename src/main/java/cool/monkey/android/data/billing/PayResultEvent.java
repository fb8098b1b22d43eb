package cool.monkey.android.data.billing;

import android.content.Intent;

/**
 * The result of a purchase page (request code, result code and the returned intent), handed to
 * PurchaseHelper.onPurchaseActivityResult.
 */
public class PayResultEvent {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public PayResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
