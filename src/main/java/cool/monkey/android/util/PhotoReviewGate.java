/*
 * Process-wide gate that, while active and enabled, checks whether the current user has an image
 * with status 5. On a match it opens the verification-failed screen. The checked flag latches
 * after a hit, so later checks return false until reset. getApprovedImages lists the matching
 * images regardless of the flags.
 */
package cool.monkey.android.util;

import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.mvp.video.view.VideoChatActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoReviewGate {
    private boolean photoReviewEnabled;
    private boolean checked;
    private boolean active;

    /**
     * Holder idiom: the instance is built when SingletonHolder is first loaded, and the JVM makes
     * that thread-safe without locks.
     */
    private static class SingletonHolder {
        private static PhotoReviewGate instance = new PhotoReviewGate();

        static PhotoReviewGate getInstance() {
            return instance;
        }
    }

    public static PhotoReviewGate getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Returns true at most once per reset, because the first hit sets checked. If checked is set,
     * the gate is inactive, or review is disabled, it returns false before the user is read. A
     * null entry in the list would throw.
     */
    public boolean hasApprovedImage() {
        if (checked) return false;
        if (!active) return false;
        if (!photoReviewEnabled) return false;
        CurrentUser mCurrentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (mCurrentUser == null || mCurrentUser.getImages() == null) return false;
        List<StoryMedia> mediaList = mCurrentUser.getImages();

        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getStatus() == 5) {
                checked = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the gate flags. Returns null rather than an empty list when nothing matches or there
     * is no user.
     */
    public List<StoryMedia> getApprovedImages() {
        CurrentUser mCurrentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (mCurrentUser == null || mCurrentUser.getImages() == null) return null;
        List<StoryMedia> mediaList = mCurrentUser.getImages();
        List<StoryMedia> approvedList = new ArrayList<>();
        for (int i = 0; i < mediaList.size(); i++) {
            StoryMedia media = mediaList.get(i);
            if (media.getStatus() == 5) {
                approvedList.add(media);
            }
        }
        if (approvedList.isEmpty()) return null;
        return approvedList;
    }

    public void setPhotoReviewEnabled(boolean enabled) {
        this.photoReviewEnabled = enabled;
    }

    public void deactivate() {
        this.active = false;
    }

    /**
     * Sets active first because hasApprovedImage returns false while the gate is inactive.
     */
    public void activate(VideoChatActivity activity) {
        active = true;
        if (hasApprovedImage()) {
            checked = true;
            ActivityNavigator.openVerificationFailed(activity);
        }
    }

    /**
     * Clears only the latch. The active and enabled flags keep their values.
     */
    public void reset() {
        checked = false;
    }
}
