/*
 * Binds a UserInfo into an inflated profile header, choosing for each user which name, age,
 * location, badges, online animation and action rows show. bindUser reads isMine, so setIsMine
 * must be called first. Underage and deleted accounts take early-return branches that hide rows
 * and shrink the view's height, and the next normal bind restores WRAP_CONTENT through
 * heightAdjusted. Online status is refreshed in bindUser and onAttach, where a restricted or
 * banned badge from UnderageStatusHelper takes the place of the looping online animation. An
 * AudioFocusManager listener is added at init and onAttach and removed by onDetach.
 */
package cool.monkey.android.mvp.widget.profile;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import cool.monkey.android.R;
import cool.monkey.android.data.User;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.databinding.LtProfileViewBinding;
import cool.monkey.android.helper.UnderageStatusHelper;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.player.ExoVideoPlayer;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ClipboardUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ImageUtils;

import app.model.topics.Hashtag;

import java.util.List;
import java.util.Locale;

public class ProfileView extends PercentRelativeLayout {
    /**
     * The last bound user. Deferred resize callbacks read it again, so they act on whoever is
     * bound when they run, not on the user that scheduled them.
     */
    private UserInfo user;
    /**
     * Read only when bindUser or onAttach runs; changing it afterwards does not update rows
     * already set.
     */
    private boolean isMine;
    private boolean isCard;
    private String source;
    private LtProfileViewBinding binding;
    private ExoVideoPlayer player;

    /**
     * Set by setAvatarHeight and by a deleted-account bind. It lets a later bind of a normal user
     * restore WRAP_CONTENT after an underage or deleted-account bind resized this view.
     */
    private boolean heightAdjusted = false;

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    /**
     * Collapsing sets the height to giftText's measured height, leaving only the name row;
     * otherwise the height goes back to WRAP_CONTENT. With no layout params yet nothing changes,
     * heightAdjusted included, so the flag stays set for the next bind to retry.
     */
    private void setAvatarHeight(boolean collapse) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) return;
        heightAdjusted = collapse;
        params.height = collapse ? binding.giftText.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(params);
    }

    /**
     * The height becomes the name row plus the footer, e.g. 60 px + 40 px = 100 px. heightAdjusted
     * is not touched here, so the deleted-account bind sets it itself.
     */
    private void setCombinedHeight() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) return;
        params.height = binding.giftText.getHeight() + binding.footerText.getHeight();
        setLayoutParams(params);
    }


    /**
     * Clipping is turned off so children may draw past this view's bounds. In the layout editor,
     * init returns before touching the AudioFocusManager singleton, the animation assets or the
     * click listeners.
     */
    private void init(Context context, AttributeSet attrs,
                      int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);

        binding = LtProfileViewBinding.inflate(inflater, this);
        setClipChildren(false);
        setClipToPadding(false);

        if (isInEditMode()) return;

        AudioFocusManager.getInstance()
                .addListener(playbackListener);

        try {
            // A failure while loading the animation assets is swallowed, so inflation still
            // completes.
            binding.animationView.setImageAssetsFolder("lsj/");
            binding.animationView.setAnimation("online.json");
        } catch (Exception ignore) {
        }

        binding.coverImage.setOnClickListener((v) -> {
            openMessage();
        });
        binding.giftIcon.setOnClickListener((v) -> {
            openSnapchat();
        });
    }

    /**
     * user must not be null, because its first name is read before any null check. Each early
     * return below leaves the later rows as the previous bind set them.
     */
    public void bindUser(UserInfo user) {
        if (binding.giftText != null) {
            this.user = user;
            binding.giftText.setText(user.getFirstName());
            if (isMine) {
                // On the user's own profile, the link row gets a 122 dp right margin with a
                // wrap-content size.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                );
                layoutParams.rightMargin = DimenUtils.dpToPixel(122.0F);
                binding.linkRow.setLayoutParams(layoutParams);
            }
            if (User.isUnderAge(user)) {
                ViewUtils.setVisible(binding.captionText, false);
                ViewUtils.setVisible(binding.titleText, false);
                ViewUtils.setVisible(findViewById(R.id.ivMessage), false);

                // Resizing needs giftText to be measured and layout params to be present. Before
                // the first layout, the code waits for a layout pass in which the view has a
                // width, runs once, and checks that the bound user is still underage.
                if (binding.giftText.getHeight() != 0 && getLayoutParams() != null) {
                    setAvatarHeight(true);
                } else {
                    addOnLayoutChangeListener(new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (right > 0) {
                                v.removeOnLayoutChangeListener(this);
                                if (User.isUnderAge(ProfileView.this.user)) {
                                    setAvatarHeight(true);
                                }
                            }
                        }
                    });
                }
                return;
            }

            // A deleted account shows the incognito name and a 20 sp footer message, and hides the
            // caption, title and message icon. It marks the height as adjusted itself, because
            // setCombinedHeight does not.
            if (user != null && user.isDeleted()) {
                ViewUtils.setVisible(binding.captionText, false);

                binding.giftText.setText(ResourceUtils.getStringById(R.string.incognito));
                binding.footerText.setVisibility(VISIBLE);
                binding.footerText.setText(ResourceUtils.getStringById(R.string.md_rookie_counts_you_may_like));
                binding.footerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                ViewUtils.setVisible(binding.titleText, false);
                ViewUtils.setVisible(findViewById(R.id.ivMessage), false);
                heightAdjusted = true;

                if (binding.giftText.getHeight() != 0 && getLayoutParams() != null) {
                    // The footer was just changed, so its height is current only after the next
                    // layout pass; the resize is posted to run after it.
                    post(() -> {
                        if (ProfileView.this.user != null && ProfileView.this.user.isDeleted()) {
                            setCombinedHeight();
                        }
                    });
                } else {
                    // This is the same one-shot wait as in the underage branch, checking that the
                    // bound user is still deleted before resizing.
                    addOnLayoutChangeListener(new OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            if (right > 0) {
                                v.removeOnLayoutChangeListener(this);
                                if (ProfileView.this.user != null && ProfileView.this.user.isDeleted()) {
                                    setCombinedHeight();
                                }
                            }
                        }
                    });
                }
                return;
            }

            // Undoes the resize from an earlier underage or deleted-account bind when this view is
            // reused for another user.
            if (heightAdjusted) {
                // This also clears heightAdjusted. It shows the message icon again and hides the
                // footer that those branches changed.
                setAvatarHeight(false);
                ViewUtils.setVisible(findViewById(R.id.ivMessage), true);
                ViewUtils.setVisible(binding.footerText, false);
            }

            if (isMine) {
                ViewUtils.setVisible(binding.photoRow, isMine);
                CurrentUser me = CurrentUserManager.getInstance().getCurrentUser();
                // The user's own VIP icon has three looks: SVIP, VIP and non-VIP. Each one opens
                // the subscription page with the "me_icon" source, and only SVIP passes true.
                if (me != null && me.isMonkeyVip()) {
                    if (me.isSVip()) {
                        binding.vipIcon.setBackgroundResource(R.drawable.bg_my_potl);
                        binding.vipIcon.setImageResource(R.drawable.ic_vip_svip);
                        binding.vipIcon.setOnClickListener((View v) -> {
                            ActivityNavigator.openSubscribeWithOption(getContext(), "me_icon", true);
                        });
                    } else {
                        binding.vipIcon.setBackgroundResource(R.drawable.bg_my_vip);
                        binding.vipIcon.setImageResource(R.drawable.ic_vip_vip);
                        binding.vipIcon.setOnClickListener((View v) -> {
                            ActivityNavigator.openSubscribeWithOption(getContext(), "me_icon", false);
                        });
                    }
                } else {
                    binding.vipIcon.setBackgroundResource(R.drawable.bg_my_novip);
                    binding.vipIcon.setImageResource(R.drawable.ic_vip_novip);
                    binding.vipIcon.setOnClickListener((View v) -> {
                        ActivityNavigator.openSubscribeWithOption(getContext(), "me_icon", false);
                    });
                }

                // Tapping the photo row copies the union uid shown in countText; for example, the
                // text "ID:12345" copies "12345".
                binding.photoRow.setOnClickListener((View v) -> {
                    openUserRoute();
                });

                if (this.user != null) {
                    binding.countText.setText("ID:" + this.user.getUnionUid());
                }
            } else {
                binding.vipIcon.setVisibility(GONE);
                ViewUtils.setVisible(binding.photoRow, false);
            }

            // Age shows only from 18 up: 18 displays "18", while 17 hides the title.
            if (user.getAge() >= 18) {
                binding.titleText.setText(String.valueOf(user.getAge()));
                ViewUtils.setVisible(binding.titleText, true);
            } else {
                ViewUtils.setVisible(binding.titleText, false);
            }

            // A monkey king account shows the gift container and hides the verified, badge, gender
            // and star icons. Its online status is not refreshed here.
            if (user.isMonkeyKing()) {
                ViewUtils.setVisible(binding.giftContainer, true);
                setBadgeVisible(false);
                ViewUtils.setVisible(binding.badgeIcon, false);
                ViewUtils.setVisible(binding.genderIcon, false);

                ViewUtils.setVisible(binding.starIcon, false);
            } else {
                ViewUtils.setVisible(binding.tagsRow, !TextUtils.isEmpty(user.getLanguages()));
                ViewUtils.setVisible(binding.giftContainer, false);
                ViewUtils.setVisible(binding.starIcon, !isMine && user.isMember());
                // The verified badge is only for the user's own golden-banana profile. The gender
                // icon needs another user, not the current one, whose character is verified.
                setBadgeVisible(isMine && user.isGoldenBanana());

                ViewUtils.setVisible(binding.genderIcon, !isMine && CurrentUserManager.getInstance().getUserId() != user.getUserId() && User.isVerified(user.getCharacter()));
                ViewUtils.setVisible(binding.badgeIcon, isMine && User.isMomentCreator(user));

                // Block statuses 2 and 3, and deleted users, skip the online refresh. The first
                // two get the deactivated panel below instead.
                if (!isMine && user.getBlockStatus() != 2 && user.getBlockStatus() != 3 && this.user != null && !this.user.isDeleted()) {
                    updateOnlineStatus(user);
                }
            }

            String city = user.getCity();
            String state = user.getState();
            String country = user.getCountry();

            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            String fansStr = "";
            // On the user's own profile, the location comes from the city only and stays empty
            // when the city is empty.
            if (isMine) {
                if (!TextUtils.isEmpty(city)) {
                    fansStr = user.getCountryOrCity(city);
                }
            } else {
                if (user.getIsPcGirl()) {
                    fansStr = user.getCountryOrCity(country);
                    try {
                        Resources resources = getContext().getResources();
                        // The flag drawable is looked up by name; for example, country code "US"
                        // gives "flag_us". Locale.ENGLISH keeps the lowercasing independent of the
                        // device language. Any exception leaves the flag icon unchanged.
                        int drawableId = resources.getIdentifier("flag_" + user.getCountryCode().toLowerCase(Locale.ENGLISH), "drawable", "cool.monkey.android");
                        Drawable drawable = ResourceUtils.getDrawableById(drawableId);
                        binding.levelIcon.setBackground(drawable);
                        binding.levelIcon.setVisibility(VISIBLE);
                    } catch (Exception ignore) {
                    }
                } else {
                    // When the viewer is in the same country, the US shows "city, state" only when
                    // both are set, e.g. "Austin, Texas". Otherwise the string stays empty, which
                    // hides the row. Other countries use the city string.
                    if (!TextUtils.isEmpty(country) && currentUser != null && country.equals(currentUser.getCountry())) {
                        if ("United States".equals(country)) {
                            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(state)) {
                                fansStr = city + ", " + state;
                            }
                        } else {
                            fansStr = user.getCityString();
                        }
                    } else {
                        fansStr = user.getCountryOrCity(country);
                    }
                }
            }
            setOptionalText(binding.fansRow, binding.followText, fansStr);

            // Index 0 of the returned array is an image resource and index 1 is a text resource;
            // null hides the stats row.
            int values[] = ImageUtils.getTypeResources(user.getConstellation());
            if (values != null) {
                ViewUtils.setVisible(binding.statsRow, true);
                binding.avatarImage.setImageResource(values[0]);
                binding.nameText.setText(getResources().getText(values[1]));
            } else {
                ViewUtils.setVisible(binding.statsRow, false);
            }

            // A deactivated panel left by an earlier bind is hidden and the message icon restored
            // before this user's block status is checked.
            View deactivated = findViewById(R.id.deactivatedContainer);
            if (deactivated != null && deactivated.getVisibility() == VISIBLE) {
                ViewUtils.setVisible(deactivated, false);
                ViewUtils.setVisible(findViewById(R.id.ivMessage), true);
            }
            // For other users with block status 2 or 3, the panel replaces the message icon and
            // its text is formatted with the user's first name. The online animation and the
            // caption are stopped and hidden.
            if (!isMine && (user.getBlockStatus() == 2 || user.getBlockStatus() == 3)) {
                ViewUtils.setVisible(findViewById(R.id.ivMessage), false);
                ViewUtils.setVisible(findViewById(R.id.deactivatedContainer), true);
                binding.subtitleText.setText(ResourceUtils.getFormattedString(R.string.will_be_prompted_deactivated, this.user.getFirstName()));
                if (binding.animationView != null) {
                    binding.animationView.cancelAnimation();
                    binding.animationView.setVisibility(View.GONE);
                }
                ViewUtils.setVisible(binding.captionText, false);
            } else if (user.getIsPcGirl()) {
                ViewUtils.setVisible(binding.statsRow, false);
                binding.ageText.setText(user.getLanguages());

                ViewUtils.setVisible(binding.descriptionText, true);
                binding.descriptionText.setText(ResourceUtils.getFormattedString(R.string.talk_with_me_for_free_your_first_video_call, user.getPcFee() != 0 ? user.getPcFee() : ""));
                TextSpans.replaceWithImage(binding.descriptionText, "[coins]",
                        R.drawable.ic_coins, (int) DimenUtils.spToPixel(20), (int) DimenUtils.spToPixel(20));
            }
        }
    }

    /**
     * An empty or null value hides the whole wrapper, not just the text.
     */
    private void setOptionalText(View wrapper, TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            ViewUtils.setVisible(wrapper, false);
        } else {
            ViewUtils.setVisible(wrapper, true);
            textView.setText(value);
        }
    }

    /**
     * Looks up the account status by union uid. "restricted" and "banned", matched without regard
     * to case, style and show the caption badge, hide the online animation and return true. An
     * empty status or any other status hides the caption and returns false.
     */
    private boolean applyStatusBadge(UserInfo user) {
        if (user == null || binding == null) {
            return false;
        }
        String status = UnderageStatusHelper.getInstance().getUnderageStatus(user.getUnionUid());
        if (TextUtils.isEmpty(status)) {
            ViewUtils.setVisible(binding.captionText, false);
            return false;
        }

        if ("restricted".equalsIgnoreCase(status)) {
            ViewUtils.setVisible(binding.captionText, true);
            binding.captionText.setText(R.string.restricted_status);
            binding.captionText.setBackgroundResource(R.drawable.bg_status_badge_restricted);
            binding.captionText.setTextColor(ResourceUtils.getColorById(R.color.tertiary_color_10));
            binding.captionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_badge_underage, 0, 0, 0);
        } else if ("banned".equalsIgnoreCase(status)) {
            ViewUtils.setVisible(binding.captionText, true);
            binding.captionText.setText(R.string.banned_status);
            binding.captionText.setBackgroundResource(R.drawable.bg_status_badge_banned);
            binding.captionText.setTextColor(ResourceUtils.getColorById(R.color.tertiary_color_7));
            binding.captionText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.logo_badge_underage_banned, 0, 0, 0);
        } else {
            ViewUtils.setVisible(binding.captionText, false);
            binding.captionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return false;
        }

        if (binding.animationView != null) {
            binding.animationView.cancelAnimation();
            binding.animationView.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * The view is made visible first, and playback is posted to run after the pending layout. A
     * repeat count of -1 loops the animation indefinitely, and exceptions from playing are
     * swallowed.
     */
    private void startOnlineAnimation() {
        if (binding.animationView != null) {
            ViewUtils.setVisible(binding.animationView, true);
            binding.animationView
                    .post(() -> {
                        if (binding.animationView != null) {
                            try {
                                binding.animationView.setRepeatCount(-1);
                                binding.animationView.playAnimation();
                            } catch (Exception ignore) {
                            }
                        }
                    });
        }
    }

    private void updateOnlineStatus(UserInfo userInfo) {
        // A status badge takes precedence over the online animation, so this path does not show
        // both.
        if (applyStatusBadge(userInfo)) {
            return;
        }
        if (OnlineStatusManager.getInstance().isUserOnline(userInfo)) {
            startOnlineAnimation();
        } else if (binding.animationView != null) {
            binding.animationView.cancelAnimation();
            binding.animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Setting the player to null after release makes a second call do nothing.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * This acts only on another user's profile with a bound user. It opens Instagram with a
     * greeting string from resources.
     */
    public void openMessage() {
        if (!isMine && user != null) {
            ActivityNavigator.openInstagram(getContext(), ResourceUtils.getStringById(R.string.isUnderAge_greet));
        }
    }

    public void openSnapchat() {
        if (!isMine && user != null) {
            ActivityNavigator.openSnapchat(getContext(), user.getSnapchatUserName());
        }
    }

    /**
     * Double taps are ignored. The union uid is copied without the "ID:" prefix that countText
     * shows.
     */
    public void openUserRoute() {
        if (!ClickGuard.isDoubleClick() && this.user != null) {
            ClipboardUtils.copyText(String.valueOf(this.user.getUnionUid()));
        }
    }

    private AudioFocusManager.AudioFocusListener playbackListener = (from, focus, oldFocus, newFocus) -> {
        // Events tagged with this view's own hashCode are ignored.
        if (from == hashCode()) return;
        if (focus.hasGainFocus()) {
            if (AudioFocusManager.hasTransientFlag(oldFocus)) {
                AudioFocusManager.hasTransientFlag(newFocus);
            }
        }
    };

    public void unregisterListener() {
        AudioFocusManager.getInstance()
                .removeListener(playbackListener);
    }

    /**
     * Viewing another user also asks InterstitialAdHelper to query its profile ad.
     */
    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
        if (!isMine) {
            InterstitialAdHelper.getInstance().queryCommonAdForProfile();
        }
    }

    public void onAttach() {
        // Repeats bindUser's online refresh with the same exclusions, and also skips underage and
        // monkey king accounts, which bindUser never refreshes. The listener added here pairs with
        // its removal in onDetach.
        if (user != null) {
            if (!isMine && user.getBlockStatus() != 2 && user.getBlockStatus() != 3 && !user.isDeleted()
                    && !User.isUnderAge(user) && !user.isMonkeyKing()) {
                updateOnlineStatus(user);
            }
        }
        AudioFocusManager.getInstance()
                .addListener(playbackListener);
    }

    public void onDetach() {
        unregisterListener();
    }

    /** Whether the profile is shown on a swipe card. */
    public void setCard(boolean isCard) {
        this.isCard = isCard;
    }

    /** The page the profile is shown from. */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Clears what the bound user left before the view shows another: the online animation stops
     * and hides, as bindUser does for a user who is not online.
     */
    public void resetState() {
        if (binding.animationView != null) {
            binding.animationView.cancelAnimation();
            binding.animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Drives verifiedIcon; bindUser shows it only for the user's own golden-banana profile.
     */
    public void setBadgeVisible(boolean visible) {
        ViewUtils.setVisible(binding.verifiedIcon, visible);
    }

    public void setTags(List<Hashtag> tagList) {
        // A null or empty list hides the topic labels rather than clearing them.
        if (tagList != null && !tagList.isEmpty()) {
            binding.topicLabels.setVisibility(VISIBLE);
            binding.topicLabels.setData(tagList);

        } else {
            binding.topicLabels.setVisibility(GONE);
        }
    }
}
