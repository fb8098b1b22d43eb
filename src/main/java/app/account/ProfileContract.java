/*
 * Presenter operations a profile screen calls: block, read user, check under-age.
 */
package app.account;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.UserProfile;

public interface ProfileContract extends LifecycleListener {

    void blockUser();

    UserProfile getUser();

    boolean isUnderAge();
}
