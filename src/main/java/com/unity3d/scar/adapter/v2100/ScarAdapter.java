/*
 * Loads banner, interstitial and rewarded ads through one request factory built from the game id.
 * Each successfully loaded interstitial or rewarded ad is kept in the inherited loadedAds store
 * under its placement id. Every load method builds its ad object on the calling thread, then posts
 * only the loadAd call to the UI thread through ThreadUtils. The factory made in the constructor
 * is shared by every ad object and by the signals collector, so construction must finish before
 * any load is requested.
 */
package com.unity3d.scar.adapter.v2100;

import adcommon.ScarAdLoadListener;
import adcommon.ScarAdMetadata;

import adsv21.ScarInterstitialAd;

import signalsv21.TextFieldDefaults;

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
	 * One factory per adapter; each ad object created below and the signals collector all receive
	 * this same instance.
	 */
	private ads.AdRequestFactory sdkAdapter;

	public ScarAdapter(AdsErrorHandler< ScarErrorType > adMetadata, String gameId)
	{
		super(adMetadata);
		// The factory has to exist before the next line, because the signals collector is
		// constructed from it; swapping the two lines would hand it null.
		sdkAdapter = new ads.AdRequestFactory(new adconfig.AdConfig(gameId));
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
		// The ad object is built on the caller's thread with the shared factory and
		// adsErrorHandler from the base class; only the load step below moves to the UI thread.
		final adsv21.ScarBannerAd scarBannerAd =
				new adsv21.ScarBannerAd(context, relativeLayout, sdkAdapter, scarAd, width, height, adsErrorHandler, scarAdListener);

		ThreadUtils.runOnUiThread(new Runnable()
		{
			// Per-runnable state used by the instrumentation hooks that bracket run().
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public void run()
			{
				NBSRunnableInstrumentation.preRunMethod(this);
				// A null load listener means a loaded banner is never put into loadedAds, unlike
				// the interstitial and rewarded paths.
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
								// Only the onAdLoaded callback stores the ad, so a failed load
								// leaves loadedAds as it was; the entry is keyed by the placement
								// id from the request metadata.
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
		// Built with the same five arguments as the interstitial, and its loading is likewise
		// deferred to the UI thread.
		final adsv21.ScarRewardedAd scarRewardedVideoAd =
				new adsv21.ScarRewardedAd(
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
								// The rewarded ad is stored under its placement id only after it
								// reports a successful load.
								loadedAds.put(scarAd.getPlacementId(), scarRewardedVideoAd);
							}
						});
				NBSRunnableInstrumentation.sufRunMethod(this);
			}
		} );
	}
}
