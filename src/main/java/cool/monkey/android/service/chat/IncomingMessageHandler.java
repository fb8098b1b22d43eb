/*
 * Receives raw IM traffic from TxImMessageManager and routes it: messages become DbMessage batches
 * for ChatMessageManager, and commands go to ImMessageHandler. The singleton adds itself as
 * message and command callback in registerListeners and removes itself in unregisterListeners,
 * with the stopped flag making both idempotent. setAppActive(false) unregisters and discards the
 * instance, so the next getInstance() builds a new, unregistered one. Incoming batches are handed
 * off through postToMainQueue before conversion.
 */
package cool.monkey.android.service.chat;

import debug.Logger2;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.IMMessage;
import cool.monkey.android.data.im.MessageParams;
import cool.monkey.android.data.socket.CommandMessage;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.helper.ImMessageHandler;
import cool.monkey.android.im.ICommandReceivedCallback;
import cool.monkey.android.im.IMessageReceivedCallback;
import cool.monkey.android.im.Message;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.util.JsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IncomingMessageHandler extends CallbackDispatcher implements IMessageReceivedCallback, ICommandReceivedCallback {
    private static final String TAG = "y";

    private static volatile IncomingMessageHandler sInstance;

    private static volatile boolean sAppActive;

    /**
     * Starts true, so the first registerListeners call registers and an unregister before any
     * register does nothing.
     */
    private volatile boolean stopped = true;

    private volatile boolean registered = false;

    /**
     * Shared across instances; handleMessages reads it while holding the set's own lock, and other
     * code touching it must lock the same object.
     */
    public static final ArraySet<String> sProcessedMessageIds = new ArraySet<>();

    private IncomingMessageHandler() {
    }

    /**
     * Converts a received message into a local chat message
     *
     * @param message Received message
     * @return chat message
     */
    public static DbMessage convertToChatMessage(Message message) {
        String extras = message.getExtras();
        if (TextUtils.isEmpty(extras)) {
            return null;
        }

        String txMessageId = message.getMessageId();
        Date createdAt = message.getCreatedAt();
        if (txMessageId == null || createdAt == null) {
            return null;
        }

        IMMessage imMessage = JsonUtils.fromJson(extras, IMMessage.class);
        if (imMessage == null
                || TextUtils.isEmpty(imMessage.getConversationId())
                || imMessage.getType() == 37) {
            return null;
        }

        imMessage.setCreatedAt(createdAt.getTime());
        imMessage.setMsgId(txMessageId);

        if (!TextUtils.isEmpty(extras)) {
            try {
                MessageParams messageParams = JsonUtils.fromJson(extras, MessageParams.class);
                if (!TextUtils.isEmpty(messageParams.getId())) {
                    imMessage.setMsgId(messageParams.getId());
                }
                imMessage.setExtras(messageParams.getParameter());
            } catch (Exception ignored) {
            }
        }

        imMessage.setContent(message.getContent());
        imMessage.setNewMessage(message.getIsNewMessage());
        return DbMessage.valueOf(imMessage, message.getTxMessageId());
    }

    public static IncomingMessageHandler getInstance() {
        if (null == sInstance) {
            synchronized (IncomingMessageHandler.class) {
                if (null == sInstance) {
                    sInstance = new IncomingMessageHandler();
                }
            }
        }
        return sInstance;
    }

    public static boolean isInstanceCreated() {
        return null != sInstance;
    }

    public static void setAppActive(boolean active) {
        sAppActive = active;
        // Checked again inside the lock so that two callers cannot both unregister and clear the
        // instance; after this getInstance() creates a fresh one.
        if (!sAppActive && null != sInstance) {
            synchronized (IncomingMessageHandler.class) {
                if (!sAppActive && null != sInstance) {
                    sInstance.unregisterListeners();
                    sInstance = null;
                }
            }
        }
    }

    public synchronized void unregisterListeners() {
        if (stopped) {
            return;
        }
        stopped = true;
        TxImMessageManager.getInstance().removeMessageReceivedCallback(this);
        TxImMessageManager.getInstance().removeCommandReceivedCallback(this);
    }

    /**
     * Messages that fail conversion, lack an id, or whose id is already in sProcessedMessageIds
     * are skipped. For example, a batch of 3 with one unconvertible and one already processed
     * passes 1 on. The whole batch is stored under the first kept message's conversation id.
     */
    public void handleMessages(List<Message> messages) {
        int size = messages.size();
        ArrayList<DbMessage> chatMessages = new ArrayList<>(size);

        for (int i = 0; i < size; ++i) {
            DbMessage message = convertToChatMessage(messages.get(i));
            if (null == message || TextUtils.isEmpty(message.getMsgId())) {
                continue;
            }

            synchronized (sProcessedMessageIds) {
                if (!sProcessedMessageIds.contains(message.getMsgId())) {
                    chatMessages.add(message);
                }
            }
        }

        if (chatMessages.size() == 0) {
            return;
        }

        DbMessage m = chatMessages.get(0);
        ChatMessageManager.getInstance().storeAndNotifyNewMessages(
                m.getConversationId(),
                chatMessages,
                false);
    }

    public synchronized void registerListeners() {
        if (!stopped) {
            return;
        }
        stopped = false;
        registered = false;
        TxImMessageManager.getInstance().addMessageReceivedCallback(this);
        TxImMessageManager.getInstance().addCommandReceivedCallback(this);
    }

    @Override
    public void onCommandReceived(String op, String content) {
        if (Logger2.isDebug()) {
            Log.d(TAG, "Received command: " + op + content);
        }

        // When op parses as a CommandMessage it is routed as a command; otherwise the raw op text
        // is passed on as JSON. content is only logged.
        CommandMessage commandMessage = CommandMessage.parse(op);
        if (null != commandMessage) {
            ImMessageHandler.receiveCommandMessage(commandMessage);
        } else {
            ImMessageHandler.receiveCommandJson(op);
        }
    }

    @Override
    public void onMessageReceived(List<Message> messages) {
        if (Logger2.isDebug()) {
            Log.d(TAG, "Message received:" + "  Messages=" + messages);
        }
        // The list is captured by reference and converted later when the posted runnable runs.
        postToMainQueue(new Runnable() {
            @Override
            public void run() {
                handleMessages(messages);
            }
        });
    }
}
