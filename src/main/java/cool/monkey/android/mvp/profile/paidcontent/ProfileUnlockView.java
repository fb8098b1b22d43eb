/*
 * Operations the profile screen calls on its presenter: unlocking chat or media, blocking, reading
 * the shown user, refetching profile media and checking the chat unlock fee.
 */
package cool.monkey.android.mvp.profile.paidcontent;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.UserProfile;

public interface ProfileUnlockView extends LifecycleListener {
    void onUnlockClick();
    void blockUser();

    UserProfile getUser();

    void unlockProfileMedia(String sid, boolean isVideo);

    void fetchProfile(long unionId, boolean isInit);

    void checkUnlockFee(BaseGetObjectCallback<Boolean> callback);
}
