/*
 * Connects a text chat screen to gift sending, message translation and action reporting for the
 * user of a RichConversation. The session supplies the chat user and the conversation id. onStart
 * loads the current user into partner, and translateMessage and sendGiftById return early until it
 * is set. Results reach the TextChatView only through callbacks that first check
 * isViewUnavailable, so replies that arrive after the activity is gone are dropped. The GiftSender
 * listener also reports talent action 11 for the chat user whenever getIsPcGirl is true.
 */
package cool.monkey.android.mvp.text;

import androidx.annotation.NonNull;

import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import app.gift.GiftSender;
import app.gift2.GiftDataHelper;
import cool.monkey.android.adapter.TextChatMessageAdapter;
import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.data.ChatKey;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.helper.TalentActionSender;
import cool.monkey.android.helper.TranslationManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.ThreadUtils;

public class TextChatPresenter implements TextChatPresenterContract {
    private BaseActivity activity;
    private TextChatView view;
    private RichConversation chatSession;

    private CurrentUser partner;

    /**
     * Both listener methods send the talent action before the view check, so the report is made
     * even when the screen is no longer shown.
     */
    private GiftSender conversationHelper = GiftSender.create(new GiftSender.Listener() {
        @Override
        public void showMessage(@NonNull String message) {
            if (getUser() != null && getUser().getIsPcGirl()) {
                TalentActionSender.getInstance().sendTalentAction(getUser().getUserId(), 11);
            }

            if (isViewUnavailable()) {
                return;
            }
            view.onTextMessage(message);
        }

        @Override
        public void onGiftSent(Gift gift, boolean isFromMem) {
            if (getUser() != null && getUser().getIsPcGirl()) {
                TalentActionSender.getInstance().sendTalentAction(getUser().getUserId(), 11);
            }

            if (isViewUnavailable()) {
                return;
            }
            view.onGiftReceived(gift);
        }
    }, false, "conversation");


    public TextChatPresenter(BaseActivity activity, TextChatView view, RichConversation session) {
        this.activity = activity;
        this.view = view;
        this.chatSession = session;
    }

    private Conversation getConversation() {
        return chatSession != null ? chatSession.getConversation() : null;
    }

    private UserProfile getUser() {
        return chatSession != null ? chatSession.getUser() : null;
    }

    private boolean isActivityInvalid() {
        return ActivityNavigator.isActivityGone(activity) || view == null;
    }

    private boolean isViewUnavailable() {
        return isActivityInvalid();
    }

    @Override
    public void loadConversation() {
        // The helper is rebound to the current session before each gift action; when there is no
        // session, setUser is skipped.
        if (chatSession != null) {
            conversationHelper.setUser(chatSession);
        }
        conversationHelper.openGiftDialog();
    }

    @Override
    public void sendGift(Gift gift) {
        if (chatSession != null) {
            conversationHelper.setUser(chatSession);
        }
        conversationHelper.sendGift(gift, true);
    }

    @Override
    public void translateMessage(final TextChatMessageAdapter.ChatItem chatItem) {
        // All four must be present: partner is null before onStart and after onDestroy, and the
        // session's user and conversation are null after onDestroy.
        if (partner == null || getUser() == null || getConversation() == null || chatItem == null) {
            return;
        }
        // Translates into the current user's translator language, keyed by the chat user id, the
        // current user id and the conversation id.
        TranslationManager.getInstance().translate(partner.getTranslatorLanguage(), chatItem.message.getContent(),
                new ChatKey(getUser().getUserId(), partner.getUserId(), getConversation().getConversationId()),
                new BaseSetObjectCallback<String>() {
                    @Override
                    public void onFinished(final String data) {
                        // The view update is posted to the main thread, and every return path
                        // calls sufRunMethod to pair with the preceding preRunMethod.
                        ThreadUtils.postToMainThread(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (isViewUnavailable()) {
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                    return;
                                }
                                // The translation is stored on the message before the view is
                                // notified.
                                chatItem.message.setTranslateText(data);
                                view.onTranslated(data, chatItem);
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }

                    @Override
                    public void onError(String error) {
                        ThreadUtils.postToMainThread(new Runnable() {
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            @Override
                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (isViewUnavailable()) {
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                    return;
                                }
                                // Failure is reported with both arguments null, so onTranslated
                                // must accept nulls.
                                view.onTranslated(null, null);
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }
                });
    }

    @Override
    public void sendGiftById(String id, boolean isMem) {
        // After the isNumber check, the id is parsed as a double and cast to int, so a value such
        // as 12.0 selects gift 12.
        if (partner == null || chatSession == null || !IdGenerator.isNumber(id)) {
            return;
        }

        long userId;
        // When isMem is true the gift is looked up against the current user's id; otherwise it
        // uses the chat session's user id.
        if (isMem) {
            userId = partner.getUserId();
        } else {
            userId = chatSession.getUserId();
        }

        GiftDataHelper.getInstance().getGiftItem((int)Double.parseDouble(id), String.valueOf(userId), new GiftDataHelper.GiftItemCallback() {

            @Override
            public void onGiftReady(Gift giftItem, String avatarUrl) {
                if (isViewUnavailable() || giftItem == null) {
                    return;
                }
                view.onGiftReceived(giftItem);
            }

            // Lookup failures are ignored, and nothing reaches the view.
            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // With partner and session null, translateMessage, sendGiftById, reportEvent and the
        // listener's talent reports all return or skip from then on.
        partner = null;
        chatSession = null;
        activity = null;
        if (conversationHelper != null) {
            conversationHelper.reset();
        }
    }

    @Override
    public void onStart() {
        // Must run before translateMessage or sendGiftById can act, since both need partner.
        partner = CurrentUserManager.getInstance().getCurrentUser();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void reportEvent(int eventType) {
        if (getUser() == null) {
            return;
        }
        TalentActionSender.getInstance().sendTalentAction(getUser().getUserId(), eventType);
    }

    @Override
    public void showGift(Gift gift) {
        // Rebinds the helper to the session before showing the incoming gift, as the send paths
        // do.
        if (chatSession != null) {
            conversationHelper.setUser(chatSession);
        }
        if (conversationHelper != null) {
            conversationHelper.receiveSendGift(gift);
        }
    }
}
