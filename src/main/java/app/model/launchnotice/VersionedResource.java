/*
 * Base model holding a version number and two transient fields, the cache flag and the type. Gson
 * skips transient fields, so only version is read from or written to JSON, and the other two are
 * set in code.
 */
package app.model.launchnotice;

public class VersionedResource {
    private transient boolean isCache;
    private transient String type;
    private long version;

    public String getType() {
        return this.type;
    }

    public long getVersion() {
        return this.version;
    }

    public boolean isCache() {
        return this.isCache;
    }

    public void setCache(boolean cache) {
        this.isCache = cache;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
