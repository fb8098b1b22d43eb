/*
 * Overrides the player-view callback a() so that, when MBMediaView's h flag is set and the
 * campaign's nvT2 is 3 or 4, the event shows the campaign's web view instead of the default
 * handling. It needs both the web view from F() and the view from v(). If either is null, or the
 * nvT2 and af combination is not handled, it falls back to super.a().
 */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.nativex.view.mbfullview.a_2;

final class MBMediaView$16 extends MediaViewPlayerView.a_2 {
    /**
     * The owning media view; every check reads its campaign N, flags and views.
     */
    final MBMediaView val$a;

    MBMediaView$16(MBMediaView mBMediaView, MediaViewPlayerView mediaViewPlayerView) {
        super(mediaViewPlayerView);
        this.val$a = mBMediaView;
    }

    @Override
    public final void a() {
        WindVaneWebViewForNV webView;
        int nvT2 = this.val$a.N.getNvT2();
        // When h is false or nvT2 is any other value, control goes straight to super.a() at the
        // end.
        if (this.val$a.h && (nvT2 == 3 || nvT2 == 4)) {
            webView = this.val$a.F();
            if (webView != null) {
                View view = this.val$a.v();
                if (view == null) {
                    super.a();
                    return;
                } else if (nvT2 != 3 || !this.val$a.af) {
                    if (nvT2 != 4) {
                        super.a();
                        return;
                    }
                    a_2.a(this.val$a.getContext()).a(view, this.val$a.F);
                    String clickURL = this.val$a.N.getClickURL();
                    // The click is reported and loaded only when the campaign has a non-empty
                    // click URL.
                    if (!TextUtils.isEmpty(clickURL)) {
                        com.mbridge.msdk.click.a_2.a(this.val$a.getContext(), this.val$a.N, this.val$a.o(), this.val$a.getAddNVT2ToNoticeURL(), true, false, com.mbridge.msdk.click.a.a_2.i);
                        Tracker.loadUrl(this.val$a.B, clickURL);
                    }
                } else {
                    a_2.a(this.val$a.getContext()).a(view, this.val$a.F);
                    Context context = this.val$a.getContext();
                    CampaignEx campaign = this.val$a.N;
                    String campaignUnitId = this.val$a.N.getCampaignUnitId();
                    if (campaign != null) {
                        try {
                            // An exception stops the remaining URLs but is caught, so the web view
                            // is still shown below.
                            if (!(campaign.getNativeVideoTracking() == null || campaign.getNativeVideoTracking().r() == null)) {
                                for (String str : campaign.getNativeVideoTracking().r()) {
                                    if (!TextUtils.isEmpty(str)) {
                                        com.mbridge.msdk.click.a_2.a(context, campaign, campaignUnitId, str, false, true);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                webView.webViewShow(this.val$a.N, this.val$a.o());
                webView.orientation(this.val$a.i);
                return;
            }
            super.a();
            return;
        }
        super.a();
    }
}
