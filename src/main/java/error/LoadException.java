package error;

/**
 * A sign-in attempt that ended on purpose (the account is being deleted, the user went elsewhere):
 * the screens end the attempt without an error toast.
 */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }
}
