/*
 * Sends an error report whose JSON body is built from rawBody merged with params each time getUrl
 * runs, so getContent and setScenario use the body that getUrl builds. The URL comes from
 * UrlConfig's error report URL. The content is the body compressed by BaseRequest.compress, sent
 * with gzip and JSON headers and an optional User-Agent. If the request fails, the URL, headers,
 * body and a request tag are saved through BitUtils and a request error is reported. The other
 * BaseRequest hooks return null or do nothing.
 */
package com.anythink.basead.request;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.basead.util.RequestPolicy;
import com.anythink.core.api.AdError;
import com.anythink.core.common.BitUtils;
import com.anythink.core.common.UrlConfig;
import com.anythink.core.common.entity.AdOffer;
import com.anythink.core.common.entity.BaseAdOffer;
import com.anythink.core.common.entity.OfferSetting;
import com.anythink.core.common.entity.RequestTag;
import com.anythink.core.common.track.AgentReporter;
import com.anythink.core.common.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ErrorReportRequest extends com.anythink.core.common.net.BaseRequest {

    /**
     * Merged into the body after rawBody, so a same-named key replaces the raw value: rawBody
     * {"a":1} with params {a=2, b=3} gives {"a":2,"b":3}.
     */
    Map<String, Object> params;
    int adType;

    AdOffer offer;
    JSONObject body;
    String rawBody;

    /**
     * Holds the URL returned by getUrl, which onRequestFailed reports as the request id.
     */
    String requestId;

    public ErrorReportRequest(int adType, AdOffer offer, String body, Map<String, Object> params) {
        this.adType = adType;
        this.offer = offer;
        this.params = params;
        this.rawBody = body;
    }

    @Override
    protected final void onRequestFailed(AdError adError) {
        // Headers are copied into JSON. An exception while copying stops the loop and keeps the
        // headers already added.
        JSONObject headersObj = new JSONObject();
        Map<String, String> headers = getHeaders();
        if (headers != null) {
            try {
                for (String key : headers.keySet()) {
                    headersObj.put(key, headers.get(key));
                }
            } catch (Exception e) {
            }
        }
        String headersStr = headersObj.toString();
        // A body that was never built is saved as an empty string.
        String bodyStr = body != null ? body.toString() : "";

        String url = getUrl();
        String ua = RequestTag.create(1000);

        BitUtils.getInstance().saveFailedRequest(1, url, headersStr, bodyStr, ua);

        AgentReporter.reportRequestError("tk", adError.getPlatformCode(), adError.getPlatformMSG(), requestId, "", "1", "", null);
    }

    @Override
    protected final void onResponseFailed(AdError adError) {

    }

    @Override
    protected final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The gzip encoding header matches the compression applied in getContent.
        headers.put("Content-Encoding", "gzip");
        headers.put("Content-Type", "application/json;charset=utf-8");
        BaseAdOffer baseOffer = offer;
        if (baseOffer != null) {
            OfferSetting serverInfo = baseOffer.getSetting();
            // User-Agent is added only when the offer has settings and RequestPolicy allows it for
            // this adType. An empty agent string is left out.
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
        return com.anythink.core.common.net.BaseRequest.compress(body.toString());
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
        return 1;
    }

    @Override
    protected final String getUrl() {
        // An empty rawBody leaves body as it was, so params are not merged. Invalid JSON is
        // printed and the URL is still returned.
        try {
            if (!TextUtils.isEmpty(rawBody)) {
                body = new JSONObject(rawBody);
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String key = entry.getKey();
                    body.put(key, entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        UrlConfig.getInstance();
        requestId = UrlConfig.getErrorReportUrl();
        return requestId;
    }

    public final void setScenario(String scenario) {
        try {
            if (TextUtils.isEmpty(scenario)) {
                return;
            }
            // An empty scenario is ignored. Any exception, including a body that was never built,
            // is caught and printed. A later getUrl call with a non-empty rawBody rebuilds body
            // and drops the scenario.
            body.put("scenario", scenario);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
