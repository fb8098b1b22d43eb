/*
 * Turns a Retrofit reply into yes or no answers: isResponseOk is the base test, and isSuccessful,
 * isBodySuccess and hasData build on it, while hasValidData applies the same body test to an
 * HttpResponse already taken out of its reply. Each isResultN passes its fixed code to the private
 * isResult, which ignores the success flag.
 */
package cool.monkey.android.util;

import cool.monkey.android.data.response.HttpResponse;

import retrofit2.Response;

/**
 * Checks on API replies wrapped in HttpResponse. "Ok" means HTTP 2xx with a body whose isSuccess()
 * holds; the isResultN checks read the body's result code whatever its success.
 */
public class ResponseChecks {

    /**
     * Only static checks, so no instance is made.
     */
    private ResponseChecks() {
    }

    public static <T> boolean isResponseOk(Response<HttpResponse<T>> response) {
        // The order matters: null reply, then HTTP status, then null body, so isSuccess() is never
        // called on a missing body; a non-2xx reply is false whatever its body says.
        return response != null && response.isSuccessful() && response.body() != null
                && response.body().isSuccess();
    }

    public static <T> boolean isSuccessful(Response<HttpResponse<T>> response) {
        return isResponseOk(response);
    }

    public static <T> boolean isBodySuccess(Response<HttpResponse<T>> response) {
        return isResponseOk(response);
    }

    /**
     * Ok, and the body carries data.
     */
    public static <T> boolean hasData(Response<HttpResponse<T>> response) {
        // Calling body() again is fine here because isResponseOk has already shown it is not null.
        return isResponseOk(response) && response.body().getData() != null;
    }

    /**
     * The parsed body itself: successful and carrying data.
     */
    public static <T> boolean hasValidData(HttpResponse<T> response) {
        return response != null && response.isSuccess() && response.getData() != null;
    }

    public static <T> boolean isResult5(Response<HttpResponse<T>> response) {
        return isResult(response, 5);
    }

    public static <T> boolean isResult41(Response<HttpResponse<T>> response) {
        return isResult(response, 41);
    }

    public static <T> boolean isResult79(Response<HttpResponse<T>> response) {
        return isResult(response, 79);
    }

    public static <T> boolean isResult141(Response<HttpResponse<T>> response) {
        return isResult(response, 141);
    }

    public static <T> boolean isResult144(Response<HttpResponse<T>> response) {
        return isResult(response, 144);
    }

    public static <T> boolean isResult171(Response<HttpResponse<T>> response) {
        return isResult(response, 171);
    }

    public static <T> boolean isResult175(Response<HttpResponse<T>> response) {
        return isResult(response, 175);
    }

    public static <T> boolean isResult178(Response<HttpResponse<T>> response) {
        return isResult(response, 178);
    }

    public static <T> boolean isResult179(Response<HttpResponse<T>> response) {
        return isResult(response, 179);
    }

    public static <T> boolean isResult185(Response<HttpResponse<T>> response) {
        return isResult(response, 185);
    }

    public static <T> boolean isResult429(Response<HttpResponse<T>> response) {
        return isResult(response, 429);
    }

    private static <T> boolean isResult(Response<HttpResponse<T>> response, int result) {
        // No status check is made, but Retrofit leaves body() null for a non-2xx reply, so only a
        // parsed 2xx body can match; a 2xx body with result 41 and isSuccess false makes
        // isResult41 true and isResponseOk false.
        return response != null && response.body() != null && response.body().getResult() == result;
    }
}
