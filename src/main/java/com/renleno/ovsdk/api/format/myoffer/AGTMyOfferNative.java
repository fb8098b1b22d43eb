/*
 * Loads a native self-promoted offer ad for one placement, with at most one load started at a
 * time. load() checks and sets the loading flag under the inherited M_LOCK. If a load is already
 * running, it posts a LoadInProgressTask on the main thread. Otherwise it passes the loader,
 * application context, request and loadCallback to a MyOfferLoadTask in the background. The
 * callback is built around this instance, and getNativeAd and getExtraInfoMap read the nativeAd
 * and mCacheAd state.
 */
package com.renleno.ovsdk.api.format.myoffer;

import adinfo.AdInfoMapper;

import android.content.Context;

import task.TaskExecutor;

import com.renleno.ovsdk.api.AGTAdRequest;
import com.renleno.ovsdk.api.format.AGTNativeAd;
import com.renleno.ovsdk.api.format.AGTNativeLoadListener;
import com.renleno.core.MyOfferLoadTask;
import com.renleno.core.MyOfferAdLoader;
import com.renleno.core.BaseAdFormat;
import com.renleno.core.MyOfferNativeAd;

import cache.CachedAd;

import java.util.Map;

import callback.MyOfferNativeLoadCallback;
import callback.LoadInProgressTask;

public class AGTMyOfferNative extends BaseAdFormat {

    public final String placementId;
    public AGTNativeLoadListener listener;
    /**
     * Volatile so reads outside the lock see the latest value; load() writes it only while holding
     * M_LOCK.
     */
    public volatile boolean loading = false;
    public final MyOfferAdLoader adLoader;
    public MyOfferNativeAd nativeAd;
    public Context appContext;

    public AGTMyOfferNative(Context context, String placementId) {
        this.placementId = placementId;
        // A null context leaves appContext null, and that null is passed on to the load task.
        if (context != null) {
            this.appContext = context.getApplicationContext();
        }
        this.adLoader = new MyOfferAdLoader(0, placementId);
    }

    /**
     * Both static accessors return the same M_LOCK, so load and state changes share one monitor.
     */
    public static Object getLoadLock(AGTMyOfferNative myOfferNative) {
        return myOfferNative.M_LOCK;
    }

    public static Object getStateLock(AGTMyOfferNative myOfferNative) {
        return myOfferNative.M_LOCK;
    }

    public int getFormat() {
        return 0;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    public void setListener(AGTNativeLoadListener listener) {
        this.listener = listener;
    }

    public void load() {
        this.load(null);
    }

    public void load(AGTAdRequest request) {
        // Checking and setting the flag under one lock means two concurrent calls cannot both
        // start a load. The second caller is told on the main thread instead.
        synchronized (M_LOCK) {
            if (loading) {
                TaskExecutor.getInstance().runOnMainThread(new LoadInProgressTask(this));
                return;
            }
            this.loading = true;
        }
        // Copies are taken into locals before being handed to the background task.
        MyOfferAdLoader adLoader = this.adLoader;
        Context appContext = this.appContext;
        MyOfferNativeLoadCallback loadCallback = this.loadCallback;
        TaskExecutor.getInstance().runInBackground(new MyOfferLoadTask(adLoader, appContext, request, loadCallback));
    }

    @Override
    public void onDestroy() {
        this.listener = null;
    }

    /**
     * Instance initializers run before any constructor body, so this is set before load() can read
     * it.
     */
    public final MyOfferNativeLoadCallback loadCallback = new MyOfferNativeLoadCallback(this);

    public AGTNativeAd getNativeAd() {
        return this.nativeAd;
    }

    public Map<String, Object> getExtraInfoMap() {
        // Read into a local so the null check and the mapping use the same reference. Returns null
        // when nothing is cached.
        CachedAd mCacheAd = this.mCacheAd;
        if (mCacheAd != null) {
            return AdInfoMapper.toExtraInfoMap(mCacheAd.adInfo);
        }
        return null;
    }

}
