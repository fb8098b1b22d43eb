package cool.monkey.android.base;

import android.app.Activity;

/**
 * Gives callers access to an Activity through getOwnerActivity.
 */
public interface ActivityProvider {
    Activity getOwnerActivity();
}
