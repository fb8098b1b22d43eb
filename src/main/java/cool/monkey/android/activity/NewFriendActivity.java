/*
 * Shows a full-screen new-friend screen for one liked user carried in the launching intent. The
 * viewer can send a first text message or skip, and the user is handed back to the caller.
 * onCreate reads the intent extras, fills the header, photo gallery and quick-reply list, and
 * starts side requests; a delayed runnable then fades in the lower containers. The sending flag
 * and quickReply field are shared by the editor-action listener, the quick-reply picker and the
 * send callback. Sending a message, a back press and the "swipe" skip all leave through
 * onBackPressed, which sets RESULT_OK with the user under "data".
 */
package cool.monkey.android.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.OnKeyboardListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.WhoLikeYouCountResponse2;
import cool.monkey.android.databinding.ActivityNewFriendBinding;
import cool.monkey.android.event.WhoLikeYouCountEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.HandyMessageView;
import cool.monkey.android.mvp.widget.profile.ProfileGalleryView;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.NewFriendStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ApiResourceCache;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewUtils;
import com.blankj.utilcode.util.KeyboardUtils;


import app.model.launchnotice.StringListResource;

import java.util.List;

import retrofit2.Call;

@NBSInstrumented
public class NewFriendActivity extends BaseInviteCallActivity {

    private ActivityNewFriendBinding binding;

    /**
     * Read from the RichConversation extra in onCreate; sendMessage refuses to send while any of
     * these three is null.
     */
    private IUser user;
    private RichConversation richConversation;
    private Conversation conversation;

    /**
     * Inflated from the view stub on the first setupHandyMessages call; later calls only make it
     * visible again.
     */
    HandyMessageView handyMessageView;

    /**
     * Read from the "bool" extra; when true, onBackPressed also opens profile editing for a
     * pre-filled current user.
     */
    boolean openProfileOnBack;
    /**
     * Read from the "mode" extra; it only decides which background the icon gets.
     */
    private boolean likeMode;

    /**
     * Launch origin from the "source" extra. "swipe" and "likes" pick the hint text and decide
     * what skipNewFriend does; any other value leaves both untouched.
     */
    private String source;
    /**
     * True from the moment a message is handed to ChatMessageManager until its callback reports
     * success or error, so a second editor action in between is dropped.
     */
    private boolean sending;

    /**
     * Last quick reply picked from the handy-message list. It is compared with the sent text so
     * stats can tell quick replies from typed messages, and it is cleared after a successful send.
     */
    private String quickReply;

    /**
     * Posted by scheduleAnimation with a 460 ms delay; the set then waits another 300 ms and runs
     * for 300 ms, so the containers finish appearing about 1060 ms after scheduling.
     */
    private Runnable showAnimation = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (binding.loadingAnimation == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            binding.loadingAnimation.setAnimation("new_friend.json");
            binding.loadingAnimation.playAnimation();
            binding.loadingAnimation.setVisibility(View.VISIBLE);

            // The start value is 40 below the container's laid-out position. It starts at
            // translationY 40 and ends at 0.
            ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(binding.secondContainer, "translationY", 40f, 0f);
            ObjectAnimator secondFadeInAnimator = ObjectAnimator.ofFloat(binding.secondContainer, "alpha", 0.0f, 1.0f);
            ObjectAnimator hintFadeInAnimator = ObjectAnimator.ofFloat(binding.hintText, "alpha", 0.0f, 1.0f);
            ObjectAnimator thirdFadeInAnimator = ObjectAnimator.ofFloat(binding.thirdContainer, "alpha", 0.0f, 1.0f);
            AnimatorSet set = new AnimatorSet();
            // All four animators start together and share the duration and start delay set on the
            // AnimatorSet.
            set.play(slideUpAnimator).with(secondFadeInAnimator).with(hintFadeInAnimator).with(thirdFadeInAnimator);
            set.setDuration(300);
            set.setStartDelay(300);
            set.start();
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityNewFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // All extras are read before any early return, so the source-based hint text and source
        // stats are applied even when the conversation turns out to be missing.
        richConversation = ActivityNavigator.getParcelableExtra(getIntent(), "data", RichConversation.class);
        openProfileOnBack = getIntent().getBooleanExtra("bool", false);
        this.likeMode = getIntent().getBooleanExtra("mode", false);

        source = getIntent().getStringExtra("source");
        if (!TextUtils.isEmpty(source)) {
            if ("swipe".equals(source)) {
                binding.hintText.setText(ResourceUtils.getStringById(R.string.new_friend_hint_swipe));
            } else if ("likes".equals(source)) {
                binding.hintText.setText(ResourceUtils.getStringById(R.string.new_friend_hint_likes));
            }
            NewFriendStats.trackSource(source);
        }

        // With no conversation there is nothing to show; onBackPressed finishes with a null user
        // in the result, and the create-end marker is still recorded before returning.
        if (richConversation == null) {
            onBackPressed();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        conversation = richConversation.getConversation();
        user = (IUser) richConversation.getUser();

        if (user == null || conversation == null) {
            onBackPressed();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        // The device vibrates only once both a user and a conversation are known to exist.
        vibrate();

        // A relation value of 4 selects the super-liked wording and its icon; any other value uses
        // the plain liked wording.
        int relation = user.getSwipeRelation();
        if (relation == 4) {
            binding.actionText.setText(ResourceUtils.getFormattedString(R.string.new_friend_super_liked_you, user.getFirstName()));
            binding.iconImage.setImageDrawable(ResourceUtils.getDrawableById(2131231998));
        } else {
            binding.actionText.setText(ResourceUtils.getFormattedString(R.string.new_friend_liked_you, user.getFirstName()));
            binding.iconImage.setImageDrawable(ResourceUtils.getDrawableById(2131231969));
        }

        // The first background is used both in like mode and for relation 4, so the second one
        // only appears outside like mode with another relation.
        if (likeMode) {
            binding.iconImage.setBackground(ResourceUtils.getDrawableById(2131232575));
        } else if (relation == 4) {
            binding.iconImage.setBackground(ResourceUtils.getDrawableById(2131232575));
        } else {
            binding.iconImage.setBackground(ResourceUtils.getDrawableById(2131232540));
        }

        // The gallery opens on the first photo and is shown as another user's profile, not the
        // viewer's own.
        binding.galleryContainer.setPosition(0);
        binding.galleryContainer.setIsMine(false);
        binding.galleryContainer.setImages(user);
        binding.galleryContainer.setOnClickedListener(new ProfileGalleryView.OnClickedListener() {
            @Override
            public void onClicked(int position, boolean isRight) {
                if (binding.loadingAnimation == null) {
                    return;
                }
                // A negative position with a left tap reschedules the reveal animation. A positive
                // position with a right tap hides the loading animation and zeroes the third
                // container's alpha. Other taps do nothing.
                if (position < 0 && !isRight) {
                    scheduleAnimation();
                } else if (position > 0 && isRight) {
                    binding.loadingAnimation.setVisibility(View.INVISIBLE);
                    binding.thirdContainer.setAlpha(0f);
                }
            }
        });

        // setupHandyMessages also schedules the first reveal animation; the who-likes-you count
        // request and the chat manager start run independently of the UI.
        setupHandyMessages();
        setupEditorAction();
        fetchWhoLikeYouCount();
        ChatMessageManager.getInstance().start();

        bindSendClick();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void initStatusBar() {
        // While the soft keyboard is up, the fourth container and hint are hidden and the subtitle
        // appears as a tap target that closes the keyboard. When the keyboard goes down, the
        // original layout returns.
        ImmersionBar.with(this).keyboardEnable(true).setOnKeyboardListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                if (binding.hintText == null) {
                    return;
                }
                if (isPopup) {
                    binding.fourthContainer.setVisibility(View.GONE);
                    binding.hintText.setVisibility(View.GONE);
                    binding.subtitleText.setVisibility(View.VISIBLE);
                    // A new listener is set on each keyboard-up change; it only hides the soft
                    // input.
                    binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v);
                            KeyboardUtils.hideSoftInput(binding.inputEdit);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    binding.subtitleText.setVisibility(View.GONE);
                    binding.fourthContainer.setVisibility(View.VISIBLE);
                    binding.hintText.setVisibility(View.VISIBLE);
                }
            }
        })
        .statusBarColor(2131099776).init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Any editor action sends the current text, and stats are recorded whatever sendMessage
     * returns.
     */
    public void setupEditorAction() {
        binding.inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String message = String.valueOf(v.getText());
                sendMessage(message, false);
                // Text equal to the picked quick reply is tracked as quick_reply; edited or typed
                // text is tracked as send_message.
                if (!TextUtils.isEmpty(quickReply) && quickReply.equals(message)) {
                    NewFriendStats.track("quick_reply", quickReply, user);
                } else {
                    NewFriendStats.track("send_message", null, user);
                }
                // Returning true consumes the action, so the input method's default handling does
                // not run.
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Profile editing is opened before finishing only when the flag is set and the current
        // user is pre-filled.
        if (openProfileOnBack) {
            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            if (null != currentUser && currentUser.isPreFilled()) {
                ActivityNavigator.openEditProfile(this, null);
            }
        }
        // The keyboard is hidden and the shown user is returned under "data" with RESULT_OK before
        // the slide-out transition.
        KeyboardUtils.hideSoftInput(binding.inputEdit);
        Intent intent = new Intent();
        intent.putExtra("data", user);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.activity_keep, R.anim.slide_out_right);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public void vibrate() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 200 milliseconds
        v.vibrate(200);
    }

    /**
     * Does nothing when the animation view is missing; otherwise it queues showAnimation on that
     * view's handler.
     */
    public void scheduleAnimation() {
        if (binding.loadingAnimation == null) {
            return;
        }
        // Each call posts again without removing earlier posts, so repeated gallery taps can queue
        // the reveal more than once.
        binding.loadingAnimation.postDelayed(showAnimation, 460);
    }

    private void onSkipClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        skipNewFriend();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Tapping the hint text runs the skip flow.
     */
    private void bindSendClick() {
        binding.hintText.setOnClickListener(v-> {
            onSkipClicked(v);
        });
    }

    /**
     * A "swipe" source leaves through onBackPressed, so the caller gets RESULT_OK with the user,
     * and then logs keep_swiping. A "likes" source finishes without setting a result. Any other
     * source makes the tap do nothing.
     */
    public void skipNewFriend() {
        if ("swipe".equals(source)) {
            onBackPressed();
            NewFriendStats.track("keep_swiping", null, user);
        } else if ("likes".equals(source)) {
            finish();
            overridePendingTransition(R.anim.activity_keep, R.anim.slide_out_right);
        }
    }

    /**
     * Returns true only when a send was started; it returns false for an in-flight send, empty
     * text, or a missing user or conversation.
     */
    private boolean sendMessage(String message, boolean replyOrOne) {
        if (sending) {
            return false;
        }
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        if (user == null || richConversation == null || conversation == null) {
            sending = false;
            return false;
        }

        if (TextUtils.isEmpty(message)) {
            return false;
        }

        sending = true;

        // The message is built for the conversation and then addressed with the receiver's user id
        // and IM id before sending.
        DbMessage dbMessage = ChatMessageManager.getInstance().createTextMessage(message, conversation.getConversationId());
        dbMessage.setReceiverId(user.getUserId());
        dbMessage.setConversationId(conversation.getConversationId());
        dbMessage.setImId(user.getImId());

        // The callback clears sending on both outcomes. On success it also makes sure the
        // conversation is cached, resets quickReply, records stats and closes the screen.
        ChatMessageManager.getInstance().sendMessage(dbMessage, "", user.getSupportNewMessage(), 0, new ResultCallback2<DbMessage>() {

            @Override
            public void onResult(DbMessage message) {
                ToastUtils2.showMessage(ResourceUtils.getStringById(R.string.new_friend_message_sent));
                // The conversation is fetched and added only when the service cache does not
                // already hold it.
                if (ConversationService.getInstance().findCachedConversation(conversation.getConversationId()) == null) {
                    ConversationService.getInstance().fetchAndAddConversation(conversation.getConversationId());
                }
                sending = false;
                quickReply = null;
                NewFriendStats.onMessageSent(user);
                onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                sending = false;
            }
        });
        return true;
    }

    /**
     * On the first call this inflates the stub, fills it from loadHandyMessages and wires
     * selection; later calls only show it again. In both cases the reveal animation is scheduled.
     */
    private void setupHandyMessages() {
        if (handyMessageView == null) {
            handyMessageView = binding.stub.inflate().findViewById(R.id.handy_message_view);
            handyMessageView.setMessages(loadHandyMessages());
            handyMessageView.setMessageSelectListener(new HandyMessageView.MessageSelectListener() {
                @Override
                public void onMessageSelected(View view, String message) {
                    if (binding.inputEdit == null) {
                        return;
                    }
                    // A picked message is put in the input with the cursor at its end, the
                    // keyboard is opened, and the message is remembered in quickReply. Sending
                    // still happens through the editor action.
                    if (null != message) {
                        quickReply = message;
                        binding.inputEdit.setText(message);
                        binding.inputEdit.setFocusable(true);
                        binding.inputEdit.setFocusableInTouchMode(true);
                        binding.inputEdit.requestFocus();
                        KeyboardUtils.showSoftInput(binding.inputEdit);
                        binding.inputEdit.setSelection(message.length());
                    }
                }
            });
        } else {
            ViewUtils.setVisible(handyMessageView, true);
        }
        scheduleAnimation();
    }

    /**
     * Returns the cached list from shared preferences at once, possibly null. A network fetch runs
     * when the cache is null or empty, or when no fetch time was ever stored, and its result is
     * saved with the current time.
     */
    private List<String> loadHandyMessages() {
        SharedPrefs preferenceManager = SharedPrefs.getInstance();
        List<String> previewMessages = null;
        String messagesJson = preferenceManager.getStringWithDefault("MONKEY_CHAT_HANDY_MESSAGES", null);

        if (!TextUtils.isEmpty(messagesJson)) {
            previewMessages = JsonUtils.fromJsonType(messagesJson, new TypeToken<List<String>>() {
            }.getType());
        }
        // The stored time is only compared with zero, so once it is set a non-empty cache is
        // reused without refreshing.
        long rememberTime = preferenceManager.getLong("MONKEY_CHAT_HANDY_MESSAGES_TIME");
        boolean refreshView = previewMessages == null || previewMessages.isEmpty();
        if (refreshView || rememberTime == 0) {
            ApiResourceCache.getInstance().fetchQuestions(new ResultCallback2<StringListResource>() {
                @Override
                public void onResult(StringListResource data) {
                    if (data == null) {
                        return;
                    }
                    List<String> messages = data.getList();
                    preferenceManager.putString("MONKEY_CHAT_HANDY_MESSAGES", JsonUtils.toJson(messages));
                    preferenceManager.putLong("MONKEY_CHAT_HANDY_MESSAGES_TIME", System.currentTimeMillis());
                    // The view is updated only when the cache was empty at load time and the view
                    // is still shown; otherwise the new list is used on the next load.
                    if (refreshView) {
                        if (handyMessageView == null || !handyMessageView.isShown()) {
                            return;
                        }
                        handyMessageView.setMessages(messages);
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
        return previewMessages;
    }

    /**
     * Fire-and-forget request: a successful response with a non-null count is broadcast as a
     * WhoLikeYouCountEvent, and failures are ignored.
     */
    private void fetchWhoLikeYouCount() {
        ApiEndpointClient.getApiService().getCurrentWhoLikeYouCount().enqueue(new ApiEndpointClient.MonkeyCallback<WhoLikeYouCountResponse2>() {
            @Override
            public void onResponseSuccess(Call<WhoLikeYouCountResponse2> call, WhoLikeYouCountResponse2 response) {
                if (response.isSuccess()) {
                    if (response.getWhoLikeYouCount() != null) {
                        WhoLikeYouCountEvent.post(response.getWhoLikeYouCount());
                    }
                }
            }

            @Override
            public void onResponseFail(Call<WhoLikeYouCountResponse2> call, Throwable throwable) {
            }
        });
    }
}
