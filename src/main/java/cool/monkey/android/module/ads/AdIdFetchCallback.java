/*
 * Receives the advertising id fetched for debug setup and hands it, with the stored manager and
 * context, to an AdIdInitTask run on the UI thread; fetch errors are ignored.
 */
package cool.monkey.android.module.ads;

import android.content.Context;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.util.ThreadUtils;

class AdIdFetchCallback implements BaseGetObjectCallback<String> {
    final SplashAdManager manager;
    final Context context;


    AdIdFetchCallback(SplashAdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFetched(String adId) {
        ThreadUtils.runOnUiThread(new AdIdInitTask(this, adId));
    }

    @Override
    public void onError(String msg) {

    }
}
