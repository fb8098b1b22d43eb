/*
 * Drives Google Play billing for the app with one BillingClient per manager, connected at
 * construction and again whenever a call needs it; calls that need the connection are queued as
 * CallbackTasks and run or failed when setup ends. Product catalogs come from the server, are
 * cached by store product id and by feature type, and get Play ProductDetails attached before
 * callers see them. A purchase checks open Play purchases, creates an order on the server, then
 * launches the billing flow with that order id as profile id, and the outcome comes back through
 * purchaseListener. In-app purchases are consumed and reported through ordersFinish, with a
 * SaveOrderStore copy kept until the server accepts it, while subscriptions are acknowledged and
 * checked through validateReceipt2. The sibling callback classes reach the private state through
 * the package-private static accessors at the end.
 */
package cool.monkey.android.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api2.HSeriesApiEndpointClient;

import app.dao.SaveOrderStore;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.LogUtils;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.util.TimeUtil;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CallbackTask;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.billing.ProductDetailsWrapper;
import cool.monkey.android.data.billing.PurchaseOrder;
import cool.monkey.android.data.billing.PayRecord;
import cool.monkey.android.data.billing.SubscriptionDetails;
import cool.monkey.android.data.billing.VipPrivilegeRepo;
import cool.monkey.android.data.request.ProductPurchaseRequest;
import cool.monkey.android.data.response.CreatePurchaseRequest;
import cool.monkey.android.data.response.CreatePurchaseResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.OrderFinishResponse;
import cool.monkey.android.data.response.OrderProductResponse;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.SubscribeConfirmRequest;
import cool.monkey.android.data.response.SubscribeRequestParam;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.LocationHelper;
import cool.monkey.android.stats.PayStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.ThreadUtils;

import debug.Logger2;

import cool.monkey.android.util.DialogFactory;

import error.ProcessingException;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the Google Play billing client: loads products, launches purchases,
 * acknowledges or consumes them and reports the orders to the server.
 */
public class BillingManager extends CallbackDispatcher {

    public static final String TAG = BillingManager.class.getSimpleName();

    public static final int[] productFeatureTypes = {10, 16, 3, 11};

    /**
     * Holds a BillingClient.ConnectionState value; it starts at the int default 0, isReady needs
     * CONNECTED, and CONNECTING stops runWhenReady from starting a second connection attempt.
     */
    private int connectionState;
    private BillingClient billingClient;
    /**
     * Sole receiver of purchase events, replaced by setListener; every call site checks it for
     * null first.
     */
    private BillingListener listener;
    /**
     * Server products keyed by store product id, filled by ProductsCallback and
     * GoodsProductsCallback; reportOrder and processPurchase read price, feature type and
     * subscription flag from here, so an id missing here falls back to caller-supplied values.
     */
    private HashMap<String, BillingProduct> productsById = new HashMap<>();
    /**
     * Store product id to server order id, written by CreateOrderCallback and by the
     * createOrdersV3 path in consumeOrders; consumeOrders checks it second.
     */
    private HashMap<String, String> orderIdsByProduct = new HashMap<>();
    /**
     * Maps a Play order id to the server order id; processPurchase writes each pair and
     * consumeOrders checks it first.
     */
    private HashMap<String, String> sourceByOrderId = new HashMap<>();
    /**
     * Server order id to entry source, filled by CreateOrderCallback and read by getSourceType,
     * which falls back to "other".
     */
    private HashMap<String, String> sourceByToken = new HashMap<>();
    /**
     * Server order id to store type, filled by CreateOrderCallback and read by getFromType, which
     * falls back to "whole_store".
     */
    private HashMap<String, String> fromByToken = new HashMap<>();
    /**
     * Per-feature-type product lists with Play details attached; loadProducts answers from here
     * for types already present, and applyProductDetails replaces the list of each type it
     * touches.
     */
    private SparseArray<ArrayList<BillingProduct>> productsByFeatureType = new SparseArray<>();
    /**
     * Tasks waiting for the connection; null when none are queued, created on first need and
     * detached before being run or failed.
     */
    private ArrayList<CallbackTask> pendingTasks;
    /**
     * Entry source and store type of the purchase last started; set by purchase and
     * PurchaseFlowCallback, read for stats in purchaseListener and as first choice for source and
     * from in restoreSubscriptions.
     */
    private String enterSource;
    private String from;
    /**
     * Product of the purchase last started, used for failure stats and filled from vipProductsById
     * in validateReceipt2 when still null.
     */
    private BillingProduct pendingProduct;
    /**
     * Cached user id; 0 means not loaded yet, so getUserId and getUserIdSuffix read it again until
     * a nonzero id comes back.
     */
    private int userId;
    /**
     * ProductDetails of the flow last launched, passed to onPurchaseCanceled; cleared at the start
     * of every launch and in release.
     */
    private ProductDetails productDetails;

    /**
     * Subscription products from VcpDetailsCallback keyed by store product id; a Play update for
     * any of them goes to restoreSubscriptions, and an entry is removed once validateReceipt2
     * succeeds for it.
     */
    private final HashMap<String, BillingProduct> vipProductsById = new HashMap<>();

    /**
     * Shared manager; set by createInstance and by every constructor call, cleared by release.
     */
    private static BillingManager instance;

    /**
     * Null before the first manager is built and after release.
     */
    public static BillingManager getInstance() {
        return instance;
    }

    /**
     * Builds a new manager, which connects its own BillingClient; the constructor already stores
     * it as the shared instance.
     */
    public static BillingManager createInstance() {
        instance = new BillingManager();
        return instance;
    }

    /**
     * Order matters here: the user id is cached first, then the client is built from the
     * application context and its first connection and restore queries are queued.
     */
    public BillingManager() {
        super();

        // Called for its side effect of filling the userId cache; the returned value is not
        // needed.
        getUserId();

        Context applicationContext = AppManager.getContext();
        initBillingClient(applicationContext);
        instance = this;
    }

    /**
     * Asks the server for the subscription catalog; VcpDetailsCallback stores the products and
     * queries Play, and VcpProductsCallback answers the callback with a SubscriptionDetails or an
     * error.
     */
    public void fetchVcpDetails(ResultCallback2<SubscriptionDetails> callback) {
        //获取商品票据
        HSeriesApiEndpointClient.getApiService()
                .getVCPAllDetails()
                .enqueue(new VcpDetailsCallback(this, callback));
    }

    /**
     * Receives the outcome of every billing flow. OK results either hand the batch to the listener
     * or, when it holds a known subscription product, switch to restoreSubscriptions; cancel and
     * other codes notify the listener and log failure stats when pendingProduct is set, for
     * cancels only when a listener exists.
     */
    private final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            switch (responseCode) {
                case BillingClient.BillingResponseCode.OK:
                    if (null != vipProductsById && null != purchases && !purchases.isEmpty()) {
                        for (Purchase purchase : purchases) {
                            // Only the first product of each purchase is checked against the
                            // subscription map.
                            String productId = purchase.getProducts().get(0);
                            BillingProduct product = vipProductsById.get(productId);
                            if (null != product) {
                                // restoreSubscriptions queries Play again for every subscription
                                // instead of using this list, and the return means the listener
                                // gets nothing for this batch, including any in-app purchases in
                                // it.
                                restoreSubscriptions();
                                return;
                            }
                        }
                    }
                    if (listener != null) {
                        listener.onPurchasesListed(true, purchases);
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    if (listener != null) {
                        // productDetails was set by the last launch and is null if that launch
                        // returned early.
                        listener.onPurchaseCanceled(productDetails);

                        if (null != pendingProduct) {
                            PayStats.logPayFailedStoreNoType(
                                    enterSource,
                                    pendingProduct.getProductId(),
                                    pendingProduct.getApiPrice(),
                                    null,
                                    String.valueOf(billingResult.getResponseCode()),
                                    from);
                        }
                    }
                    break;
                // Any other response code; its stats go through logPayFailedStore rather than the
                // no-type variant used for cancels.
                default:
                    if (Logger2.isDebug()) {
                        Logger2.log(TAG,
                                "Purchase error: " + describeBillingResult(billingResult));
                    }
                    if (listener != null) {
                        listener.onPurchaseError(billingResult);
                    }
                    if (null != pendingProduct) {
                        PayStats.logPayFailedStore(
                                enterSource,
                                pendingProduct.getProductId(),
                                pendingProduct.getApiPrice(),
                                null,
                                String.valueOf(billingResult.getResponseCode()),
                                from);
                    }
                    break;
            }
        }
    };

    /**
     * True once the billing client exists and is connected to Google Play.
     *
     * @return availability
     */
    public boolean isReady() {
        return billingClient != null
                && connectionState == BillingClient.ConnectionState.CONNECTED;
    }

    private int getUserId() {
        if (userId == 0) {
            userId = CurrentUserManager.getInstance().getUserId();
        }
        return userId;
    }

    /**
     * Returns early when a client already exists. The three calls at the end run while the client
     * is still unconnected, so runWhenReady starts the connection and the two queries queue
     * themselves to run once setup finishes.
     */
    private void initBillingClient(Context applicationContext) {
        if (billingClient != null) {
            return;
        }
        billingClient =
                BillingClient.newBuilder(applicationContext)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().b().build())
                        .b()
                        .setListener(purchaseListener)
                        .build();

        // Begin setup, then check open orders and subscriptions.
        runWhenReady(null);
        // Checks in-app purchases with no callback to receive the result.
        queryLastOrders(false, null);
        // Picks up purchased subscriptions that were never acknowledged.
        restoreSubscriptions();
    }

    /**
     * Returns whether the state changed; no caller reads the result, so it acts as a plain setter.
     */
    private boolean setConnectionState(int newConnectionState) {
        if (connectionState == newConnectionState) {
            return false;
        }
        connectionState = newConnectionState;
        return true;
    }

    /**
     * Queries Play for subscription purchases and, for each one purchased but not yet
     * acknowledged, acknowledges it and reports it to the server with scene "store". Source and
     * from come from the in-memory values when both are set, else from the saved PayRecord when
     * its product matches, else "makeup" and an empty from.
     */
    private void restoreSubscriptions() {
        Logger2.log(TAG, "makeupSubs ");
        // Before the connection is up, re-runs itself once setup finishes; the queued task carries
        // no callback.
        if (!isReady()) {
            runWhenReady(new CallbackTask<List<Purchase>>(null) {
                @Override
                public void run() {
                    restoreSubscriptions();
                }
            });
            return;
        }
        QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        billingClient.queryPurchasesAsync(purchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (!list.isEmpty()) {
                        Logger2.log(TAG, "onQueryPurchasesResponse " + list);
                        // Read once per response and shared by every purchase in the loop; null
                        // after a parse failure.
                        PayRecord subsPayInfo = loadSavedPayInfo();
                        for (Purchase purchase : list) {
                            // Already acknowledged purchases are skipped, so only unhandled ones
                            // are reported.
                            if (null != purchase && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                                Logger2.log(TAG, "makeupSubs ：" + "purchase = " + purchase);
                                String source;
                                String from;
                                // Example: enterSource "shop" with from "whole_store" wins over
                                // any saved record, but an empty from sends the lookup on to the
                                // record.
                                if (!TextUtils.isEmpty(enterSource) && !TextUtils.isEmpty(BillingManager.this.from)) {
                                    source = enterSource;
                                    from = BillingManager.this.from;
                                } else if (null != subsPayInfo && purchase.getProducts().get(0).equals(subsPayInfo.getProductId())) {
                                    source = subsPayInfo.getEnterSource();
                                    from = subsPayInfo.getFrom();
                                } else {
                                    // 然后才设置兜底信息
                                    source = "makeup";
                                    from = "";
                                }
                                // Acknowledgment does not wait for its result; the server report
                                // is sent right after.
                                acknowledgePurchase(purchase);

                                validateReceipt2(purchase, "store", source, from);
                            }
                        }
                    }
                } else {
                    Logger2.log(TAG, "makeupSubs ：" + "Fail to BillingResponseCode: " + describeBillingResult(billingResult));
                }
            }
        });
    }

    /**
     * Reads the PayRecord that launchBillingFlow saves as JSON after a successful launch. On a
     * parse error the raw value is reported to Crashlytics, the key is removed so the bad value is
     * not read again, and null is returned.
     */
    private PayRecord loadSavedPayInfo() {
        try {
            return JsonUtils.fromJson(SharedPrefs.getInstance().getString("SAVED_SUBS_PAY_INFO"), PayRecord.class);
        } catch (Exception e) {
            String msg = "restore subs record fail : SAVED_SUBS_PAY_INFO = " + SharedPrefs.getInstance().getString("SAVED_SUBS_PAY_INFO");
            FirebaseCrashlytics.getInstance().recordException(new Throwable(msg, e));
            Logger2.log(TAG, msg);
            SharedPrefs.getInstance().remove("SAVED_SUBS_PAY_INFO");
            return null;
        }
    }

    /**
     * Resends every order left in SaveOrderStore, then queries in-app purchases and passes a
     * non-empty list to the listener with fromUpdate false. The callback is handed only to the
     * queued task used while the connection is not ready.
     */
    private void restorePurchases(final ResultCallback2<String> callback) {
        if (!isReady()) {
            runWhenReady(new CallbackTask<String>(callback) {
                @Override
                public void run() {
                    restorePurchases(callback);
                }
            });
            return;
        }

        // 再寻找本地未回传已消耗的订单
        List<PurchaseOrder> orders = SaveOrderStore.getInstance().loadAll();
        // Each stored order stays until finishOrder succeeds or the server answers with one of its
        // listed error codes, so it is sent again on later calls.
        if (!CollectionUtils2.isEmpty(orders)) {
            for (PurchaseOrder order : orders) {
                finishOrder(order);
            }
        }

        // 最后检查IAB的订单
        queryPurchases(false, new ResultCallback2<List<Purchase>>() {
            @Override
            public void onResult(List<Purchase> result) {
                if (listener != null && result != null && result.size() > 0) {
                    listener.onPurchasesListed(false, result);
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * 获取消耗品列表并自动恢复消耗品
     */
    public void loadProductsFiltered(final boolean restore, final boolean subscription, boolean allProduct,
                                     final ResultCallback2<SparseArray<ArrayList<BillingProduct>>> callback, int... featureTypes) {

        // Comma-separated feature types to request from the server; for example types 3 and 11
        // give "3,11".
        StringBuilder types = new StringBuilder();

        //是否请求全部本地信息
        if (allProduct) {
            // With allProduct every requested type is sent, cached or not, so the server reply
            // refreshes them all.
            for (int type : featureTypes) {
                if (types.length() == 0) {
                    types.append(type);
                } else {
                    types.append(",").append(type);
                }
            }
        } else {
            // Otherwise cached types are collected and only missing ones requested; with type 3
            // cached and {3, 11} asked, only "11" is sent, and the later answer is the whole
            // per-type cache rather than this subset.
            SparseArray<ArrayList<BillingProduct>> cachedProducts = new SparseArray<>();
            for (int type : featureTypes) {
                ArrayList<BillingProduct> products = productsByFeatureType.get(type);
                if (products == null) {
                    if (types.length() == 0) {
                        types.append(type);
                    } else {
                        types.append(",").append(type);
                    }
                } else {
                    cachedProducts.put(type, products);
                }
            }
            // Every type was cached, or none was asked for, so the callback is answered at once
            // and no request is made.
            if (TextUtils.isEmpty(types.toString())) {
                if (callback != null) {
                    callback.onResult(cachedProducts);
                }
                return;
            }
        }

        // GoodsProductsCallback stores the products, optionally restores purchases, then queries
        // Play details.
        ApiEndpointClient.getApiService().getProducts(types.toString()).enqueue(new GoodsProductsCallback(this, restore, subscription, callback));
    }

    /**
     * 获取消耗品列表
     */
    public void getProducts2(final boolean subscription, final ResultCallback2<SparseArray<ArrayList<BillingProduct>>> callback, int... featureTypes) {
        // Same as loadProducts with restore off.
        loadProducts(false, subscription, callback, featureTypes);
    }

    /**
     * 获取消耗品列表并自动恢复消耗品
     */
    public void loadProducts(final boolean restore, final boolean subscription, final ResultCallback2<SparseArray<ArrayList<BillingProduct>>> callback, int... featureTypes) {
        // Same cache check as loadProductsFiltered without its allProduct option; an empty
        // featureTypes answers with an empty SparseArray at once.
        StringBuilder types = new StringBuilder();
        SparseArray<ArrayList<BillingProduct>> cachedProducts = new SparseArray<>();
        for (int type : featureTypes) {
            ArrayList<BillingProduct> products = productsByFeatureType.get(type);
            if (products == null) {
                if (types.length() == 0) {
                    types.append(type);
                } else {
                    types.append(",").append(type);
                }
            } else {
                cachedProducts.put(type, products);
            }
        }
        if (TextUtils.isEmpty(types.toString())) {
            if (callback != null) {
                callback.onResult(cachedProducts);
            }
            return;
        }
        // ProductsCallback continues the same way as GoodsProductsCallback.
        ApiEndpointClient.getApiService().getProducts(types.toString()).enqueue(new ProductsCallback(this, restore, subscription, callback));
    }

    /**
     * Queries Google Play for the details of the given products; the result is
     * delivered on the main thread.
     */
    public void queryProductDetails(boolean subscription, List<String> productIds, ResultCallback2<List<ProductDetailsWrapper>> callback) {
        // Until connected, the whole query is queued and repeated once setup finishes.
        if (!isReady()) {
            runWhenReady(new CallbackTask<List<ProductDetailsWrapper>>(callback) {
                @Override
                public void run() {
                    queryProductDetails(subscription, productIds, callback);
                }
            });
            return;
        }

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(productIds)) {
            for (String productId : productIds) {
                QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(subscription ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP);
                products.add(builder.build());
            }
        }
        QueryProductDetailsParams detailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();

        billingClient.queryProductDetailsAsync(detailsParams, (billingResult, productDetailsResult) -> {
            // The success path calls callback directly, so callback must not be null there; errors
            // go through notifyError.
            ThreadUtils.runOnMainThread(() -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    List<ProductDetailsWrapper> results = new ArrayList<>();
                    // An empty or null details list still reaches onResult as an empty list.
                    if (!CollectionUtils2.isEmpty(productDetailsResult.getProductDetailsList())) {
                        for (ProductDetails details : productDetailsResult.getProductDetailsList()) {
                            ProductDetailsWrapper productDetailsWrapper = new ProductDetailsWrapper();
                            productDetailsWrapper.setProductDetails(details);
                            results.add(productDetailsWrapper);
                        }
                    }
                    callback.onResult(results);
                } else {
                    notifyError(callback, new IllegalStateException("Get goods list fail for: " + describeBillingResult(billingResult)));
                }
            });
        });
    }

    /**
     * Queues the task, if any, and starts a connection unless one is already in progress; without
     * a client the task fails at once with ProcessingException. When setup finishes every queued
     * task runs, and a disconnect fails them all.
     */
    private void runWhenReady(final CallbackTask task) {

        if (billingClient == null) {
            if (task != null) {
                task.notifyFail(new ProcessingException());
            }
            return;
        }

        // A null task, as passed by initBillingClient, only starts the connection.
        if (task != null) {
            if (null == pendingTasks) {
                pendingTasks = new ArrayList<>(2);
            }
            pendingTasks.add(task);
        }

        // Tasks added during an attempt wait for that attempt's outcome instead of opening another
        // connection.
        if (connectionState == BillingClient.ConnectionState.CONNECTING) {
            return;
        }
        setConnectionState(BillingClient.ConnectionState.CONNECTING);
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                setConnectionState(BillingClient.ConnectionState.CONNECTED);
                runPendingTasks();
            }

            @Override
            public void onBillingServiceDisconnected() {
                setConnectionState(BillingClient.ConnectionState.DISCONNECTED);
                failPendingTasks();
            }
        });
    }

    /**
     * The list is detached before running so a task that queues itself again through runWhenReady
     * adds to a fresh list rather than the one being iterated.
     */
    private void runPendingTasks() {
        if (null == pendingTasks) {
            return;
        }
        final ArrayList<CallbackTask> tasks = pendingTasks;
        pendingTasks = null;
        int count = tasks != null ? tasks.size() : 0;
        for (int i = 0; i < count; ++i) {
            CallbackTask task = tasks.get(i);
            task.run();
        }
        tasks.clear();
    }

    /**
     * Detaches the queue the same way and fails every task with one shared ProcessingException.
     */
    private void failPendingTasks() {
        if (null == pendingTasks) {
            return;
        }
        final ArrayList<CallbackTask> tasks = pendingTasks;
        pendingTasks = null;
        int count = tasks != null ? tasks.size() : 0;
        Exception ex = new ProcessingException();
        for (int i = 0; i < count; ++i) {
            CallbackTask task = tasks.get(i);
            task.notifyFail(ex);
        }
        tasks.clear();
    }

    /**
     * Queries purchases and delivers them if any is neither acknowledged nor in
     * purchase state 4. Subscription queries deliver nothing.
     */
    private void queryLastOrders(final boolean checkSubscriptions, final ResultCallback2<List<Purchase>> callback) {
        if (!isReady()) {
            runWhenReady(new CallbackTask<List<Purchase>>(callback) {
                @Override
                public void run() {
                    queryLastOrders(checkSubscriptions, callback);
                }
            });
            return;
        }
        // Subscription queries stop at the OK check below without notifying the callback.
        String skuType = checkSubscriptions ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType(skuType).build();
        billingClient.queryPurchasesAsync(purchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if (checkSubscriptions) {
                        return;
                    } else {
                        if (null != list && list.size() > 0) {
                            List<Purchase> oldPurchases = new ArrayList<>();
                            for (Purchase purchase : list) {
                                String purchaseData = purchase.getOriginalJson();
                                try {
                                    // Reads fields from the purchase's raw JSON; a missing
                                    // purchaseState defaults to 4, so such entries are skipped
                                    // like acknowledged ones, and a parse error drops the entry.
                                    JSONObject purchaseRecord = new JSONObject(purchaseData);
                                    boolean acknowledged = purchaseRecord.optBoolean("acknowledged");
                                    int purchaseState = purchaseRecord.optInt("purchaseState", 4);
                                    if (purchaseState == 4 || acknowledged) {
                                        continue;
                                    }
                                    oldPurchases.add(purchase);
                                } catch (Exception e) {

                                }
                            }
                            if (oldPurchases.size() > 0) {
                                notifyResult(callback, list);
                                return;
                            }
                        }
                    }
                }
                // Reached when the query fails, or for in-app queries when the list is empty or
                // nothing survives the filter.
                notifyError(callback, new IllegalStateException("Fail to get last order for: " +
                        describeBillingResult(billingResult)));
            }
        });

    }

    //查询历史订单
    private void queryPurchases(boolean checkSubscriptions, ResultCallback2<List<Purchase>> callback) {
        if (!isReady()) {
            runWhenReady(new CallbackTask<List<Purchase>>(callback) {
                @Override
                public void run() {
                    queryPurchases(checkSubscriptions, callback);
                }
            });
            return;
        }
        // Unlike queryLastOrders, the whole list is delivered unfiltered, and an empty list counts
        // as success.
        String skuType = checkSubscriptions ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP;
        QueryPurchasesParams purchasesParams = QueryPurchasesParams.newBuilder().setProductType(skuType).build();
        billingClient.queryPurchasesAsync(purchasesParams, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    notifyResult(callback, list);
                } else {
                    notifyError(callback, new IllegalStateException("Fail to get orders for: " +
                            describeBillingResult(billingResult)));
                }
            }
        });

    }

    /**
     * Returns true when any purchase's first product equals productId or when SaveOrderStore holds
     * any order. It also resends every stored order and gives a non-empty purchase list to the
     * listener, so calling it has side effects even when the answer is false. Example: purchases
     * [p1] with productId p2 and an empty store give false, after the listener has seen [p1].
     */
    private boolean hasOutstandingOrder(List<Purchase> purchases, String productId) {
        boolean outstanding = false;
        for (int i = 0; i < purchases.size(); i++) {
            if (productId.equals(purchases.get(i).getProducts().get(0))) {
                outstanding = true;
            }
        }
        // 本地未回传的订单先回传
        List<PurchaseOrder> orders = SaveOrderStore.getInstance().loadAll();
        if (orders != null && orders.size() > 0) {
            for (PurchaseOrder order : orders) {
                finishOrder(order);
            }
            outstanding = true;
        }
        if (purchases.size() > 0) {
            BillingListener currentListener = listener;
            if (currentListener != null) {
                currentListener.onPurchasesListed(false, purchases);
            }
        }
        return outstanding;
    }

    /**
     * Returns true when any listed purchase is acknowledged or SaveOrderStore holds any order;
     * unlike hasOutstandingOrder it neither resends stored orders nor notifies the listener.
     */
    private boolean hasPendingOrder(List<Purchase> purchases, String productId) {
        boolean pending = false;
        for (int i = 0; i < purchases.size(); i++) {
            if (purchases.get(i).isAcknowledged()) {
                pending = true;
            }
        }
        List<PurchaseOrder> orders = SaveOrderStore.getInstance().loadAll();
        if (orders != null && orders.size() > 0) {
            return true;
        }
        return pending;
    }

    /**
     * Sends the purchase's raw JSON, scene and source and from params to the server. When the
     * reply has data it logs success, counts the payment, notifies the listener, drops the product
     * from vipProductsById, dismisses the dialog and clears the saved PayRecord; a reply without
     * data leaves all of that untouched.
     */
    private void validateReceipt2(Purchase purchase, String scene, String purchaseFrom, String from) {
        final String purchaseProductId = purchase.getProducts().get(0);
        SubscribeConfirmRequest request = new SubscribeConfirmRequest();
        SubscribeRequestParam subscribeRequestParam = new SubscribeRequestParam(purchaseFrom, from);
        request.setScene(scene);
        request.setPurchaseData(purchase.getOriginalJson());
        request.setParam(subscribeRequestParam);
        request.setProductId(purchaseProductId);
        HSeriesApiEndpointClient.getApiService()
                .validateReceipt(request)
                .enqueue(new Callback<HttpResponse<Object>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<Object>> call, Response<HttpResponse<Object>> response) {
                        if (ResponseChecks.hasData(response)) {
                            if (null == pendingProduct) {
                                // Falls back to the subscription product when no purchase was
                                // started in this session, such as during restoreSubscriptions.
                                pendingProduct = vipProductsById.get(purchaseProductId);
                            }
                            // Price is reported only when the pending product is the one
                            // purchased; for pending p1 and purchase p2 it is an empty string.
                            String price = null != pendingProduct && purchaseProductId.equals(pendingProduct.getProductId()) ? pendingProduct.getApiPrice() : "";
                            PayStats.logPaySucceedBackend(purchase.getProducts().get(0), price,
                                    purchaseFrom, pendingProduct,
                                    purchase.getOrderId(), BillingManager.this.from);

                            CurrentUserManager.getInstance().incrementPayCount();
                            if (listener != null) {
                                listener.onProductPurchased(pendingProduct, purchase.getOrderId());
                            }
                            if (null != vipProductsById) {
                                // After removal, later Play updates for this product go to the
                                // listener instead of restoreSubscriptions.
                                vipProductsById.remove(purchaseProductId);
                            }
                            DialogFactory.dismiss();
                            // Clears the record so a later restoreSubscriptions does not reuse
                            // this source and from.
                            SharedPrefs.getInstance().remove("SAVED_SUBS_PAY_INFO");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<Object>> call, Throwable t) {
                        DialogFactory.dismiss();
                    }
                });

    }

    /**
     * Resends a stored order to ordersFinish with auto_acknowledge. Success logs, counts the
     * payment, deletes the stored order and reports its type to onOrderFinished; the listed error
     * codes only delete it, and any other failure keeps it for the next resend.
     */
    @Deprecated
    private void finishOrder(PurchaseOrder order) {
        JsonObject body = order.toBody();
        body.addProperty("auto_acknowledge", true);
        ApiEndpointClient.getApiService().ordersFinish(body).enqueue(new ApiEndpointClient.MonkeyCallback<OrderFinishResponse>() {
            @Override
            public void onResponseSuccess(Call<OrderFinishResponse> call, OrderFinishResponse resultResponse) {
                PayStats.logPaySucceedBackend(
                        order.getSku(),
                        order.getPrice(),
                        order.getSorce(),
                        resultResponse.getData(),
                        order.getOrderId(),
                        order.getFrom());

                CurrentUserManager.getInstance().incrementPayCount();
                SaveOrderStore.getInstance().deleteOrder(order);
                if (listener != null) {
                    listener.onOrderFinished(order.getType());
                }
                DialogFactory.dismiss();
                LogUtils.d("MatchControlFragment  consume resultResponse : " + resultResponse);
            }

            @Override
            public void onResponseFail(Call<OrderFinishResponse> call, Throwable error) {
                if (error instanceof ResponseException) {
                    switch (((ResponseException) error).getErrorCode()) {
                        case 106101:
                        case 106102:
                        case 106103:
                        case 106105:
                        case 106106:
                        case 106108:
                        case 106109:
                        case 106110:
                            SaveOrderStore.getInstance().deleteOrder(order);
                            break;

                    }
                }
            }
        });
    }

    //将商品详情填充到对应的商品里
    private void applyProductDetails(List<ProductDetailsWrapper> productDetailsList, boolean subs) {
        //将商品信息填充到商品列表里
        SparseArray<ArrayList<BillingProduct>> productsByFeatureType = new SparseArray<>();
        HashMap<String, BillingProduct> pendingSubscriptions = new HashMap<>();
        BillingProduct product;
        // The local productsByFeatureType shadows the field; this loop only groups matched
        // products into fresh lists, and details whose id is not in the chosen map are skipped.
        for (ProductDetailsWrapper details : productDetailsList) {
            if (subs) {
                product = vipProductsById.get(details.getProductId());
            } else {
                // 非订阅正常
                product = productsById.get(details.getProductId());
            }
            if (null == product) {
                pendingSubscriptions.put(details.getProductId(), product);
                continue;
            }

            int featureType = product.getFeatureType();

            ArrayList<BillingProduct> productList = productsByFeatureType.get(featureType);
            if (null == productList) {
                productList = new ArrayList<>();
                productsByFeatureType.put(featureType, productList);
            }
            productList.add(product);
            // Attaches details to the shared BillingProduct instance, so every holder of it sees
            // them.
            product.setProductDetails(details);

            pendingSubscriptions.put(details.getProductId(), product);
        }

        // Only types with at least one matched product are written back: each list is sorted by
        // BillingProduct's natural order and replaces the cached list for its type. Example: with
        // types 3 and 11 cached and details matching only type 11 products, list 11 is replaced
        // and list 3 kept.
        int length = productsByFeatureType.size();
        for (int i = 0; i < length; ++i) {
            int featureType = productsByFeatureType.keyAt(i);
            ArrayList<BillingProduct> productList = productsByFeatureType.get(featureType);
            if (null != productList) {
                Collections.sort(productList);
                this.productsByFeatureType.put(featureType, productList);
            }
        }
    }

    /**
     * Launch billing flow for product or subscription.
     */
    private void launchPurchase(final Activity activity, final ResultCallback2<BillingProduct> callback, final BillingProduct product, String source, String orderId, final String from) {
        // The WeakReference lets a launch queued for the connection run without holding the
        // activity; if it is gone by then, nothing is launched.
        launchBillingFlow(new WeakReference<>(activity), callback, product, source, orderId, from);
    }

    //跳转应用
    private void launchBillingFlow(final WeakReference<Activity> activityReference, final ResultCallback2<BillingProduct> callback, final BillingProduct product, final String source, final String orderId, final String from) {
        // Cleared first so a launch that returns early leaves no details from an earlier flow for
        // onPurchaseCanceled.
        productDetails = null;
        if (!isReady()) {
            runWhenReady(new CallbackTask<BillingProduct>(callback) {
                @Override
                public void run() {
                    launchBillingFlow(activityReference, callback, product, source, orderId, from);
                }
            });
            return;
        }

        Activity activity = activityReference.get();
        ProductDetails productDetails = product.getProductDetails();

        // A missing activity or missing Play details ends the attempt without notifying the
        // callback.
        if (null == activity || null == productDetails) {
            return;
        }

        String accountId = String.valueOf(CurrentUserManager.getInstance().getUserId());

        // The account id is the current user id and the profile id carries the server order id or
        // transaction token passed in.
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setObfuscatedAccountId(accountId).setObfuscatedProfileId(orderId);
        BillingFlowParams.ProductDetailsParams.Builder productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
        // Uses only the first subscription offer's token; in-app products have no offer list, so
        // no token is set.
        if (productDetails.getSubscriptionOfferDetails() != null && productDetails.getSubscriptionOfferDetails().get(0) != null
                && !TextUtils.isEmpty(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())) {
            productDetailsParams.setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }
        ImmutableList<BillingFlowParams.ProductDetailsParams> paramsList = ImmutableList.of(productDetailsParams.build());
        builder.setProductDetailsParamsList(paramsList);

        BillingFlowParams params = builder.build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);

        // Kept after the launch call so a later cancel can report which product it was.
        this.productDetails = productDetails;

        if (null != billingResult) {
            // OK only means the Play flow started; the payment result arrives in purchaseListener.
            // The PayRecord saved here lets restoreSubscriptions recover source and from later.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                PayRecord payRecord = new PayRecord(product.getProductId(), source, from);
                SharedPrefs.getInstance().putString("SAVED_SUBS_PAY_INFO", JsonUtils.toJson(payRecord));
                notifyResult(callback, product);
            } else {
                // Play refused to start the flow, so the failure is logged, the dialog dismissed
                // and the callback failed.
                PayStats.logPayFailedStoreNoType(source,
                        product.getProductId(),
                        product.getApiPrice(),
                        null,
                        String.valueOf(billingResult.getResponseCode()),
                        from);
                DialogFactory.dismiss();
                notifyError(callback, new IllegalStateException("Fail to purchase goods due to: " + describeBillingResult(billingResult)));
            }
        } else {
            DialogFactory.dismiss();
            notifyError(callback, new IllegalStateException("Fail to purchase goods: " + productDetails));
        }
    }

    /**
     * Checks open orders, creates an order on the server and launches the purchase.
     */
    public void queryAndPurchase(final boolean subscription, final Activity activity, final BillingProduct product, final String source, final String from, final ResultCallback2<BillingProduct> callback) {
        // PurchaseFlowCallback checks the returned purchases for open orders and then creates a
        // server order, whose callback launches the flow.
        queryPurchases(subscription, new PurchaseFlowCallback(this, product, source, from, subscription, callback, activity));
    }


    /**
     * Queries subscription purchases and, whatever they are, records pending product, source and a
     * fixed from of "whole_store" before asking the server for a transaction token. A failed query
     * reports the error and dismisses the dialog.
     */
    public void purchase(final Activity activity, final BillingProduct product, final String source, final ResultCallback2<BillingProduct> callback) {
        queryPurchases(true, new ResultCallback2<List<Purchase>>() {

            @Override
            public void onResult(List<Purchase> result) {
                pendingProduct = product;
                enterSource = source;
                from = "whole_store";
                startTransaction2(activity, product, source, from, callback);
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
                DialogFactory.dismiss();
            }
        });
    }


    /**
     * Asks the server to open a transaction for the product; the returned token becomes the
     * profile id of the billing flow.
     */
    private void startTransaction2(final Activity activity, final BillingProduct product, String source, final String from, ResultCallback2<BillingProduct> callback) {
        CreatePurchaseRequest request = new CreatePurchaseRequest();
        request.setProductId(product.getProductId());
        HSeriesApiEndpointClient.getApiService().startTransaction(request)
                .enqueue(new Callback<HttpResponse<CreatePurchaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<CreatePurchaseResponse>> call, Response<HttpResponse<CreatePurchaseResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            String token = response.body().getData().getToken();
                            // A product without Play details borrows them from the subscription
                            // product with the same id, when that one has them.
                            if (product.getProductDetails() == null) {
                                BillingProduct billingProduct = vipProductsById.get(product.getProductId());
                                if (null != billingProduct && null != billingProduct.getProductDetails()) {
                                    product.setProductDetails(billingProduct.getProductDetails());
                                }
                            }
                            launchPurchase(activity, callback, product, source, token, from);
                            PayStats.logPayRequestOrder(product.getProductId(), true, null, product.getApiPrice(), source, null, from);
                        } else {
                            if (response.body() != null) {
                                // A result of 16 shows the pay-control dialog; every failure is
                                // logged with the server result or the HTTP message.
                                if (response.body().getResult() == 16) {
                                    LocationHelper.getInstance().showPayControlDialog();
                                }
                                PayStats.logPayRequestOrder(product.getProductId(), false, String.valueOf(response.body().getResult()), product.getApiPrice(), source, null, from);
                            } else {
                                PayStats.logPayRequestOrder(product.getProductId(), false, response.message(), product.getApiPrice(), source, null, from);
                                DialogFactory.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<CreatePurchaseResponse>> call, Throwable t) {
                        PayStats.logPayRequestOrder(product.getProductId(), false, t.getMessage(), product.getApiPrice(), source, null, from);
                        DialogFactory.dismiss();
                        if (callback != null) {
                            callback.onError(t);
                        }
                    }
                });
    }

    /**
     * Reports the supplied purchases to the server. Interested parties are notified
     * through {@link BillingListener#onProductPurchased(BillingProduct, String)} when
     * an order has been finished.
     */
    public void consumeOrders(final boolean isSubs, final List<Purchase> purchases, final ResultCallback2<OrderFinishResponse> callback) {

        // Finds a server order id for each purchase, in order: sourceByOrderId by Play order id,
        // orderIdsByProduct by product id, then SharedPrefs under product id plus user suffix. If
        // all are empty it asks the server to create one and continues that purchase
        // asynchronously; otherwise it goes straight to processPurchase. Example: product p1 for
        // user 42 reads key "p1@42".
        if (!CollectionUtils2.isEmpty(purchases)) {
            for (final Purchase purchase : purchases) {
                String orderId = sourceByOrderId.get(purchase.getOrderId());
                if (TextUtils.isEmpty(orderId)) {
                    // 再查看本地订单信息
                    orderId = orderIdsByProduct.get(purchase.getProducts().get(0));
                    if (TextUtils.isEmpty(orderId)) {
                        // 仍然没有本地订单信息 读缓存的订单信息
                        orderId = SharedPrefs.getInstance().getString(purchase.getProducts().get(0) + getUserIdSuffix());
                        // 本地也没有订单信息 先请求服务器 生成订单号
                        if (TextUtils.isEmpty(orderId)) {
                            BillingProduct product = productsById.get(purchase.getProducts().get(0));
                            // A known product is sent by its server id, an unknown one by its
                            // store product id so the server can create the order.
                            ProductPurchaseRequest request = new ProductPurchaseRequest();
                            if (null == product) {
                                //回传给服务端商品id 后台创建订单
                                request.setStoreProductId(purchase.getProducts().get(0));
                            } else {
                                request.setProductId(product.getId());
                            }

                            Logger2.log(TAG, "consume");
                            ApiEndpointClient.getApiService().createOrdersV3(request).enqueue(new ApiEndpointClient.MonkeyCallback<OrderProductResponse>() {
                                @Override
                                public void onResponseSuccess(Call<OrderProductResponse> call, OrderProductResponse resultResponse) {
                                    // The new order id is cached in SharedPrefs, its subscription
                                    // flag under the order id itself, and in orderIdsByProduct, so
                                    // a retry finds it without a new request.
                                    SharedPrefs.getInstance().putString(purchase.getProducts().get(0) + getUserIdSuffix(), resultResponse.getOrderId());

                                    SharedPrefs.getInstance().putBoolean(resultResponse.getOrderId(), resultResponse.isSub());
                                    orderIdsByProduct.put(purchase.getProducts().get(0), resultResponse.getOrderId());
                                    //重新去完成订单
                                    processPurchase(purchase, resultResponse.getOrderId(), resultResponse.isSub(), callback);
                                }

                                @Override
                                public void onResponseFail(Call<OrderProductResponse> call, Throwable error) {
                                    if (error instanceof ResponseException) {
                                        // Error 106113 shows the pay-control dialog.
                                        if (((ResponseException) error).getErrorCode() == 106113) {
                                            LocationHelper.getInstance().showPayControlDialog();
                                        }
                                    }
                                }
                            });
                            continue;
                        }
                    }
                }
                // The subscription flag comes from SharedPrefs under the order id, as written when
                // the order was created.
                processPurchase(purchase, orderId, SharedPrefs.getInstance().getBoolean(orderId), callback);
            }
        }
    }

    /**
     * Records the Play order to server order pair so later consumeOrders calls find it first,
     * resolves source and from with their fallbacks, and reports only purchases in PURCHASED
     * state; pending and other states stop here.
     */
    private void processPurchase(final Purchase purchase, String productUUID, boolean isSubs, final ResultCallback2<OrderFinishResponse> callback) {
        sourceByOrderId.put(purchase.getOrderId(), productUUID);
        final String source = getSourceType(productUUID);
        final String from = getFromType(productUUID);
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            //Google Play已经扣款，需要回传给服务端进行消耗
            final BillingProduct product = productsById.get(purchase.getProducts().get(0));
            // Without a known product the caller's isSubs decides the order type; a known
            // product's own flag overrides it.
            if (null == product) {
                //走到这里，说明productsById不存在此订单，可能性在于：
                //1.上次请求后台更新产品信息错误，导致现在这个订单没有对应产品信息
                //2.非本项目的订单【前端对应的商品信息为空说明根本就不是自己的商品】
                reportOrder(purchase, productUUID, callback, source, isSubs, from);
                return;
            }
            reportOrder(purchase, productUUID, callback, source, product.isSub(), from);
        }
    }

    /**
     * Builds the ordersFinish body and a matching PurchaseOrder, then acknowledges or consumes the
     * purchase. On success the order is stored before the finish request, so a failed request
     * leaves it for finishOrder to resend; on failure the finish request still goes out but
     * nothing is stored.
     */
    private void reportOrder(final Purchase purchase, final String productUUID, final ResultCallback2<OrderFinishResponse> callback,
                             final String source, final boolean isSub, final String from) {
        final JsonObject body = new JsonObject();
        body.addProperty("order_id", productUUID);
        body.addProperty("token", purchase.getPurchaseToken());
        body.addProperty("store_product_id", purchase.getProducts().get(0));
        // Order type 2 for subscriptions and 1 for in-app purchases, both in the body and in the
        // stored order.
        body.addProperty("order_type", isSub ? 2 : 1);
        body.addProperty("source", source);
        body.addProperty("store_type", from);
        body.addProperty("auto_acknowledge", true);

        // 生成数据库订单
        final PurchaseOrder order = new PurchaseOrder();
        order.setSku(purchase.getProducts().get(0));
        order.setOrderId(productUUID);
        order.setPlayOrderId(purchase.getOrderId());
        order.setToken(purchase.getPurchaseToken());
        order.setOrderType(isSub ? 2 : 1);
        // 加入购买价格
        final BillingProduct product = productsById.get(purchase.getProducts().get(0));
        // Price and feature type come from the known product; an unknown subscription gets type
        // 10, and an unknown in-app purchase gets neither a type nor a price set.
        if (null != product) {
            order.setPrice(product.getApiPrice());
            order.setType(product.getFeatureType());
        } else {
            if (isSub) {
                order.setType(10);
            }
        }
        order.setSorce(source);
        order.setFrom(from);
        final String price = order.getPrice();
        acknowledgeOrConsume(purchase, productUUID, isSub, new ResultCallback2<Purchase>() {

            @Override
            public void onResult(Purchase result) {
                PayStats.logPaySucceedStore(
                        result.getProducts().get(0),
                        price,
                        source,
                        result.getOrderId(),
                        from);
                // Orders without a server order id are not stored.
                if (null != order && !TextUtils.isEmpty(order.getOrderId())) {
                    SaveOrderStore.getInstance().insertOrder(order);
                }
                // 无论是否成功，都必须上报
                requestOrderFinish(result, body, price, source, callback, order, product, from);

            }

            @Override
            public void onError(Throwable error) {
                PayStats.logPayConversionFailed(source, purchase.getProducts().get(0), price, purchase.getOrderId(), error.getMessage());
                // 无论是否成功，都必须上报
                requestOrderFinish(purchase, body, price, source, callback, order, product, from);
            }
        });
    }

    /**
     * Posts the finish body. Success logs, counts the payment, answers callback and listener with
     * the product the server returns, deletes the stored order and blanks the cached order id so
     * the next purchase of this product creates a new order. The listed error codes do the same
     * cleanup without the success effects; every failure reaches the callback.
     */
    private void requestOrderFinish(final Purchase purchase, JsonObject body, final String price, final String source, final ResultCallback2<OrderFinishResponse> callback,
                                    final PurchaseOrder order, final BillingProduct product, final String from) {
        ApiEndpointClient.getApiService().ordersFinish(body).enqueue(new ApiEndpointClient.MonkeyCallback<OrderFinishResponse>() {
            @Override
            public void onResponseSuccess(Call<OrderFinishResponse> call, OrderFinishResponse resultResponse) {
                PayStats.logPaySucceedBackend(
                        purchase.getProducts().get(0),
                        price,
                        source,
                        resultResponse.getData(),
                        purchase.getOrderId(),
                        from);

                CurrentUserManager.getInstance().incrementPayCount();
                if (callback != null) {
                    callback.onResult(resultResponse);
                }
                if (listener != null) {
                    listener.onProductPurchased(resultResponse.getData(), order.getOrderId());
                }
                DialogFactory.dismiss();
                SaveOrderStore.getInstance().deleteOrder(order);
                // consumeOrders treats the empty string as absent.
                SharedPrefs.getInstance().putString(purchase.getProducts().get(0) + getUserIdSuffix(), "");
                LogUtils.d("MatchControlFragment  consume resultResponse : " + resultResponse);
            }

            @Override
            public void onResponseFail(Call<OrderFinishResponse> call, Throwable error) {
                LogUtils.d("MatchControlFragment  consume onResponseFail error : " + error, error);
                if (error instanceof ResponseException) {
                    switch (((ResponseException) error).getErrorCode()) {
                        case 106101:
                        case 106102:
                        case 106103:
                        case 106105:
                        case 106106:
                        case 106108:
                        case 106109:
                        case 106110:
                            SharedPrefs.getInstance().putString(purchase.getProducts().get(0) + getUserIdSuffix(), "");
                            SaveOrderStore.getInstance().deleteOrder(order);
                            break;

                    }
                }
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Acknowledges without waiting for or checking the result, and marks the first purchase at
     * once.
     */
    private void acknowledgePurchase(Purchase purchase) {
        Logger2.log(TAG, "acknowledgePurchase : " + purchase.toString());
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
        });

        //记录用户首次充值成功时间
        recordFirstPurchase();
    }

    /**
     * Consumes in-app purchases and acknowledges subscriptions, reporting the purchase on success.
     * An already acknowledged purchase succeeds at once without any Play call; before the
     * connection is up the call is queued and repeated.
     */
    private void acknowledgeOrConsume(final Purchase purchase, final String productUUID, final boolean isSubs, final ResultCallback2<Purchase> callback) {
        if (purchase.isAcknowledged()) {
            notifyResult(callback, purchase);
            return;
        }
        if (!isReady()) {
            runWhenReady(new CallbackTask<Purchase>(callback) {
                @Override
                public void run() {
                    acknowledgeOrConsume(purchase, productUUID, isSubs, callback);
                }
            });
            return;
        }
        // In Play Billing consuming also acknowledges an in-app purchase, so no separate
        // acknowledge is sent for it.
        if (!isSubs) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.consumeAsync(consumeParams, (billingResult, outToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    notifyResult(callback, purchase);
                } else {
                    notifyError(callback, new IllegalStateException("Consume goods fail： " +
                            describeBillingResult(billingResult)));
                }
            });
        } else {
            JsonObject developerPayload = new JsonObject();
            if (TextUtils.isEmpty(productUUID)) return;
            developerPayload.addProperty("oid", productUUID);
            developerPayload.addProperty("uid", CurrentUserManager.getInstance().getUserId());
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    notifyResult(callback, purchase);
                } else {
                    notifyError(callback, new IllegalStateException("Acknowledge goods fail: " +
                            describeBillingResult(billingResult)));
                }
            });
        }

        //记录用户首次充值成功时间
        recordFirstPurchase();
    }

    /**
     * Stores the first purchase time once per account: only when the user is not marked as paying
     * and the per-account flag still holds its default true, after which the flag is set to false.
     */
    private void recordFirstPurchase() {
        //记录用户首次充值成功时间
        if (!CurrentUserManager.getInstance().getCurrentUser().isMonkeyPay() && SharedPrefs.getInstance().getBooleanForAccountWithDefault("IS_FIRST_PURCHASE_SUCCESS", true)) {
            //如果第一次购买未完成，则标记购买完成
            SharedPrefs.getInstance().putLongForAccount("FIRST_PURCHASE_SUCCESS_TIME", TimeUtil.getCurrentTimeMillis());
            SharedPrefs.getInstance().putBooleanForAccount("IS_FIRST_PURCHASE_SUCCESS", false);
        }
    }

    /**
     * Clean up resources to avoid leakage. Should be invoked when owner activity goes
     * through destruction callbacks.
     */
    public void release() {
        // The shared instance is cleared first, even when no client exists. Product caches are
        // emptied and the client ended, while order maps and the listener are kept; afterwards
        // isReady is false and runWhenReady fails new tasks at once because the client is null.
        instance = null;
        if (billingClient == null) {
            return;
        }

        if (productsByFeatureType != null) {
            productsByFeatureType.clear();
        }
        if (productsById != null) {
            productsById.clear();
        }
        if (vipProductsById != null) {
            vipProductsById.clear();
        }
        setConnectionState(BillingClient.ConnectionState.DISCONNECTED);

        billingClient.endConnection();
        billingClient = null;
        productDetails = null;
    }

    /**
     * Exposes modest microstate info about communication with Google Play services
     */
    public interface BillingListener {


        /**
         * Purchases have been listed.
         *
         * @param fromUpdate Whether this event occurs in response to a purchase update.
         * @param purchases  Newly retrieved purchases.
         */
        void onPurchasesListed(boolean fromUpdate, List<Purchase> purchases);

        /**
         * Error occurred during purchase.
         *
         * @param responseCode Billing result of the failed purchase.
         */
        void onPurchaseError(BillingResult responseCode);

        /**
         * The user canceled the purchase.
         *
         * @param productDetails Details of the product being bought.
         */
        void onPurchaseCanceled(ProductDetails productDetails);

        /**
         * Notifies that goods have been bought server-side.
         *
         * @param product Product which has been bought.
         * @param orderId Order id
         */
        void onProductPurchased(BillingProduct product, String orderId);

        /**
         * A stored order has been finished.
         *
         * @param productFeatureType Feature type of the finished order.
         */
        void onOrderFinished(int productFeatureType);
    }

    /**
     * Attaches billing's listeners to caller.
     *
     * @param listener Listener that will receive microstate updates from Google Play services.
     */
    public BillingManager setListener(BillingListener listener) {
        // Replaces any earlier listener; returns this for chaining.
        this.listener = listener;
        return this;
    }

    /**
     * Server order id cached for the store product, or null.
     */
    public String getOrderIdForProduct(String productId) {
        HashMap<String, String> orderIds = orderIdsByProduct;
        if (orderIds == null) {
            return null;
        }
        return orderIds.get(productId);
    }

    /**
     * Keyed by server order id; a missing or empty entry gives "whole_store".
     */
    private String getFromType(String orderId) {
        String from = fromByToken.get(orderId);
        if (TextUtils.isEmpty(from)) {
            from = "whole_store";
        }
        return from;
    }

    /**
     * Keyed by server order id; a missing or empty entry gives "other".
     */
    private String getSourceType(String orderId) {
        String source = sourceByToken.get(orderId);
        if (TextUtils.isEmpty(source)) {
            source = "other";
        }
        return source;
    }

    /**
     * Formats code, sub-response code and debug message for logs and error text; for code 3 the
     * text starts "3  subResponseCode: ". Null gives an empty string.
     */
    private String describeBillingResult(BillingResult billingResult) {
        if (null == billingResult) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(billingResult.getResponseCode());
        builder.append("  subResponseCode: ").append(billingResult.getOnPurchasesUpdatedSubResponseCode());
        builder.append("  msg: ").append(billingResult.getDebugMessage());

        return builder.toString();
    }

    private String getUserIdSuffix() {
        if (userId == 0) {
            userId = CurrentUserManager.getInstance().getUserId();
        }
        return "@" + userId;
    }

    /**
     * Answers 1 at once for a valid SVip or VIP privilege, then refreshes privileges from the
     * server; VipPrivilegeCallback saves them and checks subscription purchases. With no current
     * user it returns without answering.
     */
    public void checkVipPrivilege(final ResultCallback2<Integer> callback) {
        final CurrentUser mCurrentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (null == mCurrentUser) {
            return;
        }
        final VipPrivilege monkeySVip = mCurrentUser.getMonkeySVipPrivilege();
        if (null != monkeySVip && monkeySVip.isValid()) {
            callback.onResult(1);
        }
        final VipPrivilege monkeyVip = mCurrentUser.getMonkeyVipPrivilege();
        if (null != monkeyVip && monkeyVip.isValid()) {
            callback.onResult(1);
        }
        VipPrivilegeRepo.Companion.doRequest(new VipPrivilegeCallback(this, mCurrentUser, callback, monkeySVip, monkeyVip));
    }

    /**
     * Does nothing while the privilege is valid. Otherwise queries subscription purchases and, for
     * each acknowledged one whose developer payload JSON names the current user under uid, resends
     * an order built with its oid as order id through finishOrder.
     */
    public void consumeVipOrders(final VipPrivilege vipPrivilege) {
        if (null != vipPrivilege && vipPrivilege.isValid()) {
            return;
        }
        queryPurchases(true, new ResultCallback2<List<Purchase>>() {

            @Override
            public void onResult(List<Purchase> result) {
                if (null != result && result.size() > 0) {
                    for (Purchase purchase : result) {
                        // A purchase with a missing or malformed payload field throws and is
                        // skipped.
                        try {
                            if (purchase.isAcknowledged()) {
                                String rawJson = purchase.getDeveloperPayload();
                                if (TextUtils.isEmpty(rawJson)) {
                                    continue;
                                }
                                JsonParser jsonParser = new JsonParser();
                                JsonElement element = jsonParser.parse(rawJson);
                                if (element.isJsonObject()) {
                                    JsonObject jsonObject = element.getAsJsonObject();
                                    String productUUID = jsonObject.get("oid").getAsString();

                                    if (jsonObject.get("uid").getAsInt() == CurrentUserManager.getInstance().getUserId()) {
                                        if (purchase.isAcknowledged()) {
                                            final PurchaseOrder sorder = new PurchaseOrder();
                                            sorder.setSku(purchase.getProducts().get(0));
                                            sorder.setOrderId(productUUID);
                                            sorder.setPlayOrderId(purchase.getOrderId());
                                            sorder.setType(10);
                                            sorder.setToken(purchase.getPurchaseToken());
                                            sorder.setOrderType(2);
                                            finishOrder(sorder);
                                        }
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

    /**
     * Stops only for a non-null, invalid privilege; null or valid proceeds. Reports the first
     * product of the first purchased and acknowledged subscription, and nothing when there is
     * none.
     */
    public void fetchPurchasedProductId(final VipPrivilege vipPrivilege, final BaseGetObjectCallback<String> callback) {
        if (null != vipPrivilege && !vipPrivilege.isValid()) {
            return;
        }
        queryPurchases(true, new ResultCallback2<List<Purchase>>() {

            @Override
            public void onResult(List<Purchase> result) {
                if (null != result && result.size() > 0) {
                    for (Purchase purchase : result) {
                        try {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged()) {
                                // 找到第一个已购订单ID，结束循环
                                callback.onFetched(purchase.getProducts().get(0));
                                break;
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

    /**
     * The static bridges below give the sibling callback classes access to private fields and
     * methods; the maps they return are the live fields, so writes through them change this
     * manager's caches.
     */
    static void setPendingProduct(BillingManager manager, BillingProduct product) {
        manager.pendingProduct = product;
    }

    static void setEnterSource(BillingManager manager, String source) {
        manager.enterSource = source;
    }

    static void setFrom(BillingManager manager, String from) {
        manager.from = from;
    }

    static boolean hasOutstandingFor(BillingManager manager, List<Purchase> purchases, String productId) {
        return manager.hasOutstandingOrder(purchases, productId);
    }

    static boolean hasPendingFor(BillingManager manager, List<Purchase> purchases, String productId) {
        return manager.hasPendingOrder(purchases, productId);
    }

    static String getUserIdSuffixFor(BillingManager manager) {
        return manager.getUserIdSuffix();
    }

    static HashMap<String, String> getSourceByToken(BillingManager manager) {
        return manager.sourceByToken;
    }

    static HashMap<String, String> getFromByToken(BillingManager manager) {
        return manager.fromByToken;
    }

    static HashMap<String, String> getOrderIdsByProduct(BillingManager manager) {
        return manager.orderIdsByProduct;
    }

    static void startTransactionOn(BillingManager manager, Activity activity, ResultCallback2<BillingProduct> callback,
                                   BillingProduct product, String source, String orderId, String from) {
        manager.launchPurchase(activity, callback, product, source, orderId, from);
    }

    static HashMap<String, BillingProduct> getProductsById(BillingManager manager) {
        return manager.productsById;
    }

    static HashMap<String, BillingProduct> getVipProducts(BillingManager manager) {
        return manager.vipProductsById;
    }

    static void restorePurchasesFor(BillingManager manager, ResultCallback2<String> callback) {
        manager.restorePurchases(callback);
    }

    static void applyProductDetailsFor(BillingManager manager, List<ProductDetailsWrapper> productDetailsList, boolean subs) {
        manager.applyProductDetails(productDetailsList, subs);
    }

    static SparseArray<ArrayList<BillingProduct>> getProductsByFeatureType(BillingManager manager) {
        return manager.productsByFeatureType;
    }

    static void queryPurchasesFor(BillingManager manager, boolean checkSubscriptions, ResultCallback2<List<Purchase>> callback) {
        manager.queryPurchases(checkSubscriptions, callback);
    }

    static BillingListener getListener(BillingManager manager) {
        return manager.listener;
    }
}
