/*
 * Displays the waiting panel of a video chat screen: three animated dot images, a rotating tip
 * line, a match summary, and an avatar panel with chat-type icons, distance and hashtags. A
 * DotFrameHandler message loop advances dotFrameIndex every 500 ms and calls refreshDots.
 * refreshDots loads each dot from a local drawable set or from remote skin URLs, depending on
 * temporary, match-ban and LGBTQ state. Tips are fetched once in the constructor through
 * ApiResourceCache; on success a java.util.Timer calls showRandomTip every 3 seconds, and
 * showRandomTip hops to the UI thread to pick a random entry. setPhotoAndTreeIcon stores layout
 * flags in fields and then posts runnables that read those fields when they run.
 */
package cool.monkey.android.mvp.video.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.model.launchnotice.StringListResource;
import app.model.topics.Hashtag;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.User;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.mvp.hashtag.TopicLabelLayout;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiResourceCache;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ViewAnimationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class MatchInfoView extends LinearLayout {

    /**
     * Each array holds drawable ids indexed by frame state 0 to 2. getLocalDotFrames picks one
     * array and loadLocalImage indexes it with (slot + dotFrameIndex) % 3, so every array needs at
     * least three entries.
     */
    private static final int[] VIP_SKIN_DEFAULT = {2131231674, 2131232174, 2131232174};
    private static final int[] QUEER_SKIN_DEFAULT = {2131231917, 2131231906, 2131231906};
    private static final int[] DOT_STATIC = {2131231917, 2131231915, 2131231915};
    private static final int[] DOT_TEMPORARY = {2131231736, 2131231737, 2131231738};

    private static final Logger LOG = LoggerFactory.getLogger(MatchInfoView.class.getSimpleName());
    private Context context;
    private TopicLabelLayout topicLayout;

    // 背景加载失败记录
    private final boolean[] skinLoadFailed = new boolean[3];

    private TextView matchInfoText;
    private RelativeLayout matchContainer;
    private LinearLayout photoLayout;
    private ImageView photoBadge;
    private CircleImageView avatarImage;

    private LinearLayout chatTypeLayout;
    private LinearLayout treeLayoutLeft;
    private LinearLayout treeLayoutRight;
    private ImageView chatTypeIconLeft;
    private ImageView chatTypeIconRight;

    private LinearLayout distanceLayout;
    private TextView distanceText;

    /**
     * Hidden by showPhotoRunnable when the avatar panel appears.
     */
    private LinearLayout placeholderLayout;

    private TextView tipText;
    private TextView subtitleText;
    private TextView chatTypeText;

    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotThree;

    /**
     * Filled asynchronously by the getMatchTips callbacks. Either list may stay null when a fetch
     * fails; showRandomTip skips null or empty lists.
     */
    private List<String> matchTips;
    private List<String> banMatchTips;
    /**
     * Drives TipRotateTask on the Timer's own background thread. startTipTimer always stops the
     * previous timer before creating a new one.
     */
    private Timer tipTimer;
    private TipRotateTask tipTask;

    private String photoUrl;
    private ImageView momentBadge;

    private CurrentUser currentUser;
    // 圆点背景图 URL 列表
    private List<String> emojiSkinUrls;
    /**
     * Created lazily in startDotAnimation. The no-argument Handler constructor binds it to the
     * Looper of the thread that first calls that method, which is the constructing thread.
     */
    private DotFrameHandler refreshHandler;

    /**
     * isMale through isTopAligned are copied in setPhotoAndTreeIcon and read later by the posted
     * photo runnables. setMatchInfo also overwrites isMale.
     */
    private boolean isMale = false;
    private boolean isLgbtq;
    private int momentCreatorId = -1;
    private boolean isChatTypeHidden;
    private boolean isPhotoRevealed = false;
    private boolean isTopAligned = false;

    // 圆点帧索引（用于颜色偏移）
    private int dotFrameIndex = 0;

    // 临时状态：显示临时圆点和提示语，3 秒后自动恢复
    private boolean isTemporary = false;

    public void setTemporary(boolean temporary) {
        // An unchanged state returns early, so a second setTemporary(true) inside the window
        // neither restarts the 3000 ms delay nor redraws.
        if (this.isTemporary == temporary) return;
        this.isTemporary = temporary;
        // Cancels any pending auto-clear. Otherwise turning off early and back on within 3 s would
        // be cut short by the old callback.
        removeCallbacks(clearTemporaryRunnable);
        refreshDots();
        // showRandomTip reads isTemporary, so it must run after the assignment above.
        showRandomTip();
        if (temporary) {
            postDelayed(clearTemporaryRunnable, 3000);
        }
    }

    /**
     * Instance initializers run before the constructor body, so this field is already set before
     * any setTemporary call.
     */
    private final Runnable clearTemporaryRunnable = new Runnable() {
        @Override
        public void run() {
            setTemporary(false);
        }
    };

    public MatchInfoView(Context context) {
        this(context, null);
    }

    /**
     * The current user is read once here, and isLgbtqUser uses this stored reference. initView
     * starts the dot loop, then getMatchTips chooses its tip list from the ban and LGBTQ state at
     * construction time.
     */
    public MatchInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.currentUser = CurrentUserManager.getInstance().getCurrentUser();
        initView();
        getMatchTips();
    }

    private void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without attaching; it is added explicitly further down, after the first dot
        // frame is drawn.
        View root = layoutInflater.inflate(2131559150, this, false);

        dotOne = root.findViewById(2131362589);
        dotTwo = root.findViewById(2131362591);
        dotThree = root.findViewById(2131362590);

        avatarImage = root.findViewById(2131363777);

        momentBadge = root.findViewById(2131362913);

        matchContainer = root.findViewById(2131362769);
        matchInfoText = root.findViewById(2131363420);

        photoLayout = root.findViewById(2131363164);
        chatTypeIconLeft = root.findViewById(2131362896);
        chatTypeIconRight = root.findViewById(2131362897);
        chatTypeLayout = root.findViewById(2131363268);
        treeLayoutLeft = root.findViewById(2131363267);
        placeholderLayout = root.findViewById(2131363183);
        distanceLayout = root.findViewById(2131363182);

        tipText = root.findViewById(2131363419);
        chatTypeText = root.findViewById(2131362467);
        distanceText = root.findViewById(2131362464);

        photoBadge = root.findViewById(2131362895);
        subtitleText = root.findViewById(2131362466);
        treeLayoutRight = root.findViewById(2131363266);

        topicLayout = root.findViewById(2131364202);

        // emojiSkinUrls is still null at this point, so the first frame always uses local
        // drawables.
        refreshDots();
        setGravity(Gravity.CENTER);
        addView(root);

        // 启动圆点动画
        startDotAnimation();
    }

    /**
     * 检测宿主 VideoChatActivity 是否已不可用。
     */
    private boolean isHostActivityDestroyed() {
        // Only a VideoChatActivity host is checked. For any other Context this returns false and
        // image loads go ahead.
        android.content.Context ctx = context;
        if (ctx instanceof VideoChatActivity) {
            return ActivityNavigator.isActivityGone((VideoChatActivity) ctx);
        }
        return false;
    }

    /**
     * 判断是否使用远程背景图（非封禁、非 LGBTQ 且有完整 skin 列表时）
     */
    private boolean hasSkinUrls() {
        // Remote skins apply only when there is no match ban and the user is not LGBTQ; those
        // states always use their local sets. The size check matters because loadSkinImage indexes
        // positions up to 2.
        return !isVip() && !isLgbtqUser() && emojiSkinUrls != null && emojiSkinUrls.size() >= 3;
    }

    /**
     * 刷新三个圆点：根据当前帧索引和状态加载本地或远程图片
     */
    private void refreshDots() {
        // Skips the frame while the host activity is gone, so Glide.with is not called with a
        // destroyed activity.
        if (dotOne == null || isHostActivityDestroyed()) return;
        loadDotFrame(dotOne, 0);
        loadDotFrame(dotTwo, 1);
        loadDotFrame(dotThree, 2);
    }

    /**
     * 加载单个圆点图片
     */
    private void loadDotFrame(ImageView dotImageView, int frameSlot) {
        if (dotImageView == null) return;
        // Example: with dotFrameIndex 1, slot 0 shows state 1, slot 1 state 2 and slot 2 state 0.
        // The next tick (index 2) shifts each one step further, so the images rotate across the
        // dots.
        int actualState = (frameSlot + dotFrameIndex) % 3;
        // Temporary mode overrides remote skins; the ban and LGBTQ states also override them,
        // through hasSkinUrls.
        if (isTemporary || !hasSkinUrls()) {
            loadLocalImage(dotImageView, actualState);
        } else {
            loadSkinImage(dotImageView, actualState);
        }
    }

    /**
     * 加载本地 drawable 图片到指定 ImageView
     */
    private void loadLocalImage(ImageView dotImageView, int frameState) {
        int[] frames = getLocalDotFrames();
        try {
            // Clears any Glide request on this view first, otherwise an earlier remote load could
            // finish later and overwrite the local drawable.
            Glide.with(context).clear(dotImageView);
            dotImageView.setImageResource(frames[frameState]);
        } catch (Exception ignored) {
        }
    }

    /**
     * 加载远程背景图
     */
    private void loadSkinImage(ImageView dotImageView, int index) {
        // An index that failed once shows the fallback image on every later frame without
        // retrying, until setEmojiSkinUrls resets the flags.
        if (skinLoadFailed[index]) {
            clearDotImage(dotImageView);
            return;
        }
        String url = emojiSkinUrls.get(index);
        // Empty or non-HTTP(S) entries count as failures at once and are never handed to Glide.
        if (!isHttpUrl(url)) {
            skinLoadFailed[index] = true;
            clearDotImage(dotImageView);
            return;
        }
        if (!isHostActivityDestroyed()) {
            try {
                // 加载背景图
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(2131231915)
                                .error(2131231915))
                        .listener(new RequestListener<android.graphics.drawable.Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                                // Marks the index as failed so later frames go straight to
                                // clearDotImage. ThreadUtils.runOnUiThread makes the view change
                                // run on the main thread, whatever thread this callback runs on.
                                skinLoadFailed[index] = true;
                                // 清除图片
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        clearDotImage(dotImageView);
                                    }
                                });
                                // Returning true stops Glide from applying the error drawable
                                // itself; clearDotImage sets the fallback image instead.
                                return true; // 返回true表示错误已被处理
                            }

                            @Override
                            public boolean onResourceReady(@NonNull android.graphics.drawable.Drawable resource, @NonNull Object model, Target<android.graphics.drawable.Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into the view
                                // as normal.
                                return false;
                            }
                        })
                        .into(dotImageView);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 清除圆点图片，恢复为默认图
     */
    private void clearDotImage(ImageView dotImageView) {
        // When the host activity is gone, nothing happens and the old image stays.
        if (dotImageView != null && !isHostActivityDestroyed()) {
            try {
                Glide.with(context).clear(dotImageView);
                dotImageView.setImageResource(2131231915);
            } catch (Exception ignored) {
            }
        }
    }

    private boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Called whenever the URL list is replaced, so indices that failed for the old list get a
     * fresh attempt.
     */
    private void resetSkinLoadFailed() {
        for (int i = 0; i < skinLoadFailed.length; i++) {
            skinLoadFailed[i] = false;
        }
    }

    /**
     * 获取背景图状态列表
     */
    private int[] getLocalDotFrames() {
        // Priority order is temporary, then match ban, then LGBTQ, then the default static set;
        // the first matching state decides.
        if (isTemporary) {
            return DOT_TEMPORARY;
        }
        if (isVip()) {
            return VIP_SKIN_DEFAULT;
        }
        if (isLgbtqUser()) {
            return QUEER_SKIN_DEFAULT;
        }
        return DOT_STATIC;
    }

    /**
     * 匹配封禁状态判断
     */
    public boolean isVip() {
        // Returns the match-ban state held by MatchBanHelper. Callers in this class use it to
        // choose ban tips and the ban dot set.
        return MatchBanHelper.INSTANCE.hasMatchBan();
    }

    public boolean isLgbtqUser() {
        // False when no current user was available at construction.
        return currentUser != null && currentUser.isLgbtqStatus();
    }

    public void showRandomTip() {
        // 随机显示问候语
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tipText != null) {
                    // The temporary tip comes first, then a ban with a non-empty ban list, then
                    // the normal list. With a ban but no ban tips loaded, it falls through to
                    // matchTips. If that list is also empty, the current text is left unchanged.
                    if (isTemporary) {
                        tipText.setText(ResourceUtils.getStringById(2131953774));
                    } else if (MatchBanHelper.INSTANCE.hasMatchBan() && banMatchTips != null && banMatchTips.size() > 0) {
                        // Math.random() lies in [0,1), so for a list of size 4 the product stays
                        // below 4 and the cast gives 0 to 3, always a valid index.
                        int randomIndex = (int) (Math.random() * banMatchTips.size());
                        tipText.setText(banMatchTips.get(randomIndex));
                    } else if (matchTips != null && matchTips.size() > 0) {
                        int randomIndex = (int) (Math.random() * matchTips.size());
                        tipText.setText(matchTips.get(randomIndex));
                    }
                }
            }
        });
    }

    /**
     * isMale is stored even when the method returns early. An empty country, a zero count or an
     * empty province leaves matchInfoText untouched.
     */
    public void setMatchInfo(String country, int count, String province, boolean isMale) {
        this.isMale = isMale;
        if (TextUtils.isEmpty(country)) {
            return;
        } else if (count == 0) {
            return;
        } else if (TextUtils.isEmpty(province)) {
            return;
        }
        matchInfoText.setVisibility(View.VISIBLE);
        // Example: country "US", count 12, province "Ohio", isMale true renders "Meet US" on one
        // line, then "He is 12 from Ohio", with the values in bold.
        String matchInfo = "Meet <font><b>" + country + "</b> <br> </font><font><b>" + (isMale ? "He" : "She") + "</b> </font> is "
                + "<font><b>" + count + " " + "</b></font>" + "from <font><b>" + province + "</b> </font>";
        CharSequence spanInfo;
        if (matchInfoText != null) {
            // On API 24 and above, FROM_HTML_MODE_LEGACY gives the same parsing as the
            // one-argument fromHtml used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanInfo = Html.fromHtml(matchInfo, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanInfo = Html.fromHtml(matchInfo);
            }
            matchInfoText.setText(spanInfo);
        }
    }

    /**
     * All flags are stored before posting because the runnables read the fields when they run, not
     * when posted. If two calls happen before the first runnable executes, both runnables see the
     * latest values.
     */
    public void setPhotoAndTreeIcon(String url, boolean hasPhoto, boolean isMale, boolean isLgbtq,
                                     int momentCreatorId, boolean isChatTypeHidden,
                                     boolean isPhotoRevealed, boolean isTopAligned) {
        photoUrl = url;
        this.isMale = isMale;
        this.isLgbtq = isLgbtq;
        this.momentCreatorId = momentCreatorId;
        this.isChatTypeHidden = isChatTypeHidden;
        this.isPhotoRevealed = isPhotoRevealed;
        this.isTopAligned = isTopAligned;
        LOG.info("setPhotoAndTreeIcon()  photoUrl = " + url + "  isShowMatchInfo = " + hasPhoto + " isLeftMale =  " + isMale + "  isLGBTQ ： " + isLgbtq);
        if (hasPhoto) {
            // hasPhoto only selects which runnable to post; the other parameters take effect
            // through the fields above.
            post(showPhotoRunnable);
        } else {
            post(hidePhotoRunnable);
        }
    }

    /**
     * Shows the avatar panel and picks a tree layout. A hidden chat type removes the right one and
     * makes the left INVISIBLE, which keeps its space. LGBTQ shows only the right one; otherwise
     * only the left is shown.
     */
    private Runnable showPhotoRunnable = new Runnable() {
        @Override
        public void run() {
            if (context != null) {
                LOG.info("showPhotoAndTreeRunnable() isLeftMale = " + isMale + " photoUrl = " + photoUrl);
                photoLayout.setVisibility(View.VISIBLE);
                placeholderLayout.setVisibility(View.GONE);

                if (isChatTypeHidden) {
                    treeLayoutRight.setVisibility(View.GONE);
                    treeLayoutLeft.setVisibility(View.INVISIBLE);
                } else if (isLgbtq) {
                    treeLayoutLeft.setVisibility(View.GONE);
                    treeLayoutRight.setVisibility(View.VISIBLE);
                } else {
                    treeLayoutRight.setVisibility(View.GONE);
                    treeLayoutLeft.setVisibility(View.VISIBLE);
                }

                // The badge appears only when User.isMomentCreator accepts the stored id.
                momentBadge.setVisibility(User.isMomentCreator(momentCreatorId) ? View.VISIBLE : View.GONE);
                try {
                    // DiskCacheStrategy.NONE fetches the photo again on each show instead of
                    // reusing a disk copy. The placeholder drawable depends on isMale.
                    Glide.with(context)
                            .load(photoUrl)
                            .apply(new RequestOptions()
                                    .placeholder(isMale ? 2131231981 : 2131231979)
                                    .fitCenter()
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                            )
                            .into(avatarImage);
                } catch (Exception ignored) {
                }

                // The cast requires photoLayout's parent in the inflated layout to be a
                // RelativeLayout. Both rules and the margin are cleared first, so toggling
                // isTopAligned between calls never leaves top alignment and centering applied
                // together.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) photoLayout.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
                lp.topMargin = 0;

                if (isTopAligned) {
                    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    // Top alignment places the photo 185 dp below the parent top and leaves
                    // topicLayout as setHashtag set it; the centered layout hides the hashtags.
                    lp.topMargin = DimenUtils.dpToPixel(185);
                } else {
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    topicLayout.setVisibility(GONE);

                }

                photoLayout.setLayoutParams(lp);
                // The tip and match container move out with a -60 dp offset while the photo moves
                // in with +60 dp, each over 350 ms. The chat-type row slides in with a -100 dp
                // offset over 250 ms.
                ViewAnimationUtil.INSTANCE.slideOutAndFade(tipText, 350, -DimenUtils.dpToPixel(60));
                ViewAnimationUtil.INSTANCE.slideOutAndFade(matchContainer, 350, -DimenUtils.dpToPixel(60));
                ViewAnimationUtil.INSTANCE.slideInAndFade(photoLayout, 350, DimenUtils.dpToPixel(60));
                ViewAnimationUtil.INSTANCE.slideIn(chatTypeLayout, 250, -DimenUtils.dpToPixel(100));
            }
        }
    };

    /**
     * The tip and match text are restored only when isPhotoRevealed is true; otherwise they are
     * left as they are. The photo panel and chat-type row are always moved out.
     */
    private Runnable hidePhotoRunnable = new Runnable() {
        @Override
        public void run() {
            if (context != null) {
                LOG.info("hidePhotoAndTreeRunnable()");

                if (isPhotoRevealed) {
                    matchContainer.setVisibility(View.VISIBLE);
                    tipText.setVisibility(View.VISIBLE);
                    ViewAnimationUtil.INSTANCE.slideInAndFade(tipText, 350, -DimenUtils.dpToPixel(60));
                    ViewAnimationUtil.INSTANCE.slideInAndFade(matchContainer, 350, -DimenUtils.dpToPixel(60));
                }
                ViewAnimationUtil.INSTANCE.slideOutAndFade(photoLayout, 350, DimenUtils.dpToPixel(60));
                ViewAnimationUtil.INSTANCE.forceSlideOut(chatTypeLayout, 250, -DimenUtils.dpToPixel(100));
            }
        }
    };

    /**
     * Removing all queued messages before sending keeps exactly one frame loop alive. This method
     * runs from both initView and onAttachedToWindow, and without the removal each call would add
     * another 500 ms loop. The loop restarts from frame 0 immediately.
     */
    public void startDotAnimation() {
        if (refreshHandler == null) {
            refreshHandler = new DotFrameHandler();
        }
        refreshHandler.removeCallbacksAndMessages(null);
        dotFrameIndex = 0;
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startDotAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame loop so it does not keep posting while detached; onAttachedToWindow
        // starts it again.
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * cancel stops future runs, but a showRandomTip already running may still post its text
     * change. A second call finds tipTimer null and only clears tipTask.
     */
    public void stopTipTimer() {
        if (tipTimer != null) {
            tipTimer.cancel();
            tipTimer.purge();
            tipTimer = null;
        }
        tipTask = null;
    }

    /**
     * Fetches one list only, checking the ban state before the LGBTQ state. The ban branch fills
     * banMatchTips, while the LGBTQ and default branches both fill matchTips. A non-empty result
     * restarts the 3 s rotation; errors are only logged and the previous list stays.
     */
    public void getMatchTips() {
        if (isVip()) {
            // 获取封禁状态下的随机问候语
            ApiResourceCache.getInstance().fetchBanTips(new ResultCallback2<StringListResource>() {
                @Override
                public void onResult(StringListResource stringListResource) {
                    LogUtils.d("APIResourceManager getBanMatchTips onResult stringListResource : " + stringListResource);

                    if (stringListResource != null) {
                        List<String> data = stringListResource.getList();
                        // A null or empty list is stored as-is but does not start the timer.
                        banMatchTips = data;
                        if (banMatchTips != null && !banMatchTips.isEmpty()) {
                            startTipTimer();
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.d("APIResourceManager getBanMatchTips onError error : " + error);
                }
            });
        } else if (isLgbtqUser()) {
            ApiResourceCache.getInstance().fetchLgbtqTips(new ResultCallback2<StringListResource>() {
                @Override
                public void onResult(StringListResource stringListResource) {
                    LogUtils.d("APIResourceManager getLGBTQMatchTips onResult stringListResource : " + stringListResource);
                    if (stringListResource != null) {
                        List<String> data = stringListResource.getList();
                        matchTips = data;
                        if (matchTips != null && !matchTips.isEmpty()) {
                            startTipTimer();
                        }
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

                    if (stringListResource != null) {
                        List<String> data = stringListResource.getList();
                        matchTips = data;
                        if (matchTips != null && !matchTips.isEmpty()) {
                            startTipTimer();
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    LogUtils.d("APIResourceManager getMatchTips onError error : " + error);
                }
            });
        }
    }

    private void startTipTimer() {
        // Stopping first means repeated fetches never leave two timers running. The 0 delay shows
        // a tip at once, then every 3000 ms.
        stopTipTimer();
        tipTimer = new Timer();
        tipTask = new TipRotateTask();
        tipTimer.schedule(tipTask, 0, 3 * 1000);
    }

    public void setChatNearby(int distance) {
        LOG.info("setChatNearby() s = " + distance);
        // A distance above 1 shows that many miles, and -1 shows "< 1 mi". 0, 1 and other
        // negatives hide the row. Example: 5 gives "5 mi", and 1 hides the row.
        if (distance > 1) {
            distanceLayout.setVisibility(View.VISIBLE);
            distanceText.setText(distance + " mi");
        } else if (distance == -1) {
            distanceLayout.setVisibility(View.VISIBLE);
            distanceText.setText("< 1 mi");
        } else {
            distanceLayout.setVisibility(View.GONE);
        }
    }

    public void setChatType(String s) {
        // s is compared against three resource strings. An unmatched value keeps the previous
        // icons and color but still sets the text.
        if (ResourceUtils.getStringById(2131954374).equals(s)) {
            chatTypeIconLeft.setImageDrawable(ResourceUtils.getDrawableById(2131232166));
            chatTypeIconRight.setImageDrawable(ResourceUtils.getDrawableById(2131232164));
            chatTypeText.setTextColor(ResourceUtils.getColorById(2131100830));

        } else if (ResourceUtils.getStringById(2131954067).equals(s)) {
            chatTypeIconLeft.setImageDrawable(ResourceUtils.getDrawableById(2131231827));
            chatTypeIconRight.setImageDrawable(ResourceUtils.getDrawableById(2131231827));
            chatTypeText.setTextColor(ResourceUtils.getColorById(2131100830));
        } else if (ResourceUtils.getStringById(2131952380).equals(s)) {
            chatTypeIconLeft.setImageDrawable(ResourceUtils.getDrawableById(2131232921));
            chatTypeIconRight.setImageDrawable(ResourceUtils.getDrawableById(2131232921));
            chatTypeText.setTextColor(ResourceUtils.getColorById(2131100830));
        }
        chatTypeText.setText(s);
    }

    /**
     * isChatTypeHidden, set in setPhotoAndTreeIcon, overrides status and always slides the row
     * out. Otherwise only View.VISIBLE slides it in, while INVISIBLE or GONE slide it out.
     */
    public void setChatTypeVisibility(int status) {
        if (isChatTypeHidden) {
            ViewAnimationUtil.INSTANCE.forceSlideOut(chatTypeLayout, 250, -DimenUtils.dpToPixel(100));
        } else {
            if (status == View.VISIBLE) {
                ViewAnimationUtil.INSTANCE.slideIn(chatTypeLayout, 250, -DimenUtils.dpToPixel(100));
            } else {
                ViewAnimationUtil.INSTANCE.forceSlideOut(chatTypeLayout, 250, -DimenUtils.dpToPixel(100));
            }
        }
    }

    /**
     * 设置圆点背景图 URL 列表（不足 3 个时清空）
     */
    public void setEmojiSkinUrls(List<String> urls) {
        // The list is kept by reference, and entries past index 2 are never read. A shorter or
        // null list turns remote skins off, so the dots fall back to local drawables.
        if (urls != null && urls.size() >= 3) {
            this.emojiSkinUrls = urls;
        } else {
            this.emojiSkinUrls = null;
        }
        // Must run before refreshDots so the new list's indices are not skipped as earlier
        // failures.
        resetSkinLoadFailed();
        // 刷新圆点图片
        refreshDots();
    }

    /**
     * Runs on the Timer's thread; showRandomTip takes care of moving the text change to the UI
     * thread.
     */
    private class TipRotateTask extends TimerTask {
        @Override
        public void run() {
            showRandomTip();
        }
    }

    /**
     * Every message other than 5 draws a frame, advances dotFrameIndex, and queues the next
     * message 500 ms later, forming a self-sustaining loop. Message 5 empties the queue and ends
     * the loop.
     */
    class DotFrameHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5) {
                if (refreshHandler != null) {
                    refreshHandler.removeCallbacksAndMessages(null);
                }
            } else {
                refreshDots();
                // The frame is drawn with the current index and then advanced, giving the index
                // sequence 0, 1, 2, 0 and so on.
                dotFrameIndex = (dotFrameIndex + 1) % 3;
                if (refreshHandler != null) {
                    refreshHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        }
    }

    /**
     * A null or empty list hides the topic row; otherwise the row is shown and filled. A later
     * centered showPhotoRunnable hides it again.
     */
    public void setHashtag(List<Hashtag> hashtags) {
        if (hashtags == null || hashtags.isEmpty()) {
            topicLayout.setVisibility(GONE);
        } else {
            topicLayout.setVisibility(VISIBLE);
            topicLayout.setData(hashtags);
        }
    }
}
