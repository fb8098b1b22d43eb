package error;

/**
 * The request can't be made for lack of a signed-in session.
 */
public class RecognitionException extends Exception {
    public RecognitionException() {
        super();
    }
}
