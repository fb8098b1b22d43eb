/*
 * Holds the END_OF_DATA marker string, which response classes gain by extending this class.
 */
package cool.monkey.android.data.response;

public class ResponseConstants {

  public static final String EOD = "END_OF_DATA";
}
