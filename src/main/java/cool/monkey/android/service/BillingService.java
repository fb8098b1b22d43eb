/*
 * Runs the Google Play purchase flow for the app and reconciles each purchase with the app's order
 * server. One BillingClient is shared by all calls. A call made while it is not connected is
 * wrapped in a CallbackTask and queued, then replayed or failed when connection setup finishes or
 * the service disconnects. A purchase goes through purchaseGoods, which checks owned purchases,
 * then creation of a server order and launch of the Play flow; reported purchases then pass
 * through createOrdersForPurchases and processPurchase to be consumed or acknowledged and finished
 * with ordersFinish. In-memory maps and SharedPrefs keys tie Play purchases back to app order ids,
 * and SaveOrderStore keeps orders that Play has finalised until the server confirms them.
 */
package cool.monkey.android.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.base.CallbackTask;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.billing.PurchaseOrder;
import cool.monkey.android.data.request.ProductPurchaseRequest;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.OrderProductResponse;
import cool.monkey.android.data.response.OrderFinishResponse;
import cool.monkey.android.data.response.PrivilegesResponse;
import error.ProcessingException;
import debug.Logger2;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.module.PurchaseProgress;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.module.purchase.PurchaseFailureLogger;
import cool.monkey.android.module.purchase.PurchaseSuccessLogger;
import cool.monkey.android.stats.PayStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.SharedPrefs;
import app.dao.SaveOrderStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Holds the billing state as one live instance reachable through getInstance; the callback classes
 * in this package read and write its package-private maps and caches directly.
 */
public class BillingService extends CallbackDispatcher {
    public static final int[] featureTypes = new int[] { 10, 16, 3, 11 };
    public static final String TAG = BillingService.class.getSimpleName();

    /**
     * Set by the constructor and by newInstance, and cleared by disconnect, so getInstance returns
     * null before the first construction or after a disconnect.
     */
    private static BillingService instance;
    public static BillingService getInstance() {
        return instance;
    }

    //product Id -> BillingProduct
    HashMap<String, BillingProduct> productsById = new HashMap<>();
    //product Id -> app order Id
    HashMap<String, String> orderIdsByProduct = new HashMap<>();
    //Google Play order Id -> app order Id
    private HashMap<String,String> orderIdsByToken = new HashMap<>();
    //app order Id -> order source
    HashMap<String, String> orderTypeById = new HashMap<>();
    /**
     * Cached current user id; 0 means not yet read, so it is fetched again on each use until a
     * nonzero id comes back.
     */
    private int userId;
    /**
     * Feature type to product list, filled only by the SKU-detail callbacks with lists sorted by
     * BillingProduct's own ordering; loadProducts treats a present key as cached and does not ask
     * the server for that type.
     */
    SparseArray<ArrayList<BillingProduct>> productsByFeatureType = new SparseArray<>();
    private PurchaseCallback purchaseCallback;
    private BillingClient billingClient;
    /**
     * Tasks waiting for the connection; null when none are queued, created lazily by
     * connectAndRun.
     */
    private ArrayList<CallbackTask> pendingTasks = null;
    // 0: disconnected, 1: connecting, 2: connected
    private int connectionState = 0;
    /**
     * The SKU whose purchase flow was last launched, handed to onPurchaseCancel when the user
     * backs out; cleared at each new launch and on disconnect.
     */
    private SkuDetails pendingSkuDetails;

    /**
     * Receives the outcome of launched purchase flows. OK hands the purchases on with
     * promptWaiting true and shows progress, USER_CANCELED reports the pending SKU and hides
     * progress, and any other code hides progress and reports the raw result. In the first two
     * cases progress is only toggled when a callback is set.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
            switch (result.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchasesUpdate(true, purchases);
                        PurchaseProgress.setShowing(true);
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchaseCancel(pendingSkuDetails);
                        PurchaseProgress.setShowing(false);
                    }
                    break;
                default:
                    PurchaseProgress.setShowing(false);
                    if (Logger2.isDebug()) {
                        Logger2.log(TAG, "Purchase error: " + describeResult(result));
                    }
                    if (purchaseCallback != null) {
                        purchaseCallback.onPurchaseError(result);
                    }
            }
        }
    };

    /**
     * Resends every order still saved in SaveOrderStore to the server, then reads owned in-app
     * purchases and passes any it finds to purchaseCallback with promptWaiting false. The callback
     * argument is used only by the deferred task when the client must connect first; on success it
     * is not called, and query errors are dropped.
     */
    void restorePurchases(ResultCallback2<String> callback) {
        if (!isConnected()) {
            // Not connected yet: queue a task that reruns this method once setup finishes; if the
            // connection fails instead, the task notifies the callback.
            connectAndRun(new CallbackTask<String>(callback) {
                @Override
                public void run() {
                    restorePurchases(callback);
                }
            });
            return;
        }
        List<PurchaseOrder> list = SaveOrderStore.getInstance().loadAll();
        if (list != null) {
            for (PurchaseOrder pendingOrder : list) {
                finishOrder(pendingOrder);
            }
        }
        queryPurchases(false, new ResultCallback2<List<Purchase>>() {
            @Override
            public void onResult(List<Purchase> purchases) {
                if (purchaseCallback != null && purchases != null && purchases.size() > 0) {
                    purchaseCallback.onPurchasesUpdate(false, purchases);
                }
            }
            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Detaches the queue before running it, so a task that calls connectAndRun again starts a new
     * list instead of adding to the one being iterated.
     */
    private void runPendingTasks() {
        ArrayList<CallbackTask> list = pendingTasks;
        if (list == null) {
            return;
        }
        pendingTasks = null;
        int size = list != null ? list.size() : 0;
        for (int i = 0; i < size; i++) {
            CallbackTask task = list.get(i);
            task.run();
        }
        list.clear();
    }

    /**
     * Same detach-then-iterate order as runPendingTasks, but each task is given one shared
     * ProcessingException through notifyFail instead of running.
     */
    private void failPendingTasks() {
        ArrayList<CallbackTask> list = pendingTasks;
        if (list == null) {
            return;
        }
        pendingTasks = null;
        int size = list != null ? list.size() : 0;
        ProcessingException errorResult = new ProcessingException();
        for (int i = 0; i < size; i++) {
            CallbackTask task = list.get(i);
            task.notifyFail(errorResult);
        }
        list.clear();
    }

    /**
     * Replaces the static instance with a new service, which builds its own client and starts
     * connecting.
     */
    public static BillingService newInstance() {
        instance = new BillingService();
        return instance;
    }

    /**
     * Reads the user id, builds the client and starts connecting; building the client also queues
     * an in-app purchase history query that runs once connected.
     */
    public BillingService() {
        super();
        getUserId();
        initClient(AppManager.getContext());
        instance = this;
    }

    final String getUserTag() {
        if (userId == 0) {
            userId = CurrentUserManager.getInstance().getUserId();
        }
        return "@" + userId;
    }

    private int getUserId() {
        if (userId == 0) {
            userId = CurrentUserManager.getInstance().getUserId();
        }
        return userId;
    }

    /**
     * True only when a client exists and setup has finished; a client still connecting (state 1)
     * counts as not connected, so callers queue behind it.
     */
    public boolean isConnected() {
        return billingClient != null && connectionState == 2;
    }

    /**
     * Loads feature type 17 through loadProducts and hands that type's product list to the
     * callback; if the loaded map has no entry for 17 the callback gets a NullPointerException.
     */
    public void getFeatureProducts(ResultCallback2<ArrayList<BillingProduct>> callback) {
        loadProducts(false, true, new ResultCallback2<SparseArray<ArrayList<BillingProduct>>>() {
            @Override
            public void onResult(SparseArray<ArrayList<BillingProduct>> array) {
                if (callback != null) {
                    ArrayList<BillingProduct> videoGoods = array.get(17);
                    if (videoGoods == null) {
                        callback.onError(new NullPointerException());
                        return;
                    }
                    callback.onResult(videoGoods);
                }
            }
            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, 17);
    }

    /**
     * Asks Play for details of the given product ids, as subscriptions or as in-app items, and
     * defers through connectAndRun when disconnected. An OK response passes the returned list to
     * the callback; any other code, or a null result, becomes an IllegalStateException that
     * carries the code and debug message or the SKU type.
     */
    public void querySkuDetails(boolean subs, List<String> skuList, ResultCallback2<List<SkuDetails>> callback) {
        if (!isConnected()) {
            connectAndRun(new CallbackTask<List<SkuDetails>>(callback) {
                @Override
                public void run() {
                    querySkuDetails(subs, skuList, callback);
                }
            });
            return;
        }
        String skuType = subs ? BillingClient.SkuType.SUBS :  BillingClient.SkuType.INAPP;
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(skuType)
                .setSkusList(skuList).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult != null) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        notifyResult(callback, skuDetailsList);
                    } else {
                        notifyError(callback, new IllegalStateException("Get goods list fail for: " + describeResult(billingResult)));
                    }
                } else {
                    notifyError(callback, new IllegalStateException("Get goods list fail for: " + skuType));
                }
            }
        });
    }

    /**
     * Tears down the client: clears the static instance and both product caches, ends the
     * connection and nulls the client, after which connectAndRun fails each new task at once with
     * ProcessingException. The order id maps are kept.
     */
    public void disconnect() {
        instance = null;
        if (null == billingClient) {
            return;
        }
        if (productsByFeatureType != null) {
            productsByFeatureType.clear();
        }
        if (productsById != null) {
            productsById.clear();
        }
        setConnectionState(0);
        billingClient.endConnection();
        billingClient = null;
        pendingSkuDetails = null;
    }

    public BillingService setPurchaseCallback(PurchaseCallback callback) {
        this.purchaseCallback = callback;
        return this;
    }

    /**
     * Returns whether the state actually changed; the callers here ignore that value.
     */
    private boolean setConnectionState(int state) {
        if (connectionState == state) {
            return false;
        }
        connectionState = state;
        return true;
    }

    /**
     * Formats a result as its code plus debug message, for example code 7 with message "x" gives
     * "7  msg: x"; null gives an empty string.
     */
    private String describeResult(BillingResult result) {
        return result == null ? "" : result.getResponseCode() + "  msg: " + result.getDebugMessage();
    }

    /**
     * Checked before a subscription purchase. Returns true when any owned purchase is already
     * acknowledged, or when SaveOrderStore still holds an order waiting for the server;
     * OrderCreateCallback then stops the new purchase. An empty purchase list and an empty store
     * give false.
     */
    boolean hasPendingPurchase(List<Purchase> purchases,String id) {
        boolean hasPending = false;
        for (int i = 0; i < purchases.size(); i++) {
            Purchase purchase = purchases.get(i);
            if (purchase.isAcknowledged()) {
                hasPending = true;
            }
        }
        List<PurchaseOrder> orders = SaveOrderStore.getInstance().loadAll();
        if (orders != null && orders.size() > 0) {
            hasPending = true;
        }
        return hasPending;
    }

    // Finishes cached orders and reports whether the product is already among the purchases
    boolean checkPurchases(List<Purchase> purchases, String productId) {
        // The product counts as found when any purchase carries its SKU; saved orders, handled
        // below, also force true.
        boolean found = false;
        for (int i = 0; i < purchases.size(); i++) {
            if (productId.equals(purchases.get(i).getSku())) {
                found = true;
            }
        }
        // Saved orders are resent to the server here as a side effect, and their presence alone
        // blocks the new purchase, even when they belong to another product.
        List<PurchaseOrder> orders = SaveOrderStore.getInstance().loadAll();
        if (orders != null && orders.size() > 0) {
            for (PurchaseOrder order : orders) {
                finishOrder(order);
            }
            found = true;
        }
        // Owned purchases are handed on with promptWaiting false whether or not the product
        // matched.
        if (purchases.size() > 0) {
            PurchaseCallback callback = purchaseCallback;
            if (callback != null) {
                callback.onPurchasesUpdate(false, purchases);
            }
        }
        return found;
    }

    /**
     * Builds the client only once; calling this while a client exists does nothing.
     * enablePendingPurchases lets Play report purchases in the PENDING state, which
     * processPurchase then leaves alone. The connection starts at once, and the history query is
     * queued behind it.
     */
    private void initClient(Context ctx) {
        if (billingClient != null) {
            return;
        }
        BillingClient.Builder builder = BillingClient.newBuilder(ctx);
        builder.enablePendingPurchases();
        builder.setListener(purchasesUpdatedListener);
        billingClient = builder.build();
        connectAndRun(null);
        queryPurchaseHistory(false, null);
    }

    /**
     * Queues the task, if there is one, and starts a connection unless one is already in progress,
     * so several callers during setup share one attempt. When setup finishes the state becomes
     * connected and each queued task is replayed; a service disconnect sets the state to
     * disconnected and fails them. With no client the task fails at once and nothing is queued. A
     * null task only starts the connection.
     */
    private void connectAndRun(CallbackTask task) {
        if (billingClient == null) {
            if (task != null) {
                task.notifyFail(new ProcessingException());
            }
            return;
        }
        if (task != null) {
            if (pendingTasks == null) {
                pendingTasks = new ArrayList<>(2);
            }
            pendingTasks.add(task);
        }
        if (connectionState == 1) {
            return;
        }
        setConnectionState(1);
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                setConnectionState(2);
                runPendingTasks();
            }
            @Override
            public void onBillingServiceDisconnected() {
                setConnectionState(0);
                failPendingTasks();
            }
        });
    }

    /**
     * Reads Play's purchase history. For subscriptions an OK result returns without calling the
     * callback. For in-app items the callback gets the whole history list if at least one record
     * is neither acknowledged nor in purchaseState 4. Otherwise, or on a non-OK code, it gets an
     * IllegalStateException.
     */
    private void queryPurchaseHistory(boolean subs, ResultCallback2<List<PurchaseHistoryRecord>> callback) {
        if (!isConnected()) {
            connectAndRun(new CallbackTask<List<PurchaseHistoryRecord>>(callback) {
                @Override
                public void run() {
                    queryPurchaseHistory(subs, callback);
                }
            });
            return;
        }

        String skuType = subs ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
        billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchasesList) {
                boolean success = false;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (subs) {
                        return;
                    } else {
                        if (purchasesList != null && purchasesList.size() > 0) {
                            List<PurchaseHistoryRecord> missPurchases = new ArrayList<>();
                            for (PurchaseHistoryRecord purchase : purchasesList) {
                                try {
                                    String json = purchase.getOriginalJson();
                                    JSONObject purchaseObject = new JSONObject(json);
                                    boolean isAck = purchaseObject.optBoolean("acknowledged");
                                    // A record whose JSON lacks purchaseState reads as 4 and so is
                                    // never counted; a record that fails to parse is skipped by
                                    // the empty catch.
                                    int purchaseState = purchaseObject.optInt("purchaseState", 4);
                                    if (purchaseState != 4 && !isAck) {
                                        missPurchases.add(purchase);
                                    }
                                } catch (Exception e) { }
                            }
                            if (missPurchases.size() > 0) {
                                notifyResult(callback, purchasesList);
                                success = true;
                            }
                        }
                    }
                }
                if (!success) {
                    notifyError(callback, new IllegalStateException("Fail to get last order for: " + describeResult(billingResult)));
                }
            }
        });
    }

    /**
     * Records which app order a Play order id belongs to, then finishes the order on the server
     * only when the purchase is in the PURCHASED state; PENDING and unspecified purchases stop
     * here. When the product is cached, its own subscription flag overrides the one passed in.
     */
    private void processPurchase(Purchase purchase, String orderId, boolean isSub, ResultCallback2<OrderFinishResponse> callback) {
        orderIdsByToken.put(purchase.getOrderId(), orderId);
        String source = getOrderSource(orderId);
        switch (purchase.getPurchaseState()) {
            case Purchase.PurchaseState.PENDING:
                break;
            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                break;
            case Purchase.PurchaseState.PURCHASED:
                BillingProduct goods = productsById.get(purchase.getSku());
                if (goods == null) {
                    finishOrderOnServer(purchase, orderId, callback, source, isSub);
                } else {
                    finishOrderOnServer(purchase, orderId, callback, source, goods.isSub());
                }
                break;
        }
    }

    /**
     * Same as loadProducts with forceLoad false.
     */
    public void loadProductsByType(boolean restoreNow, ResultCallback2<SparseArray<ArrayList<BillingProduct>>> callback, int... types) {
        loadProducts(false, restoreNow, callback, types);
    }

    /**
     * Asks the server only for the feature types that have no cached list, joined by commas: types
     * 10, 16, 3 with 16 cached request "10,3". When every type is cached, or the types array is
     * empty, the callback gets a map of just those cached lists at once. Otherwise that partial
     * map is dropped, and the callback later gets the whole productsByFeatureType cache from
     * SkuDetailsCallback, or an error.
     */
    public void loadProducts(boolean forceLoad, boolean restoreNow, ResultCallback2<SparseArray<ArrayList<BillingProduct>>> callback, int... types) {
        StringBuilder builder = new StringBuilder();
        int type;
        SparseArray<ArrayList<BillingProduct>> result = new SparseArray<>();
        for (int i = 0; i < types.length; i++) {
            type = types[i];
            ArrayList<BillingProduct> goods = productsByFeatureType.get(type);
            if (goods == null) {
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(type);
            } else {
                result.put(type, goods);
            }
        }
        if (TextUtils.isEmpty(builder.toString())) {
            if (callback != null) {
                callback.onResult(result);
            }
            return;
        }
        ApiEndpointClient.getApiService().getProducts(builder.toString()).enqueue(new ProductsQueryCallback(this, forceLoad, restoreNow, callback));
    }

    /**
     * Orders created through purchaseGoods carry their recorded source; an empty or missing source
     * becomes "other".
     */
    private String getOrderSource(String orderId) {
        String source = orderTypeById.get(orderId);
        if (TextUtils.isEmpty(source)) {
            source = "other";
        }
        return source;
    }

    /**
     * Like loadProducts, but with forceReset every listed type is requested even when cached, so
     * the server's lists replace the cached ones for each type in the response. Results go through
     * ProductsLoadCallback and ProductsSkuCallback.
     */
    public void loadProductsOnDemand(boolean forceLoad, boolean restoreNow, boolean forceReset, ResultCallback2<SparseArray<ArrayList<BillingProduct>>> callback, int... types) {
        int type;
        StringBuilder builder = new StringBuilder();
        if (forceReset) {
            for (int i = 0; i < types.length; i++) {
                type = types[i];
                if (builder.length() != 0) {
                    builder.append(",");
                }
                builder.append(type);
            }
        } else {
            SparseArray<ArrayList<BillingProduct>> result = new SparseArray<>();
            for (int i = 0; i < types.length; i++) {
                type = types[i];
                ArrayList<BillingProduct> goods = productsByFeatureType.get(type);
                if (goods == null) {
                    if (builder.length() != 0) {
                        builder.append(",");
                    }
                    builder.append(type);
                } else {
                    result.put(type, goods);
                }
            }
            if (TextUtils.isEmpty(builder.toString())) {
                if (callback != null) {
                    callback.onResult(result);
                }
                return;
            }
        }
        ApiEndpointClient.getApiService().getProducts(builder.toString()).enqueue(new ProductsLoadCallback(this, forceLoad, restoreNow, callback));
    }

    /**
     * Holds the activity weakly, so a flow deferred until connection does not keep a closed
     * activity alive.
     */
    void launchPurchaseFlow(final Activity activity, final SkuDetails skuDetails, ResultCallback2<SkuDetails> callback) {
        launchBillingFlow(new WeakReference<Activity>(activity), skuDetails, callback);
    }

    /**
     * Opens the Play purchase screen for one SKU, deferring through connectAndRun when needed. If
     * the activity is gone by then, it returns without notifying the callback. An OK launch result
     * only means the screen opened; the purchase outcome arrives later in
     * purchasesUpdatedListener. Launch failures are logged and reported as IllegalStateException.
     */
    private void launchBillingFlow(final WeakReference<Activity> activityRef, final SkuDetails skuDetails, ResultCallback2<SkuDetails> callback) {
        // Cleared first, so that while the launch is deferred a cancel report does not name an
        // earlier SKU.
        pendingSkuDetails = null;
        if (!isConnected()) {
            connectAndRun(new CallbackTask<SkuDetails>(callback) {
                @Override
                public void run() {
                    launchBillingFlow(activityRef, skuDetails, callback);
                }
            });
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        BillingFlowParams flow = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails).build();
        BillingResult result = billingClient.launchBillingFlow(activity, flow);
        // Set after the launch whatever its result, for onPurchaseCancel.
        pendingSkuDetails = skuDetails;
        if (result != null) {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                notifyResult(callback, skuDetails);
            } else {
                PurchaseFailureLogger.log();
                notifyError(callback, new IllegalStateException("Fail to purchase goods due to: " + describeResult(result)));
            }
        } else {
            PurchaseFailureLogger.log();
            notifyError(callback, new IllegalStateException("Fail to purchase goods: " + skuDetails));
        }
    }

    /**
     * Reads the purchases Play holds for the type through the synchronous queryPurchases call,
     * deferring through connectAndRun when disconnected; OK passes the list on, any other code an
     * IllegalStateException.
     */
    private void queryPurchases(boolean subs, ResultCallback2<List<Purchase>> callback) {
        if (!isConnected()) {
            connectAndRun(new CallbackTask<List<Purchase>>(callback) {
                @Override
                public void run() {
                    queryPurchases(subs, callback);
                }
            });
            return;
        }

        String skuType = subs ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
        Purchase.PurchasesResult result = billingClient.queryPurchases(skuType);
        BillingResult billingResult = result.getBillingResult();
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            notifyResult(callback, result.getPurchasesList());
            return;
        }
        notifyError(callback, new IllegalStateException("Fail to get orders for: " + describeResult(billingResult)));
    }

    /**
     * Starts a purchase: owned purchases of the same type are fetched first, then
     * OrderCreateCallback decides whether an outstanding order blocks it before it creates the
     * server order and launches the flow.
     */
    public void purchaseGoods(boolean isSub, Activity activity, BillingProduct goods, String orderSource, ResultCallback2<SkuDetails> callback) {
        queryPurchases(isSub, new OrderCreateCallback(this, isSub, goods, callback, orderSource, activity));
    }

    /**
     * Finalises a purchase with Play: in-app items are consumed and subscriptions acknowledged. A
     * purchase that is already acknowledged succeeds at once without contacting Play. For a
     * subscription with an empty order id the method returns without calling the callback.
     */
    private void consumePurchase(Purchase purchase, String orderId, boolean isSub, ResultCallback2<Purchase> callback) {
        if (purchase.isAcknowledged()) {
            notifyResult(callback, purchase);
            return;
        }
        if (!isConnected()) {
            connectAndRun(new CallbackTask<Purchase>(callback) {
                @Override
                public void run() {
                    consumePurchase(purchase, orderId, isSub, callback);
                }
            });
            return;
        }
        if (!isSub) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // Consuming is what lets the same in-app item be bought again.
            billingClient.consumeAsync(consumeParams, (result, purchaseToken) -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    notifyResult(callback, purchase);
                } else {
                    notifyError(callback, new IllegalStateException("Consume goods fail： " + describeResult(result)));
                }
            });
        } else {
            JsonObject object = new JsonObject();
            if (TextUtils.isEmpty(orderId)) {
                return;
            }
            object.addProperty("oid", orderId);
            object.addProperty("uid", CurrentUserManager.getInstance().getUserId());
            AcknowledgePurchaseParams ack = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(ack, result -> {
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    notifyResult(callback, purchase);
                } else {
                    notifyError(callback, new IllegalStateException("Acknowledge goods fail: " + describeResult(result)));
                }
            });
        }
    }

    /**
     * Resends a saved order to ordersFinish. On success the user is refreshed, the saved copy
     * deleted and purchaseCallback told the order's feature type. On failure the copy is deleted
     * only for the listed server error codes, so any other failure leaves it for the next
     * restorePurchases or checkPurchases pass.
     */
    private void finishOrder(PurchaseOrder order) {
        JsonObject body = order.toBody();
        ApiEndpointClient.getApiService().ordersFinish(body).enqueue(new ApiEndpointClient.MonkeyCallback<OrderFinishResponse>() {
            @Override
            public void onResponseSuccess(Call<OrderFinishResponse> call, OrderFinishResponse resultResponse) {
                PayStats.logPaySucceedBackend(order.getSku(), order.getPrice(), order.getSorce(), resultResponse.getData(), order.getOrderId(), order.getFrom());
                CurrentUserManager.getInstance().refreshCurrentUser(null);
                SaveOrderStore.getInstance().deleteOrder(order);
                if (purchaseCallback != null) {
                    purchaseCallback.onReplenishmentOrider(order.getType());
                }
                PurchaseSuccessLogger.log();
                LogUtils.d("MatchControlFragment" + "  consume resultResponse : " + resultResponse);
            }

            @Override
            public void onResponseFail(Call<OrderFinishResponse> call, Throwable error) {
                if (error instanceof ResponseException) {
                    ResponseException apiException = (ResponseException) error;
                    // These codes drop the order for good; any other code, or a failure that is
                    // not a ResponseException, keeps it stored.
                    switch (apiException.getErrorCode()) {
                        case 106101:
                        case 106102:
                        case 106103:
                        case 106105:
                        case 106106:
                        case 106107:
                        case 106108:
                        case 106109:
                        case 106110:
                            SaveOrderStore.getInstance().deleteOrder(order);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Matches each purchase to an app order id and processes it. Lookup order: the Play order id
     * map, then the in-memory product map, then the per-user SharedPrefs key made of product id
     * plus getUserTag. With no match a new order is created with createOrdersV3, by app product id
     * if the product is cached and by store product id otherwise. A failed order creation leaves
     * that purchase unprocessed.
     */
    public void createOrdersForPurchases(boolean forceLoad, List<Purchase> purchases, ResultCallback2<OrderFinishResponse> callback) {
        for (Purchase purchase : purchases) {
            String orderId = orderIdsByToken.get(purchase.getOrderId());
            if (!TextUtils.isEmpty(orderId)) {
                // The subscription flag is stored in SharedPrefs under the app order id itself.
                Boolean isSub = SharedPrefs.getInstance().getBoolean(orderId);
                processPurchase(purchase, orderId, isSub, callback);
            } else {
                orderId = orderIdsByProduct.get(purchase.getSku());
                if (TextUtils.isEmpty(orderId)) {
                    orderId = SharedPrefs.getInstance().getString(purchase.getSku() + getUserTag());
                }
                if (TextUtils.isEmpty(orderId)) {
                    BillingProduct goods = productsById.get(purchase.getSku());
                    ProductPurchaseRequest orderRequest = new ProductPurchaseRequest();
                    if (goods == null) {
                        orderRequest.setStoreProductId(purchase.getSku());
                    } else {
                        orderRequest.setProductId(goods.getId());
                    }
                    ApiEndpointClient.getApiService().createOrdersV3(orderRequest).enqueue(new ApiEndpointClient.MonkeyCallback<OrderProductResponse>() {
                        @Override
                        public void onResponseSuccess(Call<OrderProductResponse> call, OrderProductResponse response) {
                            // Saved under both keys before processing, so a later report of the
                            // same purchase finds this order instead of creating another.
                            SharedPrefs.getInstance().putString(purchase.getSku() + getUserTag(), response.getOrderId());
                            SharedPrefs.getInstance().putBoolean(response.getOrderId(), response.isSub());
                            orderIdsByProduct.put(purchase.getSku(), response.getOrderId());
                            processPurchase(purchase, response.getOrderId(), response.isSub(), callback);
                        }
                        @Override
                        public void onResponseFail(Call<OrderProductResponse> call, Throwable error) { }
                    });
                } else {
                    Boolean isSubValue = SharedPrefs.getInstance().getBoolean(orderId);
                    processPurchase(purchase, orderId, isSubValue, callback);
                }
            }
        }
    }

    /**
     * Once Play has consumed or acknowledged the purchase, builds the ordersFinish body and a
     * PurchaseOrder record. The order is saved to SaveOrderStore before the request, so if the
     * server call fails or never returns, restorePurchases or checkPurchases can resend it through
     * finishOrder; success deletes it. If consuming fails, nothing further happens and the
     * callback is not called.
     */
    private void finishOrderOnServer(final Purchase purchase, final String orderId, final ResultCallback2<OrderFinishResponse> callback, final String orderSource, final boolean isSub) {
        consumePurchase(purchase, orderId, isSub, new ResultCallback2<Purchase>() {
            @Override
            public void onResult(Purchase result) {
                JsonObject body = new JsonObject();
                body.addProperty("order_id", orderId);
                body.addProperty("token", result.getPurchaseToken());
                body.addProperty("store_product_id", result.getSku());
                // order_type is 2 for subscriptions and 1 for in-app items; the saved order
                // carries the same value.
                body.addProperty("order_type", isSub ? 2 : 1);
                PurchaseOrder order = new PurchaseOrder();
                order.setSku(result.getSku());
                order.setOrderId(orderId);
                order.setPlayOrderId(result.getOrderId());
                //product Id -> BillingProduct
                BillingProduct bananaGoods = productsById.get(result.getSku());
                // An uncached product gets no price, and gets type 10 only when it is a
                // subscription.
                if(bananaGoods != null){
                    order.setPrice(bananaGoods.getApiPrice());
                    order.setType(bananaGoods.getFeatureType());
                }else{
                    if(isSub){
                        order.setType(10);
                    }
                }
                order.setToken(result.getPurchaseToken());
                order.setSorce(orderSource);
                order.setOrderType(isSub ? 2: 1);

                String price = order.getPrice();
                SaveOrderStore.getInstance().insertOrder(order);
                PayStats.logPaySucceedStore(result.getSku(), price, orderSource, result.getOrderId(), null);
                ApiEndpointClient.getApiService().ordersFinish(body)
                        .enqueue(new ApiEndpointClient.MonkeyCallback<OrderFinishResponse>() {
                            @Override
                            public void onResponseSuccess(Call<OrderFinishResponse> call, OrderFinishResponse resultResponse) {
                                PayStats.logPaySucceedBackend(result.getSku(), price, orderSource, resultResponse.getData(), result.getOrderId(), null);
                                CurrentUserManager.getInstance().refreshCurrentUser(null);
                                if (callback != null) {
                                    callback.onResult(resultResponse);
                                }
                                if (purchaseCallback != null) {
                                    purchaseCallback.onOrdersFinish(resultResponse.getData(), order.getOrderId());
                                }

                                PurchaseSuccessLogger.log();

                                // The server confirmed the order, so the copy saved before the
                                // request is removed.
                                SaveOrderStore.getInstance().deleteOrder(order);
                                LogUtils.d("MatchControlFragment" + "  consume resultResponse : " + resultResponse);
                            }

                            @Override
                            public void onResponseFail(Call<OrderFinishResponse> call, Throwable error) {
                                LogUtils.d("MatchControlFragment" + "  consume onResponseFail error : " + error ,error);
                                // Same error-code rule as finishOrder: the listed codes delete the
                                // saved copy and any other error keeps it for a resend; the
                                // callback gets the error either way.
                                if (error instanceof ResponseException) {
                                    ResponseException apiException = (ResponseException) error;
                                    switch (apiException.getErrorCode()) {
                                        case 106101:
                                        case 106102:
                                        case 106103:
                                        case 106105:
                                        case 106106:
                                        case 106107:
                                        case 106108:
                                        case 106109:
                                        case 106110:
                                            SaveOrderStore.getInstance().deleteOrder(order);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                if (callback != null) {
                                    callback.onError(error);
                                }
                            }
                        });
            }
            @Override
            public void onError(Throwable error){
            }
        });
    }

    /**
     * Returns only ids recorded in memory by this service; the SharedPrefs copy is not read here.
     */
    public String getOrderIdByProduct(String productId) {
        if (orderIdsByProduct == null) {
            return null;
        }
        return orderIdsByProduct.get(productId);
    }

    /**
     * Receives purchase events from the service. The promptWaiting flag of onPurchasesUpdate is
     * true for purchases reported by a purchase flow just completed and false for purchases found
     * by queries. onOrdersFinish gets the server's product data with the app order id, and
     * onReplenishmentOrider gets the feature type of a resent saved order.
     */
    public interface PurchaseCallback {
        void onPurchaseError(BillingResult result);
        void onPurchasesUpdate(boolean promptWaiting, List<Purchase> purchases);
        void onPurchaseCancel(SkuDetails skuDetails);
        void onOrdersFinish(BillingProduct bananaGoods, String orderId);
        void onReplenishmentOrider(int type);
    }

    /**
     * Acts only when the given privilege is missing or invalid. It reads owned subscriptions and,
     * for each acknowledged one whose original JSON has "oid" and "uid" with the uid matching the
     * current user, resends a subscription order (type 10, order type 2) through finishOrder, with
     * no price or source set.
     */
    public void syncVipPrivileges(VipPrivilege privilege) {
        if (privilege == null || !privilege.isValid()) {
            queryPurchases(true, new ResultCallback2<List<Purchase>>() {
                @Override
                public void onResult(List<Purchase> purchases) {
                    if (purchases != null && purchases.size() > 0) {
                        for (Purchase purchase : purchases) {
                            try {
                                if (purchase.isAcknowledged()) {
                                    String payload = purchase.getOriginalJson();
                                    if (TextUtils.isEmpty(payload)) {
                                        continue;
                                    }
                                    JsonElement element = new JsonParser().parse(payload);
                                    if (element.isJsonObject()) {
                                        JsonObject object = element.getAsJsonObject();
                                        // Gson's get returns null for a missing field, so
                                        // getAsString then throws and the catch skips this
                                        // purchase.
                                        String orderId = object.get("oid").getAsString();
                                        int uid = object.get("uid").getAsInt();
                                        if (uid == CurrentUserManager.getInstance().getUserId() && purchase.isAcknowledged()) {
                                            PurchaseOrder order = new PurchaseOrder();
                                            order.setSku(purchase.getSku());
                                            order.setOrderId(orderId);
                                            order.setPlayOrderId(purchase.getOrderId());
                                            order.setType(10);
                                            order.setToken(purchase.getPurchaseToken());
                                            order.setOrderType(2);
                                            finishOrder(order);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                @Override
                public void onError(Throwable error) {
                }
            });
        }
    }

    /**
     * For each owned subscription not yet acknowledged, finds or creates its app order in the same
     * way as createOrdersForPurchases and processes it with no callback. The argument shadows the
     * field of the same name; built by the SKU callbacks, it can hold null for SKUs with no cached
     * product.
     */
    public void createMissingOrders(HashMap<String, BillingProduct> productsById) {
        queryPurchases(true, new ResultCallback2<List<Purchase>>() {
            @Override
            public void onResult(List<Purchase> purchases) {
                if (purchases != null && purchases.size() > 0) {
                    for (Purchase purchase : purchases) {
                        if(!purchase.isAcknowledged()){
                            String orderId = orderIdsByToken.get(purchase.getOrderId());
                            if(!TextUtils.isEmpty(orderId)) {
                                Boolean isSub = SharedPrefs.getInstance().getBoolean(orderId);
                                processPurchase(purchase, orderId, isSub, null);
                            } else{
                                orderId = orderIdsByProduct.get(purchase.getSku());
                                if (TextUtils.isEmpty(orderId)) {
                                    orderId = SharedPrefs.getInstance().getString(purchase.getSku() + getUserTag());
                                }
                                if (TextUtils.isEmpty(orderId)) {
                                    ProductPurchaseRequest orderRequest = new ProductPurchaseRequest();
                                    BillingProduct goods = productsById.get(purchase.getSku());
                                    // The app product id is sent only when the cached product's id
                                    // equals the SKU; otherwise the store product id is sent.
                                    if (goods != null && purchase.getSku().equals(goods.getProductId())) {
                                        orderRequest.setProductId(goods.getId());
                                    } else{
                                        orderRequest.setStoreProductId(purchase.getSku());
                                    }

                                    ApiEndpointClient.getApiService().createOrdersV3(orderRequest).enqueue(new ApiEndpointClient.MonkeyCallback<OrderProductResponse>() {
                                        @Override
                                        public void onResponseSuccess(Call<OrderProductResponse> call, OrderProductResponse response) {
                                            SharedPrefs.getInstance().putString(purchase.getSku() + getUserTag(), response.getOrderId());
                                            SharedPrefs.getInstance().putBoolean(response.getOrderId(), response.isSub());
                                            orderIdsByProduct.put(purchase.getSku(), response.getOrderId());
                                            processPurchase(purchase, response.getOrderId(), response.isSub(), null);
                                        }
                                        @Override
                                        public void onResponseFail(Call<OrderProductResponse> call, Throwable error) { }
                                    });
                                } else {
                                    Boolean isSubValue = SharedPrefs.getInstance().getBoolean(orderId);
                                    processPurchase(purchase, orderId, isSubValue, null);
                                }
                            }
                        }
                    }
                }
            }
            @Override
            public void onError(Throwable error) { }
        });
    }

    /**
     * Reports 1 when the user holds a valid VIP privilege. A privilege that is valid locally
     * reports 1 at once, but the server refresh below still runs. After the fetched privileges are
     * saved and SubscribedEvent is posted, 1 is reported only if the privilege is also valid with
     * unlimited gender options; otherwise owned subscriptions are checked. With no current user
     * nothing is called.
     */
    public void checkVipPrivilege(ResultCallback2<Integer> callback) {
        final CurrentUser userInfo = CurrentUserManager.getInstance().getCurrentUser();
        if (userInfo == null) {
            return;
        }

        final VipPrivilege vipPrivilege = userInfo.getMonkeyVipPrivilege();
        if(vipPrivilege != null && vipPrivilege.isValid()){
            callback.onResult(1);
        }

        ApiEndpointClient.getApiService().getPrivileges().enqueue(new ApiEndpointClient.MonkeyCallback<PrivilegesResponse>() {
            @Override
            public void onResponseSuccess(Call<PrivilegesResponse> call, PrivilegesResponse response) {
                if (response == null) {
                    return;
                }
                List<VipPrivilege> list = response.getData();
                userInfo.setPrivileges(list);
                CurrentUserManager.getInstance().saveUser(userInfo);
                SubscribedEvent.post(userInfo.isMonkeyVip());

                final VipPrivilege vipPrivilege = userInfo.getMonkeyVipPrivilege();
                if(vipPrivilege != null && vipPrivilege.isValid() && vipPrivilege.isGenderOptionsUnLimitTime()){
                    callback.onResult(1);
                    return;
                }

                // Any acknowledged subscription triggers syncVipPrivileges and stops. When none is
                // acknowledged, the purchases go to purchaseCallback and this callback is not
                // called; no purchases at all gives an error.
                queryPurchases(true, new ResultCallback2<List<Purchase>>() {
                    @Override
                    public void onResult(List<Purchase> purchases) {
                        if (purchases != null && purchases.size() > 0) {
                            for (Purchase purchase : purchases) {
                                if(purchase.isAcknowledged()){
                                    syncVipPrivileges(vipPrivilege);
                                    return;
                                }
                            }
                            if(purchaseCallback != null) {
                                purchaseCallback.onPurchasesUpdate(false, purchases);
                            }
                        } else {
                            callback.onError(new Throwable());
                        }
                    }
                    @Override
                    public void onError(Throwable error) {
                    }
                });
            }

            @Override
            public void onResponseFail(Call<PrivilegesResponse> call, Throwable error) { }
        });
    }

}
