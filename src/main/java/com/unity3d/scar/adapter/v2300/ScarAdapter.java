/*
 * Requests banner, interstitial and rewarded ads from a single request factory created from the
 * game id, and records each interstitial or rewarded ad that finishes loading in the inherited
 * loadedAds store, keyed by placement id. The ad objects are constructed on whatever thread calls
 * the load method, while the loadAd call itself is posted to the UI thread with ThreadUtils.
 * Because the constructor creates the factory that the signals collector and every ad object
 * share, it must complete before any load call.
 */
package com.unity3d.scar.adapter.v2300;

import adcommon.ScarAdLoadListener;
import adcommon.ScarAdMetadata;

import adsv23.ScarInterstitialAd;

import signalsv23.TextFieldDefaults;

import android.content.Context;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.scar.adapter.common.ScarAdLoader;
import com.unity3d.scar.adapter.common.ScarBannerAdListener;
import com.unity3d.scar.adapter.common.ScarInterstitialAdListener;
import com.unity3d.scar.adapter.common.ScarRewardedAdListener;
import com.unity3d.scar.adapter.common.ScarAdapterBase;
import com.unity3d.scar.adapter.common.ThreadUtils;
import com.unity3d.scar.adapter.common.ScarErrorType;

/**
 * ScarAdapter class.
 *
 * <p>This class handles:
 *
 * <p>1. Calling the methods to load the diferent types of Ads 2. Persisting the loaded loaded ads.
 */
public class ScarAdapter extends ScarAdapterBase implements ScarAdLoader
{
	/**
	 * Created once in the constructor and handed unchanged to each ad object and to the signals
	 * collector.
	 */
	private ads.AdRequestFactory sdkAdapter;

	public ScarAdapter(AdsErrorHandler< ScarErrorType > adMetadata, String gameId)
	{
		super(adMetadata);
		sdkAdapter = new ads.AdRequestFactory(new adconfig.AdConfig(gameId));
		// Depends on the factory assigned just above; if this line ran first, the collector would
		// receive null.
		signalsCollector = new TextFieldDefaults(sdkAdapter);
	}

	@Override
	public void loadBannerAd(
			final Context context,
			final RelativeLayout relativeLayout,
			final ScarAdMetadata scarAd,
			final int width,
			final int height,
			final ScarBannerAdListener scarAdListener)
	{
		// Construction runs on the calling thread; the banner's load is what gets posted to the UI
		// thread below.
		final adsv23.ScarBannerAd scarBannerAd =
				new adsv23.ScarBannerAd(context, relativeLayout, sdkAdapter, scarAd, width, height, adsErrorHandler, scarAdListener);

		ThreadUtils.runOnUiThread(new Runnable()
		{
			// State kept for the instrumentation hooks called at the start and end of run().
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public void run()
			{
				NBSRunnableInstrumentation.preRunMethod(this);
				// No load listener is passed, so this banner never reaches loadedAds; only
				// interstitial and rewarded ads are stored.
				scarBannerAd.loadAd(null);
				NBSRunnableInstrumentation.sufRunMethod(this);
			}
		} );
	}

	@Override
	public void loadInterstitialAd(
			final Context context, final ScarAdMetadata scarAd, final ScarInterstitialAdListener scarInterstitialAdListener)
	{
		final ScarInterstitialAd scarInterstitialAd =
				new ScarInterstitialAd(
						context, sdkAdapter, scarAd, adsErrorHandler, scarInterstitialAdListener);

		ThreadUtils.runOnUiThread(new Runnable()
		{
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public void run()
			{
				NBSRunnableInstrumentation.preRunMethod(this);
				scarInterstitialAd.loadAd(
						new ScarAdLoadListener()
						{
							@Override
							public void onAdLoaded()
							{
								// Reached only through onAdLoaded, so nothing is stored when
								// loading fails; the key is the placement id carried by the
								// request metadata.
								loadedAds.put(scarAd.getPlacementId(), scarInterstitialAd);
							}
						});
				NBSRunnableInstrumentation.sufRunMethod(this);
			}
		} );
	}

	@Override
	public void loadRewardedAd(
			final Context context, final ScarAdMetadata scarAd, final ScarRewardedAdListener scarRewardedAdListener)
	{
		// Takes the same context, factory, metadata, error handler and listener as the
		// interstitial, and its load also waits for the UI thread.
		final adsv23.ScarRewardedAd scarRewardedVideoAd =
				new adsv23.ScarRewardedAd(
						context, sdkAdapter, scarAd, adsErrorHandler, scarRewardedAdListener);

		ThreadUtils.runOnUiThread(new Runnable()
		{
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public void run()
			{
				NBSRunnableInstrumentation.preRunMethod(this);
				scarRewardedVideoAd.loadAd(
						new ScarAdLoadListener()
						{
							@Override
							public void onAdLoaded()
							{
								// The rewarded ad enters loadedAds under its placement id only
								// once it has loaded.
								loadedAds.put(scarAd.getPlacementId(), scarRewardedVideoAd);
							}
						});
				NBSRunnableInstrumentation.sufRunMethod(this);
			}
		} );
	}
}
