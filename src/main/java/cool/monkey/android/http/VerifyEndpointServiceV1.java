/*
 * Declares two Retrofit POST calls, each taking a JSON body and returning an untyped response: one
 * to a v1 verify path, the other to a v2 send-request path.
 */
package cool.monkey.android.http;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VerifyEndpointServiceV1 {

    @POST("api/v1/verifycode/verify")
    Call<Object> checkVerifyCode(@Body JsonObject body);

    @POST("api/v2/verifycode/requestSend")
    Call<Object> sendVerifyCodeNew(@Body JsonObject body);

}
