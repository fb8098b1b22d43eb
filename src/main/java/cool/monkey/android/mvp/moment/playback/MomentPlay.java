/*
 * Groups the contracts for moment playback. Anchor records a view's screen position and size and
 * travels through a Parcel. WidgetHook is what a playback widget calls on its host: it adds like
 * animation, blur overlay, guide, tips and paging queries to the actions of
 * MomentInteractProvider. Widget is the lifecycle, input and playback surface of a widget bound to
 * one PlayableMoment subtype.
 */
package cool.monkey.android.mvp.moment.playback;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import cool.monkey.android.event.RelationChangedEvent;
import cool.monkey.android.event.BlockChangedEvent;
import cool.monkey.android.player.VideoPlayer;

public interface MomentPlay {
    public static class Anchor implements Parcelable {
        public float screenX;
        public float screenY;
        public int width;
        public int height;

        /**
         * Captures the view's position and size once, at construction; later moves or resizes of
         * the view are not reflected.
         */
        public Anchor(View target) {
            final int[] position = new int[2];
            target.getLocationOnScreen(position);
            this.screenX = position[0];
            this.screenY = position[1];
            this.width = target.getWidth();
            this.height = target.getHeight();
        }

        @Override
        public String toString() {
            return "Anchor{" +
                    "x=" + screenX +
                    ", y=" + screenY +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here, two floats then two ints, must match the read order in the
            // Parcel constructor, or the fields come back swapped.
            dest.writeFloat(this.screenX);
            dest.writeFloat(this.screenY);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
        }

        /**
         * Leaves all four fields at zero.
         */
        public Anchor() {
        }

        protected Anchor(Parcel in) {
            this.screenX = in.readFloat();
            this.screenY = in.readFloat();
            this.width = in.readInt();
            this.height = in.readInt();
        }

        /**
         * Lets Android rebuild an Anchor from a Parcel, such as when one is passed in a Bundle or
         * Intent extra.
         */
        public static final Creator<Anchor> CREATOR = new Creator<Anchor>() {
            @Override
            public Anchor createFromParcel(Parcel source) {
                return new Anchor(source);
            }

            @Override
            public Anchor[] newArray(int size) {
                return new Anchor[size];
            }
        };
    }

    interface WidgetHook extends MomentInteractProvider {
        void startLikeAnim(int eventX, int eventY, int width, int height, boolean notifyListener, Animator.AnimatorListener listener);

        void showBlurOverlay(boolean show, Bitmap bitmap);

        void checkShowGuide();

        String getEntry();
        String getCloseAction();

        boolean shouldStatsStop();
        boolean isUserMode();

        void showBananaTips(boolean show);
        void prefetchNext();
        boolean isPagePaused();
        boolean isDragging();
    }

    /**
     * MODEL fixes which PlayableMoment subtype setMoment accepts.
     */
    interface Widget<MODEL extends PlayableMoment> {
        void setMoment(MODEL moment);

        void onResume();

        void onPause();

        void onDestroy();

        void updateInfo();

        boolean autoPause();

        void autoResume();

        boolean dispatchDoubleClick(boolean customHandle, int x, int y);

        boolean dispatchClick(int x, int y);

        boolean isPreFetched();

        void showOverlays();

        void hideOverlays(boolean auto);

        void updateFollowStatus();
        boolean playbackNext(boolean fromUserInteract);
        boolean playbackPrev();
        void updateUserInfo();

        void startPlayback();

        void stopPlayback();

        void showLoading(boolean show);

        void showPlayBTN(boolean show);

        void swipeUp();

        void updateThumbnail();

        void receiveBlockChangedEvent(BlockChangedEvent event);

        void receiveRelationChangedEvent(RelationChangedEvent event);

        void onStateChange(VideoPlayer player, int playbackState);
    }
}
