package cool.monkey.android.data;

import cool.monkey.android.data.response.ResultResponse;

/**
 * Reply to redeeming super-like growth; success is the inherited result.
 */
public class SuperLikeRedeemResponse extends ResultResponse {
}
