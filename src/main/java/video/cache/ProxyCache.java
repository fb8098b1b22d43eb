/*
 * Contract for storing and fetching a SourceInfo keyed by URL.
 */
package video.cache;

import com.danikula.videocache.SourceInfo;

public interface ProxyCache {

    void put(String url, SourceInfo descriptor);

    SourceInfo get(String url);
}
