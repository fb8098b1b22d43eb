/*
 * A test screen that walks through a list of moments and the stories inside each one. left and
 * right move position through newMoments and load that moment with MomentManager; the callback
 * stores the opened user and that user's saved read index. next moves readMomentIndex through the
 * current user's stories and reports each one as fully watched. When that user has no story left,
 * next marks the user as read and goes on to the next moment through right.
 */
package cool.monkey.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.NewMoment;
import cool.monkey.android.data.OpenedMoment;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.mvp.moment.MomentManager;

import java.util.List;

public class TestSettingActivity extends BaseActivity {
    @BindView(R.id.btn_test_setting)
    Button btnTestSetting;
    @BindView(R.id.image_view)
    ImageView imageView;
    /**
     * Set only by the load callbacks in left and right; next does nothing while it is still null.
     */
    private OpenedMoment currentUser;
    private List<NewMoment> newMoments;
    /**
     * Index into currentUser's stories. Each successful load resets it to the user's saved read
     * index, and next increments it before reading.
     */
    private int readMomentIndex;
    /**
     * Index into newMoments. It starts at 0, so the first right() loads index 1. With three
     * moments, right goes to 1, then 2, then 3, which is not below size 3, so the screen closes.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_setting);
        ButterKnife.bind(this);
        ViewGroup viewById = findViewById(R.id.btn_test);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @OnClick({R.id.btn_test_setting})
    public void onEditUserInfoClicked(View view) {
        readMomentIndex++;
    }

    /**
     * Stepping back from position 0 gives -1 and closes the screen without loading anything.
     */
    public void left(View view) {
        position--;
        if (position < 0) {
            finish();
            return;
        }
        // onError is empty, so a failed load leaves currentUser and readMomentIndex on the
        // previous user.
        MomentManager.getInstance().loadMoment(newMoments.get(position), new MomentManager.MomentCallback() {
            @Override
            public void onSuccess(int status, OpenedMoment user) {
                currentUser = user;
                readMomentIndex = user.getReadMonentIndex();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Stepping past the last entry closes the screen. If newMoments has not been set, the screen
     * closes as well.
     */
    public void right(View view) {
        position++;
        if (newMoments == null || position >= newMoments.size()) {
            finish();
            return;
        }
        MomentManager.getInstance().loadMoment(newMoments.get(position), new MomentManager.MomentCallback() {
            @Override
            public void onSuccess(int status, OpenedMoment user) {
                currentUser = user;
                readMomentIndex = user.getReadMonentIndex();
                Log.e("newMoments",position+":"+readMomentIndex+" 打开了下一个人："+user);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * Example: with readMomentIndex 2 and three stories, the index becomes 3 and get throws. The
     * catch then marks the user read and steps right.
     */
    public void next(View view) {
        if (currentUser == null) {
            return;
        }
        readMomentIndex++;
        List moments = currentUser.getMoments();
        try {
            Story story = (Story) moments.get(readMomentIndex);
            Log.e("moments", "这个人的下一个视频：" + story);
            // The same value, 100, is passed for both progress amounts, which reports the story as
            // watched to the end.
            MomentManager.getInstance().reportProgress(currentUser.getUid(), story.getStoryId(), 100L, 100L);
        } catch (Exception e) {
            // No more stories for this user: mark them read and move on to the next one
            Log.e("moments", "读完了");
            MomentManager.getInstance().markAllRead(currentUser.getUid());
            // right does not read its View argument, so null is passed.
            right(null);
        }

    }
}
