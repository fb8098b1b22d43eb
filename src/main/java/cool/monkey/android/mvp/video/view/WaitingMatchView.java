/*
 * A waiting-for-match panel that inflates its layout into itself and drives three pieces of state:
 * a repeating highlight over three tree icons, a rotating tip text, and a match card with the
 * partner's photo, info text, distance and chat type. The icon highlight runs as a chain of
 * delayed messages on IconCycleHandler that restarts on attach and is cleared on detach. Tips are
 * fetched by getMatchTips from ApiResourceCache, and a non-empty result starts a Timer that calls
 * showRandomTip every 3 seconds on the UI thread. setPhotoAndTreeIcon stores the match flags in
 * fields and posts a show or hide runnable that reads them later, so callers must set every flag
 * in that one call.
 */
package cool.monkey.android.mvp.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import cool.monkey.android.R;

import cool.monkey.android.data.User;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.util.ViewAnimationUtil;
import cool.monkey.android.util.ApiResourceCache;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import cool.monkey.android.base.ResultCallback2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.model.launchnotice.StringListResource;
import cool.monkey.android.helper.CurrentUserManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NewApi lint warnings are suppressed for the whole class; the one API-level split in setMatchInfo
 * is checked by hand.
 */
@SuppressLint("NewApi")
public class WaitingMatchView extends LinearLayout {

    private static final Logger LOG = LoggerFactory.getLogger(WaitingMatchView.class.getSimpleName());
    private Context context;
    private CurrentUser currentUser;

    private ImageView iconFirst;
    private ImageView iconSecond;
    private ImageView iconThird;
    private CircleImageView photoView;
    private ImageView momentIcon;

    private LinearLayout photoLayout;
    private LinearLayout leftMaleLayout;
    private LinearLayout loadingLayout;
    private LinearLayout nearbyLayout;
    private LinearLayout lgbtqLayout;
    private LinearLayout chatTypeLayout;

    private TextView tipText;
    private TextView chatTypeText;
    private TextView nearbyText;
    private TextView infoText;

    private ImageView chatIconLeft;
    private ImageView chatIconRight;
    private boolean isLeftMale = false;
    private FrameLayout treeLayout;
    private String photoUrl;
    private ImageView currentIcon;

    private boolean isLgbtq;
    /**
     * Holds -1 until setPhotoAndTreeIcon supplies a value; only User.isMomentCreator interprets
     * it.
     */
    private int momentCreatorId = -1;
    private boolean isPhotoOnly;
    private boolean isTipHidden = false;

    /**
     * Filled by the LGBTQ fetch and also by the general match-tip fetch, so it is the fallback
     * list showRandomTip draws from whenever the ban list is not used.
     */
    private List<String> lgbtqTips;
    private List<String> banMatchTips;
    private Timer timer;

    /**
     * Shared between handler messages: 2, 1 and 0 select the third, second and first icon, and 3
     * is a step where no icon is lit.
     */
    private int iconIndex;

    private RelativeLayout tipLayout;

    public WaitingMatchView(Context context) {
        this(context, null);
    }

    public WaitingMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // currentUser is read once here and never refreshed, and it must be set before initViews
        // because setIconImage and the tip fetch pick their branch from it.
        this.currentUser = CurrentUserManager.getInstance().getCurrentUser();
        initViews();
        getMatchTips();

    }

    // Highlights the tree icons in turn every 500 ms; message 5 stops the cycle.
    class IconCycleHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Message 5 carries no index, so it reuses the current iconIndex and lights that icon
            // one last time before the chain stops.
            if (what != 5) iconIndex = what;
            if (currentIcon != null) {
                // Dims the previously lit icon before lighting the next, so at most one icon is
                // white.
                setIconImage(currentIcon, HINT_GREY);
            }
            switch (iconIndex) {
                case 0:
                    setIconImage(iconFirst, HINT_WHITE);
                    currentIcon = iconFirst;
                    break;
                case 1:
                    setIconImage(iconSecond, HINT_WHITE);
                    currentIcon = iconSecond;
                    break;
                case 2:
                    setIconImage(iconThird, HINT_WHITE);
                    currentIcon = iconThird;
                    break;
                default:
                    break;
            }
            // Trace from startIconCycle: 3 lights nothing and goes to 2, 2 lights the third icon,
            // 1 lights the second, 0 lights the first and wraps from -1 to 3, giving a four-step
            // loop of two seconds.
            iconIndex--;
            if (iconIndex == -1) {
                iconIndex = 3;
            }
            // Every message other than 5 schedules the next step, so only one pending message
            // exists per chain; removing all callbacks ends it.
            if (what == 5 && iconHandler != null) {
                iconHandler.removeCallbacksAndMessages(null);
            } else if (iconHandler != null) {
                iconHandler.sendEmptyMessageDelayed(iconIndex, 500L);
            }
        }

    }

    private IconCycleHandler iconHandler;
    private void initViews() {
        // Inflated with attachToRoot false and added explicitly below, so this LinearLayout
        // centres the single child it wraps.
        View view = LayoutInflater.from(context)
                .inflate(2131559043, this, false);
        iconFirst = view.findViewById(2131362221);
        iconSecond = view.findViewById(2131362223);
        iconThird = view.findViewById(2131362222);
        photoView = view.findViewById(2131363542);
        momentIcon = view.findViewById(2131362618);
        tipLayout = view.findViewById(2131362472);
        LinearLayout treeHintLayout = view.findViewById(2131362224);
        infoText = view.findViewById(2131363195);
        photoLayout = view.findViewById(2131362893);
        chatIconLeft = view.findViewById(2131362603);
        chatIconRight = view.findViewById(2131362604);
        chatTypeLayout = view.findViewById(2131363014);
        leftMaleLayout = view.findViewById(2131363013);
        loadingLayout = view.findViewById(2131362913);
        nearbyLayout = view.findViewById(2131362912);
        tipText = view.findViewById(2131363194);
        chatTypeText = view.findViewById(2131362079);
        nearbyText = view.findViewById(2131362076);
        ImageView findImage = view.findViewById(2131362602);
        TextView findText = view.findViewById(2131362078);
        lgbtqLayout = view.findViewById(2131363012);
        treeLayout = view.findViewById(2131363011);
        TextView registerView = view.findViewById(2131364269);

        // All three icons start grey so the first handler step has a uniform base to light from.
        setIconImage(iconFirst, HINT_GREY);
        setIconImage(iconSecond, HINT_GREY);
        setIconImage(iconThird, HINT_GREY);
        this.setGravity(Gravity.CENTER);
        this.addView(view);

        // The cycle also starts here, before attachment; onAttachedToWindow clears and restarts
        // it, so only one chain runs.
        startIconCycle();
    }

    private TipRefreshTask tipRefreshTask;

    private void startTipTimer() {
        // Cancelling first keeps a single Timer alive; a second fetch result would otherwise add a
        // second task and show tips twice as often.
        stopTipTimer();
        timer = new Timer();
        tipRefreshTask = new TipRefreshTask();
        // First run at 0 ms shows a tip immediately, then every 3000 ms.
        timer.schedule(tipRefreshTask, 0L, 3000L);
    }

    public void refreshMatchTips() {
        getMatchTips();
    }

    public boolean isRvcBanned() {
        return currentUser != null && currentUser.isRVCBan();
    }

    public boolean isLgbtqStatus() {
        return currentUser != null && currentUser.isLgbtqStatus();
    }

    public void showRandomTip() {
        // Called from the Timer's background thread, so the text change is posted to the UI
        // thread.
        ThreadUtils.runOnUiThread(() -> {
            if (tipText == null)  return;
            // The ban list wins only when the user is banned and it is non-empty; otherwise
            // lgbtqTips is used, and if both are empty the current text stays.
            if (currentUser != null && currentUser.isRVCBan()
                    && banMatchTips != null
                    && banMatchTips.size() > 0) {
                // Math.random() is in [0, 1), so the index runs from 0 to size - 1; with 4 tips
                // and 0.9 the index is (int) 3.6 = 3.
                int i = (int) (Math.random() * banMatchTips.size());
                tipText.setText(banMatchTips.get(i));
            } else if (lgbtqTips != null && lgbtqTips.size() > 0) {
                int i = (int) (Math.random() * lgbtqTips.size());
                tipText.setText(lgbtqTips.get(i));
            }
        });
    }

    public boolean isMonkeyVip() {
        return currentUser != null && currentUser.isMonkeyVip();
    }

    public void setMatchInfo(String name, int age, String country_name, boolean isLeftMale) {
        this.isLeftMale = isLeftMale;
        infoText.setVisibility(VISIBLE);
        String text;
        // Only VIP users see the extra He/She pronoun line; for name Ann, age 20, country Peru a
        // non-VIP sees "Meet Ann", a line break, then "20 from Peru" in bold.
        if (isMonkeyVip()) {
            text = "Meet <font><b>" + name + "</b> <br> </font>"
                    + "<font><b>"
                    + (isLeftMale ? "He" : "She")
                    + "</b> </font> is "
                    + "<font><b>" + age + " </b></font>"
                    + "from <font><b>" + country_name + "</b> </font>";
        } else {
            text = "Meet <font><b>" + name + "</b> <br> </font>"
                    + "<font><b>"
                    + age
                    + " </b></font>" + "from <font><b>" + country_name
                    + "</b> </font>";
        }
        // Html.fromHtml with a mode flag exists from API 24 (N); older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (infoText != null) {
                infoText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            }
        } else {
            if (infoText != null) {
                infoText.setText(Html.fromHtml(text));
            }
        }
    }

    /**
     * Any value other than HINT_WHITE is treated as grey by setIconImage.
     */
    private static final int HINT_GREY = 1;
    private static final int HINT_WHITE = 0;

    public void setIconImage(ImageView imageView, int hintColor) {
        // Ban status takes precedence over LGBTQ status; the LGBTQ and default branches share the
        // same lit image and differ only in the grey one.
        if (isRvcBanned()) {
            if (hintColor == HINT_WHITE) {
                imageView.setImageResource(2131231427);
            } else {
                imageView.setImageResource(2131231827);
            }
        } else if (isLgbtqStatus()) {
            if (hintColor == HINT_WHITE) {
                imageView.setImageResource(2131231616);
            } else {
                imageView.setImageResource(2131231608);
            }
        } else {
            if (hintColor == HINT_WHITE) {
                imageView.setImageResource(2131231616);
            } else {
                imageView.setImageResource(2131231614);
            }
        }
    }

    /**
     * Every flag is stored before posting so the runnable, which runs later on the UI thread,
     * reads the latest values; a second call before it runs changes what the first post shows.
     */
    public void setPhotoAndTreeIcon(String photoUrl, boolean isShowMatchInfo, boolean isLeftMale, boolean isLGBTQ, int momentCreatorId, boolean isPhotoOnly, boolean isTipHidden) {
        this.photoUrl = photoUrl;
        this.isLeftMale = isLeftMale;
        this.isLgbtq = isLGBTQ;
        this.momentCreatorId = momentCreatorId;
        this.isPhotoOnly = isPhotoOnly;
        this.isTipHidden = isTipHidden;
        LOG.debug("setPhotoAndTreeIcon()  photoUrl = " + photoUrl + "  isShowMatchInfo = " + isShowMatchInfo + " isLeftMale =  " + isLeftMale + "  isLGBTQ \uff1a " + isLGBTQ);
        if (isShowMatchInfo) {
            post(showPhotoAndTreeRunnable);
        } else {
            post(hidePhotoAndTreeRunnable);
        }
    }

    private Runnable showPhotoAndTreeRunnable = new Runnable() {
        @Override
        public void run() {
            if (context == null) return;
            LOG.debug("showPhotoAndTreeRunnable() isLeftMale = " + isLeftMale + " photoUrl = " + photoUrl);
            photoLayout.setVisibility(VISIBLE);
            loadingLayout.setVisibility(GONE);
            // Photo-only takes precedence over LGBTQ; it hides leftMaleLayout with INVISIBLE
            // rather than GONE, so its space stays reserved.
            if (isPhotoOnly) {
                treeLayout.setVisibility(GONE);
                lgbtqLayout.setVisibility(GONE);
                leftMaleLayout.setVisibility(INVISIBLE);
            } else if (isLgbtq) {
                leftMaleLayout.setVisibility(GONE);
                treeLayout.setVisibility(GONE);
                lgbtqLayout.setVisibility(VISIBLE);
            } else {
                treeLayout.setVisibility(GONE);
                lgbtqLayout.setVisibility(GONE);
                leftMaleLayout.setVisibility(VISIBLE);
            }
            momentIcon.setVisibility(User.isMomentCreator(momentCreatorId) ? VISIBLE : GONE);
            // Any exception while starting the image load is swallowed so the animations below
            // still run; disk caching is off and the placeholder depends on isLeftMale.
            try {
                Glide.with(context)
                        .load(photoUrl)
                        .apply(new RequestOptions()
                                .placeholder(isLeftMale ? 2131231660 : 2131231658)
                                .fitCenter()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(photoView);
            } catch (Exception ignore) {
            }
            // The tip views move with a negative 60 dp offset while photoLayout uses a positive
            // one, so they travel in opposite directions.
            ViewAnimationUtil.INSTANCE.slideInAndFade(tipText, 350L, -DimenUtils.dpToPixel(60.0F));
            ViewAnimationUtil.INSTANCE.slideInAndFade(tipLayout, 350L, -DimenUtils.dpToPixel(60.0F));
            ViewAnimationUtil.INSTANCE.slideOutAndFade(photoLayout, 350L, DimenUtils.dpToPixel(60.0F));
            ViewAnimationUtil.INSTANCE.slideIn(chatTypeLayout, 250L, -DimenUtils.dpToPixel(100.0F));
        }
    };

    private Runnable hidePhotoAndTreeRunnable = new Runnable() {
        @Override
        public void run() {
            if (context == null) return;
            LOG.debug("hidePhotoAndTreeRunnable()");
            // The tip views are only made visible and animated when the caller asked for
            // isTipHidden; otherwise their state is left as it is.
            if (isTipHidden) {
                tipLayout.setVisibility(VISIBLE);
                tipText.setVisibility(VISIBLE);
                ViewAnimationUtil.INSTANCE.slideOutAndFade(tipText, 350L, -DimenUtils.dpToPixel(60.0F));
                ViewAnimationUtil.INSTANCE.slideOutAndFade(tipLayout, 350L, -DimenUtils.dpToPixel(60.0F));
            }
            ViewAnimationUtil.INSTANCE.slideInAndFade(photoLayout, 350L, DimenUtils.dpToPixel(60.0F));
            ViewAnimationUtil.INSTANCE.forceSlideOut(chatTypeLayout, 250L, -DimenUtils.dpToPixel(100.0F));
        }
    };

    /**
     * Lighting starts from the third icon so the first message (3) dims it and the sequence then
     * counts down from the third icon.
     */
    public void startIconCycle() {
        currentIcon = iconThird;
        if (iconHandler == null) iconHandler = new IconCycleHandler();
        iconHandler.sendEmptyMessage(3);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pending messages are cleared before restarting; without this, the chain started in the
        // constructor would keep running alongside the new one and the icons would step twice as
        // fast.
        if (iconHandler != null) iconHandler.removeCallbacksAndMessages(null);
        if (currentIcon != null) setIconImage(currentIcon, HINT_GREY);
        startIconCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the message chain so the handler does not keep updating icons while the view is
        // off screen.
        if (iconHandler != null) iconHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Does nothing to the timer when it is already null, so callers may invoke it repeatedly.
     */
    public void stopTipTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        tipRefreshTask = null;
    }

    public void getMatchTips() {
        // Exactly one of three fetches runs, chosen by ban status first, then LGBTQ status, from
        // the user captured at construction.
        if (isRvcBanned()) {
            ApiResourceCache.getInstance().fetchBanTips(new ResultCallback2<StringListResource>() {
                @Override
                public void onResult(StringListResource stringListResource) {
                    LogUtils.d("APIResourceManager getBanMatchTips onResult stringListResource : " + stringListResource);
                    // A null result or an empty list keeps the previous tips and any running
                    // timer; errors are only logged.
                    if (stringListResource == null) return;
                    List<String> list = stringListResource.getList();
                    banMatchTips = list;
                    if (banMatchTips != null && !banMatchTips.isEmpty()) {
                        startTipTimer();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.d("APIResourceManager getBanMatchTips onError error : " + error);
                }
            });
        } else if (isLgbtqStatus()) {
            ApiResourceCache.getInstance().fetchLgbtqTips(new ResultCallback2<StringListResource>() {
                @Override
                public void onResult(StringListResource stringListResource) {
                    LogUtils.d("APIResourceManager getLGBTQMatchTips onResult stringListResource : " + stringListResource);
                    if (stringListResource == null) return;
                    List<String> list = stringListResource.getList();
                    lgbtqTips = list;
                    if (lgbtqTips != null && !lgbtqTips.isEmpty()) {
                        startTipTimer();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.d("APIResourceManager getLGBTQMatchTips onError error : " + error);
                }
            });
        } else {
            ApiResourceCache.getInstance().fetchMatchTips(new ResultCallback2<StringListResource>() {
                @Override
                public void onResult(StringListResource stringListResource) {
                    LogUtils.d("APIResourceManager getMatchTips onResult stringListResource : " + stringListResource);
                    if (stringListResource == null) return;
                    List<String> list = stringListResource.getList();
                    lgbtqTips = list;
                    if (lgbtqTips != null && !lgbtqTips.isEmpty()) {
                        startTipTimer();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.d("APIResourceManager getMatchTips onError error : " + error);
                }
            });
        }

    }

    private class TipRefreshTask extends TimerTask {
        @Override
        public void run() {
            showRandomTip();
        }
    }

    public void setChatNearby(int s) {
        LOG.debug("setChatNearby() s = " + s );
        // For example s = 5 shows "5 mi" and s = -1 shows "< 1 mi"; 0, 1 and any other negative
        // hide the row.
        if (s > 1) {
            nearbyLayout.setVisibility(VISIBLE);
            nearbyText.setText(s + " mi");
        } else if (s == -1) {
            nearbyLayout.setVisibility(VISIBLE);
            nearbyText.setText("< 1 mi");
        } else {
            nearbyLayout.setVisibility(GONE);
        }
    }

    public void setChatType(String chatType) {
        // chatType is compared to localized strings; an unmatched value keeps the previous icons
        // and colour but its text is still shown.
        if (ResourceUtils.getStringById(R.string.chat_type_video).equals(chatType)) {
            chatIconLeft.setImageDrawable(ResourceUtils.getDrawableById(2131231820));
            chatIconRight.setImageDrawable(ResourceUtils.getDrawableById(2131231819));
            chatTypeText.setTextColor(ResourceUtils.getColorById(R.color.white));
        } else if (ResourceUtils.getStringById(R.string.chat_type_text).equals(chatType)) {
            chatIconLeft.setImageDrawable(ResourceUtils.getDrawableById(2131231547));
            chatIconRight.setImageDrawable(ResourceUtils.getDrawableById(2131231547));
            chatTypeText.setTextColor(ResourceUtils.getColorById(R.color.white));
        } else if (ResourceUtils.getStringById(R.string.chat_type_duo).equals(chatType)) {
            chatIconLeft.setImageDrawable(ResourceUtils.getDrawableById(2131232439));
            chatIconRight.setImageDrawable(ResourceUtils.getDrawableById(2131232439));
            chatTypeText.setTextColor(ResourceUtils.getColorById(R.color.white));
        }
        chatTypeText.setText(chatType);
    }

    public void setChatTypeVisibility(int visibility) {
        // Photo-only matches always hide the chat type bar, whatever visibility is requested.
        if (isPhotoOnly) {
            ViewAnimationUtil.INSTANCE.forceSlideOut(chatTypeLayout, 250L, -DimenUtils.dpToPixel(100.0F));
            return;
        }

        // Any value other than VISIBLE, INVISIBLE or GONE alike, slides the bar out.
        if (visibility == VISIBLE) {
            ViewAnimationUtil.INSTANCE.slideIn(chatTypeLayout, 250L, -DimenUtils.dpToPixel(100.0F));
        } else {
            ViewAnimationUtil.INSTANCE.forceSlideOut(chatTypeLayout, 250L, -DimenUtils.dpToPixel(100.0F));
        }
    }
}
