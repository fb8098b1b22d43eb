package error;

/**
 * A conversation request that brought nothing back: the server had no (further) page or no
 * conversation for the request. The list screens stop offering load-more on it.
 */
public class SdkException extends Exception {
    public SdkException() {
        super();
    }
}
