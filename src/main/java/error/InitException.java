package error;

/**
 * A sign-in attempt that the server refused for an account rule (e.g. the children ban), after the
 * rule's own dialog or screen was shown: the screens end the attempt without an error toast.
 */
public class InitException extends Exception {
    public InitException(String message) {
        super(message);
    }
}
