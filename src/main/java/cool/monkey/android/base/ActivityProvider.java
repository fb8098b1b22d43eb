package cool.monkey.android.base;

import android.app.Activity;

/**
 * Gives callers access to an Activity through getActivity2.
 */
public interface ActivityProvider {
    Activity getActivity2();
}
