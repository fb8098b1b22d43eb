/*
 * Mutable holder for one optional request ID; the constructor leaves it null, and hasRequestId
 * treats null and empty alike as absent.
 */
package app.match;

public class MatchRequest {
    private String requestId;

    public MatchRequest() {
        clearRequestId();
    }

    public String getRequestId() {
        return this.requestId;
    }

    public boolean hasRequestId() {
        String id = this.requestId;
        return (id == null || id.isEmpty()) ? false : true;
    }

    public void clearRequestId() {
        this.requestId = null;
    }

    public void setRequestId(String request_id) {
        this.requestId = request_id;
    }

    public String toString() {
        // A null ID prints as null inside the quotes, since string concatenation turns null into
        // that text.
        return "MatchRequest{mRequestId='" + this.requestId + '\'' + '}';
    }
}
