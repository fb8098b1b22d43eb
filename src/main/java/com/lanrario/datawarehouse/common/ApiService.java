/*
 * Declares one Retrofit call that POSTs a TrackDwhEventRequest body to v1/events, leaving the
 * response untyped.
 */
package com.lanrario.datawarehouse.common;

import com.lanrario.datawarehouse.data.request.TrackDwhEventRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The data-warehouse upload API.
 */
public interface ApiService {

    @POST("v1/events")
    Call<Object> trackEvent(@Body TrackDwhEventRequest request);
}
