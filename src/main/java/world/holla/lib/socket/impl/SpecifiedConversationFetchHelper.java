/*
 * Fetches the conversations for a list of ids over the socket client in batches of up to 100,
 * reporting each accepted batch through onPartial and the full sorted list through onSuccess.
 * start resets the run state and requests the first batch. Each response is handled on the given
 * executor and passed to onBatchFetched, which retries the batch, requests the next one, or
 * finishes. A generation counter and the cancelled flag make responses from a cancelled or
 * replaced run be dropped without any callback.
 */
package world.holla.lib.socket.impl;

import android.util.Log;

import androidx.core.util.Pair;

import com.google.common.util.concurrent.FutureCallback;

import socket.DataStore;
import socket.SocketClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import timber.log.Timber;
import world.holla.im.model.protobuf.ConversationRequest;
import world.holla.im.model.protobuf.Packet;
import world.holla.lib.Cancelable;
import world.holla.lib.FetchCallback;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;
import world.holla.lib.util.JsonCodec;

/**
 * A helper for fetching conversations by specified IDs.
 */
class SpecifiedConversationFetchHelper implements Cancelable {
    /**
     * Index in conversationIds of the first id in the batch currently requested.
     */
    private int offset = 0;
    /**
     * Counts mismatched responses for the current batch and is reset when a batch is accepted or a
     * run starts.
     */
    private int failureCount = 0;
    private volatile boolean cancelled = false;
    /**
     * Incremented on every start so that responses belonging to an earlier run are ignored.
     */
    private volatile int generation = 0;

    private DataStore dataStore;
    private SocketClient client;
    private Executor executor;

    private User user;
    private List<String> conversationIds;
    private FetchCallback<List<Conversation>> callback;
    /**
     * Collects accepted conversations across batches; start replaces it with a new list.
     */
    private ArrayList<Conversation> conversations;


    public SpecifiedConversationFetchHelper(SocketClient client, DataStore dataStore, Executor executor) {
        this.client = client;
        this.dataStore = dataStore;
        this.executor = executor;
    }

    private List<Conversation> mergeConversations(List<Conversation> conversations) {
        // Sorts only the new batch in place before appending, so the combined list is ordered
        // within each batch until the final sort.
        Collections.sort(conversations);
        this.conversations.addAll(conversations);
        return this.conversations;
    }

    private void onBatchFetched(List<Conversation> fetched, int before, int runGeneration) {
        if (isCancelled() || runGeneration != generation) return;
        // before is the number of ids requested, so a response of any other size counts as a
        // mismatch.
        if (fetched.size() != before) {
            // Retry the same batch a few times before accepting an incomplete result.
            if (++failureCount < 3) {
                fetchBatch(offset, runGeneration);
                return;
            }
            Log.w("ConversationFetcher", "Conversations not sufficient, but skipped.");
        }

        failureCount = 0;
        List<Conversation> currentConvos = mergeConversations(fetched);
        callback.onPartial(currentConvos, fetched);

        // The offset advances by the number requested, not the number received. With 250 ids the
        // batches are 0 to 99, 100 to 199 and 200 to 249, after which offset is 250 and the run
        // completes.
        offset += before;
        if (offset < conversationIds.size()) {
            fetchBatch(offset, runGeneration);
        } else {
            // A final sort is needed because each batch was sorted only on its own.
            Collections.sort(currentConvos);
            callback.onSuccess(currentConvos);
        }
    }

    private void fetchBatch(int from, final int runGeneration) {
        // Storing the start index lets a retry call fetchBatch(offset) to ask for the same range
        // again.
        this.offset = from;
        final List<String> ids = this.conversationIds;
        final int size = ids.size();

        Parameters parameters = new Parameters();
        final List<String> requestIds = ids.subList(from, Math.min(from + 100, size));
        parameters.setIds(requestIds);
        final int requestCount = requestIds.size();

        Packet packet = Packet.newBuilder()
                .type(Packet.Type.DATA)
                .data(ConversationRequest.newBuilder()
                        .parameters(JsonCodec.toJson(parameters).get())
                        .build())
                .build();

        try {
            // An IOException thrown here is reported synchronously, while failures of the request
            // itself arrive through onFailure on the executor.
            client.request("POST", "/socket/v1/conversations", packet, null)
                    .addCallback(new FutureCallback<Pair<Integer, Packet>>() {
                @Override
                public void onFailure(Throwable t) {
                    if (isCancelled() || runGeneration != generation) return;
                    callback.onFailure(t);
                }

                @Override
                public void onSuccess(Pair<Integer, Packet> result) {
                    if (isCancelled() || runGeneration != generation) return;
                    List<Conversation> conversations = ConversationParser.parse(user, result.second, dataStore, null);
                    Timber.d("Fetch convo ids=" + String.valueOf(requestIds));
                    if (conversations != null) {
                        onBatchFetched(conversations, requestCount, runGeneration);
                    } else {
                        // This calls the listener's own onFailure, so the stale-run check still
                        // applies; a null parse is reported as an error and is not retried.
                        onFailure(new IllegalStateException("Get null conversations"));
                    }
                }
            }, executor);
        } catch (IOException e) {
            if (isCancelled() || runGeneration != generation) return;
            callback.onFailure(e);
        }
    }

    @Override
    public void cancel() {
        // Only the flag changes; a response already on its way is ignored by the checks when it
        // arrives.
        cancelled = true;
    }

    public void start(User user, List<String> conversationIds, FetchCallback<List<Conversation>> callback) {
        // Reset the cancellation state.
        generation++;
        failureCount = 0;
        cancelled = false;

        this.callback = callback;
        this.conversations = new ArrayList<>(conversationIds.size());

        this.user = user;
        this.conversationIds = conversationIds;
        // The current generation is captured here and carried through every later batch and retry
        // of this run.
        fetchBatch(0, generation);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Serialized by JsonCodec into the request's parameters string, with ids holding the batch
     * being requested.
     */
    private static class Parameters {
        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }
}
