package error;

/**
 * Work that could not be done now: the service is not ready (the billing client is released or
 * not connected) or a previous step is still running.
 */
public class ProcessingException extends Exception {
    public ProcessingException() {
        super();
    }

    public ProcessingException(String message) {
        super(message);
    }
}
