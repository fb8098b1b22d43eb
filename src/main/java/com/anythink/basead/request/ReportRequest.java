/*
 * Fires a tracking request to a URL made by filling {key} placeholders in a template with params.
 * It sends no content and no parameter string, and its only possible header is User-Agent. When
 * enabled through setEnabled and VideoService.shouldReport accepts the response status, it passes
 * the URL, the headers as JSON and the offer's report extra to VideoService.report. Request and
 * response failures are ignored.
 */
package com.anythink.basead.request;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.util.RequestPolicy;
import com.anythink.core.api.AdError;
import com.anythink.core.common.VideoService;
import com.anythink.core.common.entity.AdOffer;
import com.anythink.core.common.entity.OfferSetting;
import com.anythink.core.common.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportRequest extends com.anythink.core.common.net.BaseRequest {

    private static String TAG = "e";

    int adType;

    String urlTemplate;

    /**
     * Off by default, so onResponseCode reports nothing until setEnabled(true).
     */
    boolean enabled = false;

    AdOffer offer;

    Map<String, Object> params;

    public ReportRequest(int adType, String urlTemplate, AdOffer offer, Map<String, Object> params) {
        this.adType = adType;
        this.urlTemplate = urlTemplate;
        this.offer = offer;
        this.params = params;
    }

    /**
     * Serializes the headers to JSON, or to an empty object if that throws. It passes them, with
     * requestUrl from the base request and the offer's report extra, to VideoService.
     */
    private void recordRequest() {
        String headerStr;
        try {
            JSONObject jsonObject = new JSONObject(getHeaders());
            headerStr = jsonObject.toString();
        } catch (Throwable e) {
            headerStr = new JSONObject().toString();
        }

        VideoService.getInstance().report(requestUrl, headerStr, offer.getReportExtra());
    }

    @Override
    protected final void onRequestFailed(AdError adError) {
        return;
    }

    @Override
    protected final void onResponseFailed(AdError adError) {

    }

    @Override
    protected final Map<String, String> getHeaders() {
        // Without an offer this returns null rather than an empty map. With an offer, the map
        // holds at most the User-Agent, added only when RequestPolicy allows it for this adType
        // and the agent string is non-empty.
        Map<String, String> headers = null;
        if (offer != null) {
            headers = new HashMap<>();
            OfferSetting serverInfo = offer.getSetting();
            if (serverInfo != null && RequestPolicy.shouldAddUserAgent(adType, serverInfo)) {
                String userAgent = DeviceUtils.getUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    headers.put("User-Agent", userAgent);
                }
            }
        }

        return headers;
    }

    @Override
    protected final byte[] getContent() {
        // No body and, below, no parameter string, so the request carries only the URL and
        // headers.
        return new byte[0];
    }

    @Override
    protected final String getParamString() {
        return "";
    }

    @Override
    protected final String getAppId() {
        return null;
    }

    @Override
    protected final Context getContext() {
        return null;
    }

    @Override
    protected final String getAppKey() {
        return null;
    }

    @Override
    protected final Map<String, Object> getReportParams() {
        return null;
    }

    @Override
    protected final Object parseResponse(Object o) {
        return null;
    }

    @Override
    protected final int getRequestMethod() {
        return 2;
    }

    @Override
    protected final String getUrl() {
        // A template ending in cid={cid} with params {cid=42} becomes cid=42, and placeholders
        // with no matching param stay as written. urlTemplate itself is overwritten, so later
        // calls return the filled URL, and a throw midway leaves it partly filled.
        try {
            if (params != null && !TextUtils.isEmpty(urlTemplate)) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String k = entry.getKey();
                    // Keys and values are matched and substituted literally; a value that is not a
                    // String is substituted as its string form.
                    urlTemplate = urlTemplate.replace("{" + k + "}", String.valueOf(entry.getValue()));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return urlTemplate;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    protected final void onResponseCode(int statusCode) {
        // Reports only when enabled, when VideoService.shouldReport accepts this status code and
        // when there is an offer. The header handling matches recordRequest.
        if (enabled) {
            VideoService.getInstance();
            if (VideoService.shouldReport(statusCode) && offer != null) {
                String headerStr;
                try {
                    JSONObject jsonObject = new JSONObject(getHeaders());
                    headerStr = jsonObject.toString();
                } catch (Throwable e) {
                    headerStr = new JSONObject().toString();
                }

                VideoService.getInstance().report(requestUrl, headerStr, offer.getReportExtra());
            }
        }
    }
}
