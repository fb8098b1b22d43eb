/*
 * Screen callbacks for refreshed profile data and a block request's outcome.
 */
package app.account;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.UserProfile;

public interface ProfileView2 extends ActivityProvider {

    void onUserUpdated(UserProfile user);

    void onBlockSucceeded(UserProfile blockedUser);

    void onBlockFailed(Throwable t);

}
