/*
 * Builds typed references to the views of the R.layout.activity_videochat layout, so callers use
 * fields instead of repeating id lookups. Control runs from either inflate method, which inflates
 * the layout and may add it to a parent, into bind. bind looks up each listed id below the root in
 * a fixed order and passes the results, plus the root itself, to the private constructor. bind
 * stops at the first id it cannot find and throws a NullPointerException naming that id, so an
 * instance exists only when every lookup succeeded. Every field is final and set once, so a
 * binding stays tied to the view tree it was built from, and a fresh inflation needs a fresh
 * binding.
 */
package cool.monkey.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import cool.monkey.android.R;
import cool.monkey.android.mvp.widget.FloatingDragButton;
import cool.monkey.android.mvp.widget.FullScreenVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, whose only method here is getRoot; everything else is reached through
 * the public final fields. Because the constructor is private, inflate and bind are the only ways
 * to obtain an instance.
 */
public final class ActivityVideochatBinding implements ViewBinding {
@NonNull
public final TextView hintText;

/**
 * An ImageButton, distinct from the ImageView field closeIcon further down; the two are bound to
 * different ids, and bind requires both.
 */
@NonNull
public final ImageButton closeButton;

/**
 * Kept private so that getRoot is the typed way to reach it. bind passes rootView both here and as
 * the public sidePanel argument, so this field and sidePanel hold the same object.
 */
@NonNull
private final RelativeLayout root;

@NonNull
public final RelativeLayout overlayLayout;

@NonNull
public final RelativeLayout contentLayout;

/**
 * localVideoFrame, localVideoContainer and selfVideoContainer are three separate fields bound to
 * three separate ids, so each must exist in the layout on its own.
 */
@NonNull
public final FrameLayout localVideoFrame;

/**
 * Bound to R.id.remoteVideoFrame, which is a different id from R.id.remoteVideoContainer used for
 * the remoteVideoContainer field; changing one leaves the other untouched.
 */
@NonNull
public final FrameLayout remoteVideoFrame;

@NonNull
public final FrameLayout previewFrame;

@NonNull
public final FrameLayout effectFrame;

@NonNull
public final FrameLayout filterFrame;

@NonNull
public final FrameLayout beautyFrame;

/**
 * Unlike the other fields, this holds a nested binding rather than a View. bind finds the included
 * layout's root by id and wraps it with ViewVideoMatchInputLayoutBinding.bind, so views inside
 * that include are reached through this object's own fields.
 */
@NonNull
public final ViewVideoMatchInputLayoutBinding inputLayout;

@NonNull
public final ImageView backgroundImage;

/**
 * Typed as the library's circular image view, so the view under R.id.avatarView must be that class
 * or a subclass for the assignment in bind to succeed.
 */
@NonNull
public final CircleImageView avatarView;

/**
 * The app's own draggable widget type; bind hands back whatever view holds this id cast to
 * FloatingDragButton, so a plain View under that id fails with ClassCastException, not with the
 * missing-view exception.
 */
@NonNull
public final FloatingDragButton dragButton;

@NonNull
public final ImageView giftIcon;

@NonNull
public final ImageView micIcon;

@NonNull
public final ImageView cameraIcon;

@NonNull
public final ImageView beautyIcon;

@NonNull
public final ImageView switchIcon;

/**
 * giftAnimation, effectAnimation, likeAnimation, loadingAnimation, matchAnimation and
 * matchAnimationView are all Lottie views, each bound to its own id; none is derived from another.
 */
@NonNull
public final LottieAnimationView giftAnimation;

@NonNull
public final LottieAnimationView effectAnimation;

@NonNull
public final LinearLayout bottomControls;

@NonNull
public final FrameLayout videoContainer;

@NonNull
public final FrameLayout chatContainer;

@NonNull
public final LinearLayout actionBar;

@NonNull
public final RelativeLayout matchingLayout;

@NonNull
public final LinearLayout likeLayout;

@NonNull
public final LinearLayout giftLayout;

/**
 * The only CardView field; if the view under R.id.cardView is a different class, bind fails at its
 * assignment.
 */
@NonNull
public final CardView cardView;

@NonNull
public final RelativeLayout reportLayout;

@NonNull
public final LinearLayout followLayout;

/**
 * The only ConstraintLayout field in the binding; the other containers are RelativeLayout,
 * LinearLayout or FrameLayout.
 */
@NonNull
public final ConstraintLayout infoPanel;

@NonNull
public final LinearLayout coinLayout;

@NonNull
public final LinearLayout shareLayout;

@NonNull
public final LinearLayout muteLayout;

@NonNull
public final LinearLayout flipLayout;

@NonNull
public final LinearLayout endLayout;

@NonNull
public final LinearLayout rechargeLayout;

@NonNull
public final LinearLayout rankLayout;

@NonNull
public final LinearLayout profileLayout;

@NonNull
public final LinearLayout tagLayout;

@NonNull
public final LottieAnimationView likeAnimation;

@NonNull
public final LottieAnimationView loadingAnimation;

/**
 * Separate from matchAnimationView, which bind looks up under R.id.matchAnimationView; both ids
 * must be present.
 */
@NonNull
public final LottieAnimationView matchAnimation;

@NonNull
public final ImageView flagIcon;

/**
 * A ViewStub reference. After the stub is inflated it removes itself from the hierarchy, and this
 * field still points at the detached stub. Callers should keep the view returned by inflate(),
 * because calling inflate() a second time on a stub with no parent throws IllegalStateException.
 */
@NonNull
public final ViewStub guideStub;

@NonNull
public final TextView nameText;

@NonNull
public final LinearLayout statusLayout;

@NonNull
public final ImageView closeIcon;

/**
 * Each mode RadioButton below is looked up by its own id rather than fetched through this group.
 * bind therefore requires every one of them to exist, and modeTabGroup further down is a second
 * RadioGroup bound to a different id.
 */
@NonNull
public final RadioGroup modeGroup;

@NonNull
public final RadioButton videoModeButton;

@NonNull
public final RadioButton audioModeButton;

@NonNull
public final RadioButton randomModeButton;

@NonNull
public final RadioButton friendModeButton;

@NonNull
public final RadioButton vipModeButton;

@NonNull
public final RelativeLayout bottomPanel;

@NonNull
public final RelativeLayout topPanel;

/**
 * The root view itself.
 */
@NonNull
public final RelativeLayout sidePanel;

@NonNull
public final TextView timerText;

/**
 * popupStub, giftStub and filterStub follow the same ViewStub rule as guideStub. Views inside a
 * stub are not looked up by bind, so they have no fields here and must be found after the stub is
 * inflated.
 */
@NonNull
public final ViewStub popupStub;

@NonNull
public final ViewStub giftStub;

@NonNull
public final ViewStub filterStub;

@NonNull
public final TextView coinText;

@NonNull
public final TextView diamondText;

@NonNull
public final TextView levelText;

@NonNull
public final TextView countText;

@NonNull
public final TextView priceText;

@NonNull
public final TextView timeText;

@NonNull
public final TextView tipText;

@NonNull
public final TextView nicknameText;

@NonNull
public final TextView ageText;

@NonNull
public final TextView cityText;

@NonNull
public final TextView scoreText;

@NonNull
public final TextView rankText;

@NonNull
public final TextView followText;

@NonNull
public final TextView likeCountText;

@NonNull
public final TextView giftCountText;

/**
 * Typed as plain View, so bind accepts any widget class under this id, and callers get only View
 * methods unless they cast. Many later fields, such as acceptView and bottomBar, use the same
 * looser typing.
 */
@NonNull
public final View dividerView;

@NonNull
public final View shadowView;

@NonNull
public final TextView reportText;

@NonNull
public final TextView blockText;

@NonNull
public final TextView muteText;

@NonNull
public final TextView shareText;

@NonNull
public final FrameLayout topFrame;

@NonNull
public final FrameLayout bottomFrame;

@NonNull
public final FrameLayout leftFrame;

@NonNull
public final FrameLayout rightFrame;

@NonNull
public final RelativeLayout leftPanel;

@NonNull
public final RelativeLayout rightPanel;

@NonNull
public final View maskView;

@NonNull
public final View gradientView;

@NonNull
public final LinearLayout hostInfoLayout;

/**
 * reconnectStub, networkStub and errorStub are ViewStubs too: each is valid for one inflate()
 * call, and the field keeps referring to the stub object even after it leaves the hierarchy.
 */
@NonNull
public final ViewStub reconnectStub;

@NonNull
public final ViewStub networkStub;

@NonNull
public final ViewStub errorStub;

/**
 * The app's own video view type, held directly and not wrapped; bind finds it under
 * R.id.fullScreenVideo.
 */
@NonNull
public final FullScreenVideoView fullScreenVideo;


  /**
   * From here on the fields spell their types fully qualified. android.view.View,
   * android.widget.FrameLayout and the rest are the same classes as the imported simple names
   * above, so the two styles declare identical types.
   */
  @NonNull
  public final android.view.View acceptView;

  @NonNull
  public final android.widget.FrameLayout addFriendLayout;

  @NonNull
  public final android.view.View autoAcceptTipView;

  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.RelativeLayout banBanner;

  @NonNull
  public final android.view.View bottomBar;

  @NonNull
  public final android.view.View bottomCenterButton;

  @NonNull
  public final android.widget.LinearLayout bottomLayout;

  @NonNull
  public final android.view.View bottomLeftButton;

  @NonNull
  public final android.view.View bottomMask;

  @NonNull
  public final android.view.View bottomRightButton;

  @NonNull
  public final android.view.View controlLayout;

  /**
   * coverViewFirst and firstCoverView, like coverViewSecond and secondCoverView, are distinct
   * fields bound to distinct ids; bind needs all four.
   */
  @NonNull
  public final android.view.View coverViewFirst;

  @NonNull
  public final android.view.View coverViewSecond;

  @NonNull
  public final android.widget.FrameLayout duoVideoContainer;

  @NonNull
  public final android.view.View filterTipView;

  @NonNull
  public final android.view.View firstCoverView;

  @NonNull
  public final android.widget.FrameLayout firstVideoContainer;

  @NonNull
  public final android.view.View genderFilterLayout;

  @NonNull
  public final android.view.View genderFilterView;

  @NonNull
  public final android.widget.ImageView genderIcon;

  @NonNull
  public final android.view.View genderLayout;

  @NonNull
  public final android.widget.TextView genderText;

  @NonNull
  public final android.widget.FrameLayout leftVideoContainer;

  @NonNull
  public final android.view.View lgbtqView;

  @NonNull
  public final android.view.View likeTagButton;

  @NonNull
  public final android.widget.FrameLayout localVideoContainer;

  /**
   * Distinct from the earlier matchAnimation field: each has its own id, parameter, assignment and
   * lookup, so removing either id from the layout breaks bind at that one lookup.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView matchAnimationView;

  @NonNull
  public final android.widget.RelativeLayout matchContainer;

  @NonNull
  public final android.view.View matchHintView;

  @NonNull
  public final android.view.View matchLayout;

  @NonNull
  public final android.view.View matchPanel;

  @NonNull
  public final android.view.View matchTipView;

  @NonNull
  public final android.widget.ImageView modeSwitchIcon;

  @NonNull
  public final android.view.View modeSwitchLayout;

  @NonNull
  public final android.widget.TextView modeSwitchSubText;

  @NonNull
  public final android.widget.TextView modeSwitchText;

  /**
   * A second RadioGroup, separate from modeGroup; the two are bound to different ids and neither
   * is reached through the other.
   */
  @NonNull
  public final android.widget.RadioGroup modeTabGroup;

  @NonNull
  public final android.view.View navigationBar;

  @NonNull
  public final android.widget.FrameLayout oneFriendContainer;

  @NonNull
  public final android.view.View onlineTipView;

  @NonNull
  public final android.widget.ImageView preferenceIcon;

  @NonNull
  public final android.view.View preferenceLayout;

  @NonNull
  public final android.widget.FrameLayout primaryVideoLayout;

  @NonNull
  public final android.widget.TextView regionText;

  @NonNull
  public final android.widget.FrameLayout remoteVideoContainer;

  @NonNull
  public final android.widget.TextView reportResultText;

  @NonNull
  public final android.widget.TextView restrictedTitle;

  @NonNull
  public final android.widget.FrameLayout rightVideoContainer;

  /**
   * A RelativeLayout found under R.id.rootContainer among the root's descendants. It is not the
   * object that getRoot returns, which is the inflated top view itself.
   */
  @NonNull
  public final android.widget.RelativeLayout rootContainer;

  @NonNull
  public final android.widget.TextView rvcCountText;

  @NonNull
  public final android.view.View secondCoverView;

  @NonNull
  public final android.widget.FrameLayout secondVideoContainer;

  @NonNull
  public final android.widget.FrameLayout secondaryVideoLayout;

  @NonNull
  public final android.widget.FrameLayout selfVideoContainer;

  @NonNull
  public final android.widget.ImageView statusIcon;

  @NonNull
  public final android.view.View statusLabel;

  @NonNull
  public final android.view.View swipeTip;

  @NonNull
  public final android.widget.FrameLayout teamFrame;

  @NonNull
  public final android.view.View topActionLayout;

  @NonNull
  public final android.view.View topBar;

  @NonNull
  public final android.view.View topBarLayout;

  @NonNull
  public final android.view.View topCenterLayout;

  @NonNull
  public final android.view.View topLeftLayout;

  @NonNull
  public final android.view.View topMask;

  @NonNull
  public final android.view.View topRightLayout;

  @NonNull
  public final android.widget.ImageView topicEntryIcon;

  @NonNull
  public final android.widget.FrameLayout twoFriendContainer;

  @NonNull
  public final android.view.View unlimitedEntrance;

  @NonNull
  public final android.widget.RelativeLayout videoLayout;

  /**
   * The last field the constructor assigns and the last id that bind checks. Its id appears in the
   * exception only when every earlier lookup succeeded and it alone is absent.
   */
  @NonNull
  public final android.widget.ImageView coinsIcon;
private ActivityVideochatBinding(@NonNull RelativeLayout rootView,
    @NonNull TextView hintText, @NonNull ImageButton closeButton,
    @NonNull RelativeLayout overlayLayout, @NonNull RelativeLayout contentLayout,
    @NonNull FrameLayout localVideoFrame, @NonNull FrameLayout remoteVideoFrame,
    @NonNull FrameLayout previewFrame, @NonNull FrameLayout effectFrame,
    @NonNull FrameLayout filterFrame, @NonNull FrameLayout beautyFrame,
    @NonNull ViewVideoMatchInputLayoutBinding inputLayout,
    @NonNull ImageView backgroundImage, @NonNull CircleImageView avatarView,
    @NonNull FloatingDragButton dragButton, @NonNull ImageView giftIcon,
    @NonNull ImageView micIcon, @NonNull ImageView cameraIcon,
    @NonNull ImageView beautyIcon, @NonNull ImageView switchIcon,
    @NonNull LottieAnimationView giftAnimation,
    @NonNull LottieAnimationView effectAnimation, @NonNull LinearLayout bottomControls,
    @NonNull FrameLayout videoContainer, @NonNull FrameLayout chatContainer,
    @NonNull LinearLayout actionBar, @NonNull RelativeLayout matchingLayout,
    @NonNull LinearLayout likeLayout, @NonNull LinearLayout giftLayout,
    @NonNull CardView cardView, @NonNull RelativeLayout reportLayout,
    @NonNull LinearLayout followLayout, @NonNull ConstraintLayout infoPanel,
    @NonNull LinearLayout coinLayout, @NonNull LinearLayout shareLayout,
    @NonNull LinearLayout muteLayout, @NonNull LinearLayout flipLayout,
    @NonNull LinearLayout endLayout, @NonNull LinearLayout rechargeLayout,
    @NonNull LinearLayout rankLayout, @NonNull LinearLayout profileLayout,
    @NonNull LinearLayout tagLayout, @NonNull LottieAnimationView likeAnimation,
    @NonNull LottieAnimationView loadingAnimation,
    @NonNull LottieAnimationView matchAnimation, @NonNull ImageView flagIcon,
    @NonNull ViewStub guideStub, @NonNull TextView nameText,
    @NonNull LinearLayout statusLayout, @NonNull ImageView closeIcon,
    @NonNull RadioGroup modeGroup, @NonNull RadioButton videoModeButton,
    @NonNull RadioButton audioModeButton, @NonNull RadioButton randomModeButton,
    @NonNull RadioButton friendModeButton, @NonNull RadioButton vipModeButton,
    @NonNull RelativeLayout bottomPanel, @NonNull RelativeLayout topPanel,
    @NonNull RelativeLayout sidePanel, @NonNull TextView timerText,
    @NonNull ViewStub popupStub, @NonNull ViewStub giftStub,
    @NonNull ViewStub filterStub, @NonNull TextView coinText,
    @NonNull TextView diamondText, @NonNull TextView levelText,
    @NonNull TextView countText, @NonNull TextView priceText,
    @NonNull TextView timeText, @NonNull TextView tipText,
    @NonNull TextView nicknameText, @NonNull TextView ageText,
    @NonNull TextView cityText, @NonNull TextView scoreText,
    @NonNull TextView rankText, @NonNull TextView followText,
    @NonNull TextView likeCountText, @NonNull TextView giftCountText,
    @NonNull View dividerView, @NonNull View shadowView,
    @NonNull TextView reportText, @NonNull TextView blockText,
    @NonNull TextView muteText, @NonNull TextView shareText,
    @NonNull FrameLayout topFrame, @NonNull FrameLayout bottomFrame,
    @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
    @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel,
    @NonNull View maskView, @NonNull View gradientView,
    @NonNull LinearLayout hostInfoLayout, @NonNull ViewStub reconnectStub,
    @NonNull ViewStub networkStub, @NonNull ViewStub errorStub,
    @NonNull FullScreenVideoView fullScreenVideo, @NonNull android.view.View acceptView, @NonNull android.widget.FrameLayout addFriendLayout, @NonNull android.view.View autoAcceptTipView, @NonNull android.widget.ImageView backButton, @NonNull android.widget.RelativeLayout banBanner, @NonNull android.view.View bottomBar, @NonNull android.view.View bottomCenterButton, @NonNull android.widget.LinearLayout bottomLayout, @NonNull android.view.View bottomLeftButton, @NonNull android.view.View bottomMask, @NonNull android.view.View bottomRightButton, @NonNull android.view.View controlLayout, @NonNull android.view.View coverViewFirst, @NonNull android.view.View coverViewSecond, @NonNull android.widget.FrameLayout duoVideoContainer, @NonNull android.view.View filterTipView, @NonNull android.view.View firstCoverView, @NonNull android.widget.FrameLayout firstVideoContainer, @NonNull android.view.View genderFilterLayout, @NonNull android.view.View genderFilterView, @NonNull android.widget.ImageView genderIcon, @NonNull android.view.View genderLayout, @NonNull android.widget.TextView genderText, @NonNull android.widget.FrameLayout leftVideoContainer, @NonNull android.view.View lgbtqView, @NonNull android.view.View likeTagButton, @NonNull android.widget.FrameLayout localVideoContainer, @NonNull com.airbnb.lottie.LottieAnimationView matchAnimationView, @NonNull android.widget.RelativeLayout matchContainer, @NonNull android.view.View matchHintView, @NonNull android.view.View matchLayout, @NonNull android.view.View matchPanel, @NonNull android.view.View matchTipView, @NonNull android.widget.ImageView modeSwitchIcon, @NonNull android.view.View modeSwitchLayout, @NonNull android.widget.TextView modeSwitchSubText, @NonNull android.widget.TextView modeSwitchText, @NonNull android.widget.RadioGroup modeTabGroup, @NonNull android.view.View navigationBar, @NonNull android.widget.FrameLayout oneFriendContainer, @NonNull android.view.View onlineTipView, @NonNull android.widget.ImageView preferenceIcon, @NonNull android.view.View preferenceLayout, @NonNull android.widget.FrameLayout primaryVideoLayout, @NonNull android.widget.TextView regionText, @NonNull android.widget.FrameLayout remoteVideoContainer, @NonNull android.widget.TextView reportResultText, @NonNull android.widget.TextView restrictedTitle, @NonNull android.widget.FrameLayout rightVideoContainer, @NonNull android.widget.RelativeLayout rootContainer, @NonNull android.widget.TextView rvcCountText, @NonNull android.view.View secondCoverView, @NonNull android.widget.FrameLayout secondVideoContainer, @NonNull android.widget.FrameLayout secondaryVideoLayout, @NonNull android.widget.FrameLayout selfVideoContainer, @NonNull android.widget.ImageView statusIcon, @NonNull android.view.View statusLabel, @NonNull android.view.View swipeTip, @NonNull android.widget.FrameLayout teamFrame, @NonNull android.view.View topActionLayout, @NonNull android.view.View topBar, @NonNull android.view.View topBarLayout, @NonNull android.view.View topCenterLayout, @NonNull android.view.View topLeftLayout, @NonNull android.view.View topMask, @NonNull android.view.View topRightLayout, @NonNull android.widget.ImageView topicEntryIcon, @NonNull android.widget.FrameLayout twoFriendContainer, @NonNull android.view.View unlimitedEntrance, @NonNull android.widget.RelativeLayout videoLayout, @NonNull android.widget.ImageView coinsIcon) {
  // rootView is stored here and is also passed again as the sidePanel argument, so both fields end
  // up referring to the same RelativeLayout.
  this.root = rootView;
  this.hintText = hintText;
  this.closeButton = closeButton;
  this.overlayLayout = overlayLayout;
  this.contentLayout = contentLayout;
  this.localVideoFrame = localVideoFrame;
  this.remoteVideoFrame = remoteVideoFrame;
  this.previewFrame = previewFrame;
  this.effectFrame = effectFrame;
  this.filterFrame = filterFrame;
  this.beautyFrame = beautyFrame;
  // Stores the wrapper that bind built with ViewVideoMatchInputLayoutBinding.bind, not the raw
  // included View.
  this.inputLayout = inputLayout;
  this.backgroundImage = backgroundImage;
  this.avatarView = avatarView;
  this.dragButton = dragButton;
  this.giftIcon = giftIcon;
  this.micIcon = micIcon;
  this.cameraIcon = cameraIcon;
  this.beautyIcon = beautyIcon;
  this.switchIcon = switchIcon;
  this.giftAnimation = giftAnimation;
  this.effectAnimation = effectAnimation;
  this.bottomControls = bottomControls;
  this.videoContainer = videoContainer;
  this.chatContainer = chatContainer;
  this.actionBar = actionBar;
  this.matchingLayout = matchingLayout;
  this.likeLayout = likeLayout;
  this.giftLayout = giftLayout;
  this.cardView = cardView;
  this.reportLayout = reportLayout;
  this.followLayout = followLayout;
  this.infoPanel = infoPanel;
  this.coinLayout = coinLayout;
  this.shareLayout = shareLayout;
  this.muteLayout = muteLayout;
  this.flipLayout = flipLayout;
  this.endLayout = endLayout;
  this.rechargeLayout = rechargeLayout;
  this.rankLayout = rankLayout;
  this.profileLayout = profileLayout;
  this.tagLayout = tagLayout;
  this.likeAnimation = likeAnimation;
  this.loadingAnimation = loadingAnimation;
  this.matchAnimation = matchAnimation;
  this.flagIcon = flagIcon;
  this.guideStub = guideStub;
  this.nameText = nameText;
  this.statusLayout = statusLayout;
  this.closeIcon = closeIcon;
  this.modeGroup = modeGroup;
  this.videoModeButton = videoModeButton;
  this.audioModeButton = audioModeButton;
  this.randomModeButton = randomModeButton;
  this.friendModeButton = friendModeButton;
  this.vipModeButton = vipModeButton;
  this.bottomPanel = bottomPanel;
  this.topPanel = topPanel;
  // Receives the cast rootView from bind, the same reference already held in root.
  this.sidePanel = sidePanel;
  this.timerText = timerText;
  this.popupStub = popupStub;
  this.giftStub = giftStub;
  this.filterStub = filterStub;
  this.coinText = coinText;
  this.diamondText = diamondText;
  this.levelText = levelText;
  this.countText = countText;
  this.priceText = priceText;
  this.timeText = timeText;
  this.tipText = tipText;
  this.nicknameText = nicknameText;
  this.ageText = ageText;
  this.cityText = cityText;
  this.scoreText = scoreText;
  this.rankText = rankText;
  this.followText = followText;
  this.likeCountText = likeCountText;
  this.giftCountText = giftCountText;
  this.dividerView = dividerView;
  this.shadowView = shadowView;
  this.reportText = reportText;
  this.blockText = blockText;
  this.muteText = muteText;
  this.shareText = shareText;
  this.topFrame = topFrame;
  this.bottomFrame = bottomFrame;
  this.leftFrame = leftFrame;
  this.rightFrame = rightFrame;
  this.leftPanel = leftPanel;
  this.rightPanel = rightPanel;
  this.maskView = maskView;
  this.gradientView = gradientView;
  this.hostInfoLayout = hostInfoLayout;
  this.reconnectStub = reconnectStub;
  this.networkStub = networkStub;
  this.errorStub = errorStub;
  this.fullScreenVideo = fullScreenVideo;
    // The second group of parameters is alphabetical from acceptView through videoLayout, with
    // coinsIcon appended last. Adding a view means a new field, a parameter in the matching
    // position, an assignment here, and a lookup plus an argument in the same position in bind.
    this.acceptView = acceptView;
    this.addFriendLayout = addFriendLayout;
    this.autoAcceptTipView = autoAcceptTipView;
    this.backButton = backButton;
    this.banBanner = banBanner;
    this.bottomBar = bottomBar;
    this.bottomCenterButton = bottomCenterButton;
    this.bottomLayout = bottomLayout;
    this.bottomLeftButton = bottomLeftButton;
    this.bottomMask = bottomMask;
    this.bottomRightButton = bottomRightButton;
    this.controlLayout = controlLayout;
    this.coverViewFirst = coverViewFirst;
    this.coverViewSecond = coverViewSecond;
    this.duoVideoContainer = duoVideoContainer;
    this.filterTipView = filterTipView;
    this.firstCoverView = firstCoverView;
    this.firstVideoContainer = firstVideoContainer;
    this.genderFilterLayout = genderFilterLayout;
    this.genderFilterView = genderFilterView;
    this.genderIcon = genderIcon;
    this.genderLayout = genderLayout;
    this.genderText = genderText;
    this.leftVideoContainer = leftVideoContainer;
    this.lgbtqView = lgbtqView;
    this.likeTagButton = likeTagButton;
    this.localVideoContainer = localVideoContainer;
    this.matchAnimationView = matchAnimationView;
    this.matchContainer = matchContainer;
    this.matchHintView = matchHintView;
    this.matchLayout = matchLayout;
    this.matchPanel = matchPanel;
    this.matchTipView = matchTipView;
    this.modeSwitchIcon = modeSwitchIcon;
    this.modeSwitchLayout = modeSwitchLayout;
    this.modeSwitchSubText = modeSwitchSubText;
    this.modeSwitchText = modeSwitchText;
    this.modeTabGroup = modeTabGroup;
    this.navigationBar = navigationBar;
    this.oneFriendContainer = oneFriendContainer;
    this.onlineTipView = onlineTipView;
    this.preferenceIcon = preferenceIcon;
    this.preferenceLayout = preferenceLayout;
    this.primaryVideoLayout = primaryVideoLayout;
    this.regionText = regionText;
    this.remoteVideoContainer = remoteVideoContainer;
    this.reportResultText = reportResultText;
    this.restrictedTitle = restrictedTitle;
    this.rightVideoContainer = rightVideoContainer;
    this.rootContainer = rootContainer;
    this.rvcCountText = rvcCountText;
    this.secondCoverView = secondCoverView;
    this.secondVideoContainer = secondVideoContainer;
    this.secondaryVideoLayout = secondaryVideoLayout;
    this.selfVideoContainer = selfVideoContainer;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
    this.swipeTip = swipeTip;
    this.teamFrame = teamFrame;
    this.topActionLayout = topActionLayout;
    this.topBar = topBar;
    this.topBarLayout = topBarLayout;
    this.topCenterLayout = topCenterLayout;
    this.topLeftLayout = topLeftLayout;
    this.topMask = topMask;
    this.topRightLayout = topRightLayout;
    this.topicEntryIcon = topicEntryIcon;
    this.twoFriendContainer = twoFriendContainer;
    this.unlimitedEntrance = unlimitedEntrance;
    this.videoLayout = videoLayout;
    this.coinsIcon = coinsIcon;
}

/**
 * Satisfies ViewBinding with the narrower RelativeLayout return type, which Java allows as a
 * covariant override, so callers get the concrete type without casting.
 */
@Override
@NonNull
public RelativeLayout getRoot() {
  // Returns the top view of the inflated layout, the same instance as sidePanel, and not the child
  // found under R.id.rootContainer.
  return root;
}

/**
 * Delegates with a null parent and no attaching. With no parent, LayoutInflater cannot build
 * LayoutParams for the root from its layout attributes, so the returned root has none until it is
 * added to a container.
 */
@NonNull
public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater) {
  // The null parent is only reached because attachToParent is false; the two-argument form
  // therefore never calls addView.
  return inflate(inflater, null, false);
}

/**
 * Always inflates with attachToRoot false and attaches by hand afterwards. The parent is then used
 * only to build the root's LayoutParams, and the inflater hands back the layout root rather than
 * the parent. If attachToParent is true, parent must be non-null, because parent.addView is called
 * directly.
 */
@NonNull
public static ActivityVideochatBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing false keeps the returned View as the layout's own root. With true, LayoutInflater
  // would return the parent instead, and bind's RelativeLayout casts and id searches would start
  // from the wrong view.
  View root = inflater.inflate(R.layout.activity_videochat, parent, false);
  if (attachToParent) {
    // addView without an index appends the root as the parent's last child, using the LayoutParams
    // built from parent during inflation.
    parent.addView(root);
  }
  // bind runs after attaching, so if a required id is missing, the exception is thrown while the
  // view is already a child of parent.
  return bind(root);
}

/**
 * Also usable on a view inflated elsewhere, as long as it is a RelativeLayout whose descendants
 * hold every listed id. Lookups run in the order written, and the first absent id ends the method
 * with an exception; rootView not being a RelativeLayout ends it with ClassCastException at the
 * sidePanel cast.
 */
@NonNull
public static ActivityVideochatBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name below.
  int id;
  // Each null check leaves this labeled block with break, skipping straight past the constructor
  // call, so the return is reached only when all lookups succeeded. The label shares its spelling
  // with the String local declared after the block, which Java allows because labels and variables
  // use separate namespaces.
  missingId: {
    id = R.id.hintText;
    // findChildViewById searches the children of rootView and their subtrees, not rootView itself,
    // and returns null when nothing matches. Its result type is inferred from the local's declared
    // type, so a view of the wrong class under this id throws ClassCastException at the assignment
    // instead of reaching the missing-id message.
    TextView hintText = ViewBindings.findChildViewById(rootView, id);
    // Worked case: if hintText is found but nothing holds R.id.closeButton, id contains
    // R.id.closeButton when the break at that check runs. The exception message then ends with
    // that id's resource name in the package:id/closeButton form.
    if (hintText == null) {
      break missingId;
    }

    id = R.id.closeButton;
    ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      break missingId;
    }

    id = R.id.overlayLayout;
    RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
    if (overlayLayout == null) {
      break missingId;
    }

    id = R.id.contentLayout;
    RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      break missingId;
    }

    id = R.id.localVideoFrame;
    FrameLayout localVideoFrame = ViewBindings.findChildViewById(rootView, id);
    if (localVideoFrame == null) {
      break missingId;
    }

    id = R.id.remoteVideoFrame;
    FrameLayout remoteVideoFrame = ViewBindings.findChildViewById(rootView, id);
    if (remoteVideoFrame == null) {
      break missingId;
    }

    id = R.id.previewFrame;
    FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
    if (previewFrame == null) {
      break missingId;
    }

    id = R.id.effectFrame;
    FrameLayout effectFrame = ViewBindings.findChildViewById(rootView, id);
    if (effectFrame == null) {
      break missingId;
    }

    id = R.id.filterFrame;
    FrameLayout filterFrame = ViewBindings.findChildViewById(rootView, id);
    if (filterFrame == null) {
      break missingId;
    }

    id = R.id.beautyFrame;
    FrameLayout beautyFrame = ViewBindings.findChildViewById(rootView, id);
    if (beautyFrame == null) {
      break missingId;
    }

    id = R.id.inputLayout;
    // Fetched as a plain View because it only serves as the root handed to the nested binding on
    // the next lines.
    View inputLayout = ViewBindings.findChildViewById(rootView, id);
    if (inputLayout == null) {
      break missingId;
    }
    // Runs only after the null check above, so the nested bind always receives a non-null view.
    // Whatever that call throws propagates straight out of this method, before any later id is
    // checked.
    ViewVideoMatchInputLayoutBinding binding_inputLayout = ViewVideoMatchInputLayoutBinding.bind(inputLayout);

    id = R.id.backgroundImage;
    ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
    if (backgroundImage == null) {
      break missingId;
    }

    id = R.id.avatarView;
    CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
    if (avatarView == null) {
      break missingId;
    }

    id = R.id.dragButton;
    FloatingDragButton dragButton = ViewBindings.findChildViewById(rootView, id);
    if (dragButton == null) {
      break missingId;
    }

    id = R.id.giftIcon;
    ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
    if (giftIcon == null) {
      break missingId;
    }

    id = R.id.micIcon;
    ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
    if (micIcon == null) {
      break missingId;
    }

    id = R.id.cameraIcon;
    ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
    if (cameraIcon == null) {
      break missingId;
    }

    id = R.id.beautyIcon;
    ImageView beautyIcon = ViewBindings.findChildViewById(rootView, id);
    if (beautyIcon == null) {
      break missingId;
    }

    id = R.id.switchIcon;
    ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
    if (switchIcon == null) {
      break missingId;
    }

    id = R.id.giftAnimation;
    LottieAnimationView giftAnimation = ViewBindings.findChildViewById(rootView, id);
    if (giftAnimation == null) {
      break missingId;
    }

    id = R.id.effectAnimation;
    LottieAnimationView effectAnimation = ViewBindings.findChildViewById(rootView, id);
    if (effectAnimation == null) {
      break missingId;
    }

    id = R.id.bottomControls;
    LinearLayout bottomControls = ViewBindings.findChildViewById(rootView, id);
    if (bottomControls == null) {
      break missingId;
    }

    id = R.id.videoContainer;
    FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
    if (videoContainer == null) {
      break missingId;
    }

    id = R.id.chatContainer;
    FrameLayout chatContainer = ViewBindings.findChildViewById(rootView, id);
    if (chatContainer == null) {
      break missingId;
    }

    id = R.id.actionBar;
    LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
    if (actionBar == null) {
      break missingId;
    }

    id = R.id.matchingLayout;
    RelativeLayout matchingLayout = ViewBindings.findChildViewById(rootView, id);
    if (matchingLayout == null) {
      break missingId;
    }

    id = R.id.likeLayout;
    LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
    if (likeLayout == null) {
      break missingId;
    }

    id = R.id.giftLayout;
    LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
    if (giftLayout == null) {
      break missingId;
    }

    id = R.id.cardView;
    CardView cardView = ViewBindings.findChildViewById(rootView, id);
    if (cardView == null) {
      break missingId;
    }

    id = R.id.reportLayout;
    RelativeLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
    if (reportLayout == null) {
      break missingId;
    }

    id = R.id.followLayout;
    LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
    if (followLayout == null) {
      break missingId;
    }

    id = R.id.infoPanel;
    ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
    if (infoPanel == null) {
      break missingId;
    }

    id = R.id.coinLayout;
    LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
    if (coinLayout == null) {
      break missingId;
    }

    id = R.id.shareLayout;
    LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
    if (shareLayout == null) {
      break missingId;
    }

    id = R.id.muteLayout;
    LinearLayout muteLayout = ViewBindings.findChildViewById(rootView, id);
    if (muteLayout == null) {
      break missingId;
    }

    id = R.id.flipLayout;
    LinearLayout flipLayout = ViewBindings.findChildViewById(rootView, id);
    if (flipLayout == null) {
      break missingId;
    }

    id = R.id.endLayout;
    LinearLayout endLayout = ViewBindings.findChildViewById(rootView, id);
    if (endLayout == null) {
      break missingId;
    }

    id = R.id.rechargeLayout;
    LinearLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
    if (rechargeLayout == null) {
      break missingId;
    }

    id = R.id.rankLayout;
    LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
    if (rankLayout == null) {
      break missingId;
    }

    id = R.id.profileLayout;
    LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
    if (profileLayout == null) {
      break missingId;
    }

    id = R.id.tagLayout;
    LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
    if (tagLayout == null) {
      break missingId;
    }

    id = R.id.likeAnimation;
    LottieAnimationView likeAnimation = ViewBindings.findChildViewById(rootView, id);
    if (likeAnimation == null) {
      break missingId;
    }

    id = R.id.loadingAnimation;
    LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
    if (loadingAnimation == null) {
      break missingId;
    }

    id = R.id.matchAnimation;
    LottieAnimationView matchAnimation = ViewBindings.findChildViewById(rootView, id);
    if (matchAnimation == null) {
      break missingId;
    }

    id = R.id.flagIcon;
    ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
    if (flagIcon == null) {
      break missingId;
    }

    // An uninflated ViewStub sits in the hierarchy under its own id, so it is found like any other
    // view. After inflate() the stub is gone, so calling bind again on the same root fails here
    // unless the inflated view happens to carry the same id.
    id = R.id.guideStub;
    ViewStub guideStub = ViewBindings.findChildViewById(rootView, id);
    if (guideStub == null) {
      break missingId;
    }

    id = R.id.nameText;
    TextView nameText = ViewBindings.findChildViewById(rootView, id);
    if (nameText == null) {
      break missingId;
    }

    id = R.id.statusLayout;
    LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
    if (statusLayout == null) {
      break missingId;
    }

    id = R.id.closeIcon;
    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
    if (closeIcon == null) {
      break missingId;
    }

    id = R.id.modeGroup;
    RadioGroup modeGroup = ViewBindings.findChildViewById(rootView, id);
    if (modeGroup == null) {
      break missingId;
    }

    // The mode buttons are fetched one by one from rootView, not through modeGroup, so each needs
    // its own id, and an absent button is reported by its own name.
    id = R.id.videoModeButton;
    RadioButton videoModeButton = ViewBindings.findChildViewById(rootView, id);
    if (videoModeButton == null) {
      break missingId;
    }

    id = R.id.audioModeButton;
    RadioButton audioModeButton = ViewBindings.findChildViewById(rootView, id);
    if (audioModeButton == null) {
      break missingId;
    }

    id = R.id.randomModeButton;
    RadioButton randomModeButton = ViewBindings.findChildViewById(rootView, id);
    if (randomModeButton == null) {
      break missingId;
    }

    id = R.id.friendModeButton;
    RadioButton friendModeButton = ViewBindings.findChildViewById(rootView, id);
    if (friendModeButton == null) {
      break missingId;
    }

    id = R.id.vipModeButton;
    RadioButton vipModeButton = ViewBindings.findChildViewById(rootView, id);
    if (vipModeButton == null) {
      break missingId;
    }

    id = R.id.bottomPanel;
    RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
    if (bottomPanel == null) {
      break missingId;
    }

    id = R.id.topPanel;
    RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
    if (topPanel == null) {
      break missingId;
    }

    // No lookup or null check here: the cast reuses rootView itself, which findChildViewById could
    // not return because its search starts at the children. id still holds R.id.topPanel at this
    // point, which is harmless because the next step reassigns it before any break.
    RelativeLayout sidePanel = (RelativeLayout) rootView;

    id = R.id.timerText;
    TextView timerText = ViewBindings.findChildViewById(rootView, id);
    if (timerText == null) {
      break missingId;
    }

    id = R.id.popupStub;
    ViewStub popupStub = ViewBindings.findChildViewById(rootView, id);
    if (popupStub == null) {
      break missingId;
    }

    id = R.id.giftStub;
    ViewStub giftStub = ViewBindings.findChildViewById(rootView, id);
    if (giftStub == null) {
      break missingId;
    }

    id = R.id.filterStub;
    ViewStub filterStub = ViewBindings.findChildViewById(rootView, id);
    if (filterStub == null) {
      break missingId;
    }

    id = R.id.coinText;
    TextView coinText = ViewBindings.findChildViewById(rootView, id);
    if (coinText == null) {
      break missingId;
    }

    id = R.id.diamondText;
    TextView diamondText = ViewBindings.findChildViewById(rootView, id);
    if (diamondText == null) {
      break missingId;
    }

    id = R.id.levelText;
    TextView levelText = ViewBindings.findChildViewById(rootView, id);
    if (levelText == null) {
      break missingId;
    }

    id = R.id.countText;
    TextView countText = ViewBindings.findChildViewById(rootView, id);
    if (countText == null) {
      break missingId;
    }

    id = R.id.priceText;
    TextView priceText = ViewBindings.findChildViewById(rootView, id);
    if (priceText == null) {
      break missingId;
    }

    id = R.id.timeText;
    TextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      break missingId;
    }

    id = R.id.tipText;
    TextView tipText = ViewBindings.findChildViewById(rootView, id);
    if (tipText == null) {
      break missingId;
    }

    id = R.id.nicknameText;
    TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
    if (nicknameText == null) {
      break missingId;
    }

    id = R.id.ageText;
    TextView ageText = ViewBindings.findChildViewById(rootView, id);
    if (ageText == null) {
      break missingId;
    }

    id = R.id.cityText;
    TextView cityText = ViewBindings.findChildViewById(rootView, id);
    if (cityText == null) {
      break missingId;
    }

    id = R.id.scoreText;
    TextView scoreText = ViewBindings.findChildViewById(rootView, id);
    if (scoreText == null) {
      break missingId;
    }

    id = R.id.rankText;
    TextView rankText = ViewBindings.findChildViewById(rootView, id);
    if (rankText == null) {
      break missingId;
    }

    id = R.id.followText;
    TextView followText = ViewBindings.findChildViewById(rootView, id);
    if (followText == null) {
      break missingId;
    }

    id = R.id.likeCountText;
    TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
    if (likeCountText == null) {
      break missingId;
    }

    id = R.id.giftCountText;
    TextView giftCountText = ViewBindings.findChildViewById(rootView, id);
    if (giftCountText == null) {
      break missingId;
    }

    // Declared as View, so any widget class under R.id.dividerView is accepted, and only its
    // absence makes bind fail.
    id = R.id.dividerView;
    View dividerView = ViewBindings.findChildViewById(rootView, id);
    if (dividerView == null) {
      break missingId;
    }

    id = R.id.shadowView;
    View shadowView = ViewBindings.findChildViewById(rootView, id);
    if (shadowView == null) {
      break missingId;
    }

    id = R.id.reportText;
    TextView reportText = ViewBindings.findChildViewById(rootView, id);
    if (reportText == null) {
      break missingId;
    }

    id = R.id.blockText;
    TextView blockText = ViewBindings.findChildViewById(rootView, id);
    if (blockText == null) {
      break missingId;
    }

    id = R.id.muteText;
    TextView muteText = ViewBindings.findChildViewById(rootView, id);
    if (muteText == null) {
      break missingId;
    }

    id = R.id.shareText;
    TextView shareText = ViewBindings.findChildViewById(rootView, id);
    if (shareText == null) {
      break missingId;
    }

    id = R.id.topFrame;
    FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
    if (topFrame == null) {
      break missingId;
    }

    id = R.id.bottomFrame;
    FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
    if (bottomFrame == null) {
      break missingId;
    }

    id = R.id.leftFrame;
    FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
    if (leftFrame == null) {
      break missingId;
    }

    id = R.id.rightFrame;
    FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
    if (rightFrame == null) {
      break missingId;
    }

    id = R.id.leftPanel;
    RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
    if (leftPanel == null) {
      break missingId;
    }

    id = R.id.rightPanel;
    RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
    if (rightPanel == null) {
      break missingId;
    }

    id = R.id.maskView;
    View maskView = ViewBindings.findChildViewById(rootView, id);
    if (maskView == null) {
      break missingId;
    }

    id = R.id.gradientView;
    View gradientView = ViewBindings.findChildViewById(rootView, id);
    if (gradientView == null) {
      break missingId;
    }

    id = R.id.hostInfoLayout;
    LinearLayout hostInfoLayout = ViewBindings.findChildViewById(rootView, id);
    if (hostInfoLayout == null) {
      break missingId;
    }

    id = R.id.reconnectStub;
    ViewStub reconnectStub = ViewBindings.findChildViewById(rootView, id);
    if (reconnectStub == null) {
      break missingId;
    }

    id = R.id.networkStub;
    ViewStub networkStub = ViewBindings.findChildViewById(rootView, id);
    if (networkStub == null) {
      break missingId;
    }

    id = R.id.errorStub;
    ViewStub errorStub = ViewBindings.findChildViewById(rootView, id);
    if (errorStub == null) {
      break missingId;
    }

    // Last lookup of the first group. The locals after it spell their types fully qualified, which
    // resolve to the same classes as the imports.
    id = R.id.fullScreenVideo;
    FullScreenVideoView fullScreenVideo = ViewBindings.findChildViewById(rootView, id);
    if (fullScreenVideo == null) {
      break missingId;
    }

    id = R.id.acceptView;
    android.view.View acceptView = ViewBindings.findChildViewById(rootView, id);
    if (acceptView == null) {
      break missingId;
    }

    id = R.id.addFriendLayout;
    android.widget.FrameLayout addFriendLayout = ViewBindings.findChildViewById(rootView, id);
    if (addFriendLayout == null) {
      break missingId;
    }

    id = R.id.autoAcceptTipView;
    android.view.View autoAcceptTipView = ViewBindings.findChildViewById(rootView, id);
    if (autoAcceptTipView == null) {
      break missingId;
    }

    id = R.id.backButton;
    android.widget.ImageView backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      break missingId;
    }

    id = R.id.banBanner;
    android.widget.RelativeLayout banBanner = ViewBindings.findChildViewById(rootView, id);
    if (banBanner == null) {
      break missingId;
    }

    id = R.id.bottomBar;
    android.view.View bottomBar = ViewBindings.findChildViewById(rootView, id);
    if (bottomBar == null) {
      break missingId;
    }

    id = R.id.bottomCenterButton;
    android.view.View bottomCenterButton = ViewBindings.findChildViewById(rootView, id);
    if (bottomCenterButton == null) {
      break missingId;
    }

    id = R.id.bottomLayout;
    android.widget.LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
    if (bottomLayout == null) {
      break missingId;
    }

    id = R.id.bottomLeftButton;
    android.view.View bottomLeftButton = ViewBindings.findChildViewById(rootView, id);
    if (bottomLeftButton == null) {
      break missingId;
    }

    id = R.id.bottomMask;
    android.view.View bottomMask = ViewBindings.findChildViewById(rootView, id);
    if (bottomMask == null) {
      break missingId;
    }

    id = R.id.bottomRightButton;
    android.view.View bottomRightButton = ViewBindings.findChildViewById(rootView, id);
    if (bottomRightButton == null) {
      break missingId;
    }

    id = R.id.controlLayout;
    android.view.View controlLayout = ViewBindings.findChildViewById(rootView, id);
    if (controlLayout == null) {
      break missingId;
    }

    id = R.id.coverViewFirst;
    android.view.View coverViewFirst = ViewBindings.findChildViewById(rootView, id);
    if (coverViewFirst == null) {
      break missingId;
    }

    id = R.id.coverViewSecond;
    android.view.View coverViewSecond = ViewBindings.findChildViewById(rootView, id);
    if (coverViewSecond == null) {
      break missingId;
    }

    // Another FrameLayout lookup; a view under this id that is not a FrameLayout or a subclass
    // fails at this assignment with ClassCastException.
    id = R.id.duoVideoContainer;
    android.widget.FrameLayout duoVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (duoVideoContainer == null) {
      break missingId;
    }

    id = R.id.filterTipView;
    android.view.View filterTipView = ViewBindings.findChildViewById(rootView, id);
    if (filterTipView == null) {
      break missingId;
    }

    id = R.id.firstCoverView;
    android.view.View firstCoverView = ViewBindings.findChildViewById(rootView, id);
    if (firstCoverView == null) {
      break missingId;
    }

    id = R.id.firstVideoContainer;
    android.widget.FrameLayout firstVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (firstVideoContainer == null) {
      break missingId;
    }

    id = R.id.genderFilterLayout;
    android.view.View genderFilterLayout = ViewBindings.findChildViewById(rootView, id);
    if (genderFilterLayout == null) {
      break missingId;
    }

    id = R.id.genderFilterView;
    android.view.View genderFilterView = ViewBindings.findChildViewById(rootView, id);
    if (genderFilterView == null) {
      break missingId;
    }

    id = R.id.genderIcon;
    android.widget.ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
    if (genderIcon == null) {
      break missingId;
    }

    id = R.id.genderLayout;
    android.view.View genderLayout = ViewBindings.findChildViewById(rootView, id);
    if (genderLayout == null) {
      break missingId;
    }

    id = R.id.genderText;
    android.widget.TextView genderText = ViewBindings.findChildViewById(rootView, id);
    if (genderText == null) {
      break missingId;
    }

    id = R.id.leftVideoContainer;
    android.widget.FrameLayout leftVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (leftVideoContainer == null) {
      break missingId;
    }

    id = R.id.lgbtqView;
    android.view.View lgbtqView = ViewBindings.findChildViewById(rootView, id);
    if (lgbtqView == null) {
      break missingId;
    }

    id = R.id.likeTagButton;
    android.view.View likeTagButton = ViewBindings.findChildViewById(rootView, id);
    if (likeTagButton == null) {
      break missingId;
    }

    id = R.id.localVideoContainer;
    android.widget.FrameLayout localVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (localVideoContainer == null) {
      break missingId;
    }

    // Checked independently of R.id.matchAnimation earlier, so both animation views must exist for
    // bind to succeed.
    id = R.id.matchAnimationView;
    com.airbnb.lottie.LottieAnimationView matchAnimationView = ViewBindings.findChildViewById(rootView, id);
    if (matchAnimationView == null) {
      break missingId;
    }

    id = R.id.matchContainer;
    android.widget.RelativeLayout matchContainer = ViewBindings.findChildViewById(rootView, id);
    if (matchContainer == null) {
      break missingId;
    }

    id = R.id.matchHintView;
    android.view.View matchHintView = ViewBindings.findChildViewById(rootView, id);
    if (matchHintView == null) {
      break missingId;
    }

    id = R.id.matchLayout;
    android.view.View matchLayout = ViewBindings.findChildViewById(rootView, id);
    if (matchLayout == null) {
      break missingId;
    }

    id = R.id.matchPanel;
    android.view.View matchPanel = ViewBindings.findChildViewById(rootView, id);
    if (matchPanel == null) {
      break missingId;
    }

    id = R.id.matchTipView;
    android.view.View matchTipView = ViewBindings.findChildViewById(rootView, id);
    if (matchTipView == null) {
      break missingId;
    }

    id = R.id.modeSwitchIcon;
    android.widget.ImageView modeSwitchIcon = ViewBindings.findChildViewById(rootView, id);
    if (modeSwitchIcon == null) {
      break missingId;
    }

    id = R.id.modeSwitchLayout;
    android.view.View modeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
    if (modeSwitchLayout == null) {
      break missingId;
    }

    id = R.id.modeSwitchSubText;
    android.widget.TextView modeSwitchSubText = ViewBindings.findChildViewById(rootView, id);
    if (modeSwitchSubText == null) {
      break missingId;
    }

    id = R.id.modeSwitchText;
    android.widget.TextView modeSwitchText = ViewBindings.findChildViewById(rootView, id);
    if (modeSwitchText == null) {
      break missingId;
    }

    id = R.id.modeTabGroup;
    android.widget.RadioGroup modeTabGroup = ViewBindings.findChildViewById(rootView, id);
    if (modeTabGroup == null) {
      break missingId;
    }

    id = R.id.navigationBar;
    android.view.View navigationBar = ViewBindings.findChildViewById(rootView, id);
    if (navigationBar == null) {
      break missingId;
    }

    id = R.id.oneFriendContainer;
    android.widget.FrameLayout oneFriendContainer = ViewBindings.findChildViewById(rootView, id);
    if (oneFriendContainer == null) {
      break missingId;
    }

    id = R.id.onlineTipView;
    android.view.View onlineTipView = ViewBindings.findChildViewById(rootView, id);
    if (onlineTipView == null) {
      break missingId;
    }

    id = R.id.preferenceIcon;
    android.widget.ImageView preferenceIcon = ViewBindings.findChildViewById(rootView, id);
    if (preferenceIcon == null) {
      break missingId;
    }

    id = R.id.preferenceLayout;
    android.view.View preferenceLayout = ViewBindings.findChildViewById(rootView, id);
    if (preferenceLayout == null) {
      break missingId;
    }

    id = R.id.primaryVideoLayout;
    android.widget.FrameLayout primaryVideoLayout = ViewBindings.findChildViewById(rootView, id);
    if (primaryVideoLayout == null) {
      break missingId;
    }

    id = R.id.regionText;
    android.widget.TextView regionText = ViewBindings.findChildViewById(rootView, id);
    if (regionText == null) {
      break missingId;
    }

    id = R.id.remoteVideoContainer;
    android.widget.FrameLayout remoteVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (remoteVideoContainer == null) {
      break missingId;
    }

    id = R.id.reportResultText;
    android.widget.TextView reportResultText = ViewBindings.findChildViewById(rootView, id);
    if (reportResultText == null) {
      break missingId;
    }

    id = R.id.restrictedTitle;
    android.widget.TextView restrictedTitle = ViewBindings.findChildViewById(rootView, id);
    if (restrictedTitle == null) {
      break missingId;
    }

    id = R.id.rightVideoContainer;
    android.widget.FrameLayout rightVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (rightVideoContainer == null) {
      break missingId;
    }

    // Despite the name, this is a descendant found by id and never rootView, since the search does
    // not include the view it starts from.
    id = R.id.rootContainer;
    android.widget.RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
    if (rootContainer == null) {
      break missingId;
    }

    id = R.id.rvcCountText;
    android.widget.TextView rvcCountText = ViewBindings.findChildViewById(rootView, id);
    if (rvcCountText == null) {
      break missingId;
    }

    id = R.id.secondCoverView;
    android.view.View secondCoverView = ViewBindings.findChildViewById(rootView, id);
    if (secondCoverView == null) {
      break missingId;
    }

    id = R.id.secondVideoContainer;
    android.widget.FrameLayout secondVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (secondVideoContainer == null) {
      break missingId;
    }

    id = R.id.secondaryVideoLayout;
    android.widget.FrameLayout secondaryVideoLayout = ViewBindings.findChildViewById(rootView, id);
    if (secondaryVideoLayout == null) {
      break missingId;
    }

    id = R.id.selfVideoContainer;
    android.widget.FrameLayout selfVideoContainer = ViewBindings.findChildViewById(rootView, id);
    if (selfVideoContainer == null) {
      break missingId;
    }

    id = R.id.statusIcon;
    android.widget.ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
    if (statusIcon == null) {
      break missingId;
    }

    id = R.id.statusLabel;
    android.view.View statusLabel = ViewBindings.findChildViewById(rootView, id);
    if (statusLabel == null) {
      break missingId;
    }

    id = R.id.swipeTip;
    android.view.View swipeTip = ViewBindings.findChildViewById(rootView, id);
    if (swipeTip == null) {
      break missingId;
    }

    id = R.id.teamFrame;
    android.widget.FrameLayout teamFrame = ViewBindings.findChildViewById(rootView, id);
    if (teamFrame == null) {
      break missingId;
    }

    id = R.id.topActionLayout;
    android.view.View topActionLayout = ViewBindings.findChildViewById(rootView, id);
    if (topActionLayout == null) {
      break missingId;
    }

    id = R.id.topBar;
    android.view.View topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      break missingId;
    }

    id = R.id.topBarLayout;
    android.view.View topBarLayout = ViewBindings.findChildViewById(rootView, id);
    if (topBarLayout == null) {
      break missingId;
    }

    id = R.id.topCenterLayout;
    android.view.View topCenterLayout = ViewBindings.findChildViewById(rootView, id);
    if (topCenterLayout == null) {
      break missingId;
    }

    id = R.id.topLeftLayout;
    android.view.View topLeftLayout = ViewBindings.findChildViewById(rootView, id);
    if (topLeftLayout == null) {
      break missingId;
    }

    id = R.id.topMask;
    android.view.View topMask = ViewBindings.findChildViewById(rootView, id);
    if (topMask == null) {
      break missingId;
    }

    id = R.id.topRightLayout;
    android.view.View topRightLayout = ViewBindings.findChildViewById(rootView, id);
    if (topRightLayout == null) {
      break missingId;
    }

    id = R.id.topicEntryIcon;
    android.widget.ImageView topicEntryIcon = ViewBindings.findChildViewById(rootView, id);
    if (topicEntryIcon == null) {
      break missingId;
    }

    id = R.id.twoFriendContainer;
    android.widget.FrameLayout twoFriendContainer = ViewBindings.findChildViewById(rootView, id);
    if (twoFriendContainer == null) {
      break missingId;
    }

    id = R.id.unlimitedEntrance;
    android.view.View unlimitedEntrance = ViewBindings.findChildViewById(rootView, id);
    if (unlimitedEntrance == null) {
      break missingId;
    }

    id = R.id.videoLayout;
    android.widget.RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
    if (videoLayout == null) {
      break missingId;
    }

    // Last check. Once it passes, id still holds R.id.coinsIcon, but the return below means it is
    // never read.
    id = R.id.coinsIcon;
    android.widget.ImageView coinsIcon = ViewBindings.findChildViewById(rootView, id);
    if (coinsIcon == null) {
      break missingId;
    }

    // Arguments are positional and must line up with the constructor's parameters.
    // binding_inputLayout fills the inputLayout slot, and rootView appears twice: cast here for
    // root, and as sidePanel from the earlier cast.
    return new ActivityVideochatBinding((RelativeLayout) rootView, hintText, closeButton,
        overlayLayout, contentLayout, localVideoFrame, remoteVideoFrame, previewFrame,
        effectFrame, filterFrame, beautyFrame, binding_inputLayout, backgroundImage, avatarView,
        dragButton, giftIcon, micIcon, cameraIcon, beautyIcon, switchIcon, giftAnimation,
        effectAnimation, bottomControls, videoContainer, chatContainer, actionBar, matchingLayout,
        likeLayout, giftLayout, cardView, reportLayout, followLayout, infoPanel, coinLayout,
        shareLayout, muteLayout, flipLayout, endLayout, rechargeLayout, rankLayout, profileLayout,
        tagLayout, likeAnimation, loadingAnimation, matchAnimation, flagIcon, guideStub, nameText,
        statusLayout, closeIcon, modeGroup, videoModeButton, audioModeButton, randomModeButton,
        friendModeButton, vipModeButton, bottomPanel, topPanel, sidePanel, timerText, popupStub,
        giftStub, filterStub, coinText, diamondText, levelText, countText, priceText, timeText,
        tipText, nicknameText, ageText, cityText, scoreText, rankText, followText, likeCountText,
        giftCountText, dividerView, shadowView, reportText, blockText, muteText, shareText,
        topFrame, bottomFrame, leftFrame, rightFrame, leftPanel, rightPanel, maskView, gradientView,
        hostInfoLayout, reconnectStub, networkStub, errorStub, fullScreenVideo, acceptView, addFriendLayout, autoAcceptTipView, backButton, banBanner, bottomBar, bottomCenterButton, bottomLayout, bottomLeftButton, bottomMask, bottomRightButton, controlLayout, coverViewFirst, coverViewSecond, duoVideoContainer, filterTipView, firstCoverView, firstVideoContainer, genderFilterLayout, genderFilterView, genderIcon, genderLayout, genderText, leftVideoContainer, lgbtqView, likeTagButton, localVideoContainer, matchAnimationView, matchContainer, matchHintView, matchLayout, matchPanel, matchTipView, modeSwitchIcon, modeSwitchLayout, modeSwitchSubText, modeSwitchText, modeTabGroup, navigationBar, oneFriendContainer, onlineTipView, preferenceIcon, preferenceLayout, primaryVideoLayout, regionText, remoteVideoContainer, reportResultText, restrictedTitle, rightVideoContainer, rootContainer, rvcCountText, secondCoverView, secondVideoContainer, secondaryVideoLayout, selfVideoContainer, statusIcon, statusLabel, swipeTip, teamFrame, topActionLayout, topBar, topBarLayout, topCenterLayout, topLeftLayout, topMask, topRightLayout, topicEntryIcon, twoFriendContainer, unlimitedEntrance, videoLayout, coinsIcon);
  }
  // Reached only through a break, so id names the first lookup that returned null. getResourceName
  // turns the int into a readable package:type/entry string, for example ending in id/timerText
  // when that lookup failed. Because the block returns on success, no path reaches here with every
  // view present.
  String missingId = rootView.getResources().getResourceName(id);
  // An unchecked exception, so callers of inflate and bind need no throws clause. A single missing
  // view makes the whole binding fail rather than produce a partly filled object.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
