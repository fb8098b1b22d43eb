package app.video.room;

import android.view.View;
import android.view.ViewGroup;

import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.event.TwoPPairEvent;

/**
 * Places the video screen's remote frames for the room's size: one frame over the whole screen
 * for a one-to-one call, two frames side by side for a duo, a grid for a team.
 */
public class VideoLayoutHelper {

    public ActivityVideochatBinding binding;
    private TeamRoom team;
    private int width;
    private int height;
    private int userCount = 1;

    public void setTeam(TeamRoom team) {
        this.team = team;
    }

    /** The screen size in pixels, learnt from the first layout of the overlay. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setUserCount(int count) {
        this.userCount = count;
    }

    /** A pairing event of the two-person mode: the partner's frame goes beside the user's. */
    public void onPairEvent(TwoPPairEvent event) {
        layoutDuo();
    }

    /** The two remote frames side by side, each half the screen wide. */
    public void layoutDuo() {
        if (binding == null) {
            return;
        }
        place(binding.leftFrame, 0, 0, width / 2, height);
        place(binding.rightFrame, width / 2, 0, width / 2, height);
        binding.bottomFrame.setVisibility(View.GONE);
    }

    /** The team frame over the whole screen with one seat per matched user. */
    public void layoutTeam() {
        if (binding == null) {
            return;
        }
        place(binding.teamFrame, 0, 0, width, height);
        layoutSeats(team != null && team.getHasUser() ? Math.max(userCount, 2) : userCount);
    }

    /** One seat fills the screen; two split it in halves; three or more take quarters. */
    public void layoutSeats(int count) {
        if (binding == null) {
            return;
        }
        if (count <= 1) {
            place(binding.leftFrame, 0, 0, width, height);
            binding.rightFrame.setVisibility(View.GONE);
            binding.bottomFrame.setVisibility(View.GONE);
        } else if (count == 2) {
            layoutDuo();
        } else {
            place(binding.leftFrame, 0, 0, width / 2, height / 2);
            place(binding.rightFrame, width / 2, 0, width / 2, height / 2);
            place(binding.bottomFrame, 0, height / 2, width, height / 2);
        }
    }

    private static void place(View view, int x, int y, int w, int h) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && w > 0 && h > 0) {
            params.width = w;
            params.height = h;
            view.setLayoutParams(params);
        }
        view.setX(x);
        view.setY(y);
        view.setVisibility(View.VISIBLE);
    }
}
