package storage;

/**
 * The local database could not be opened for the signed-in user.
 */
public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
