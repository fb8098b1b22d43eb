/*
 * Cache that stores nothing: put discards its arguments and get returns null for every URL.
 */
package video.cache;

import com.danikula.videocache.SourceInfo;

/**
 * Simple empty implementation of {@link ProxyCache}.
 */
public class EmptyProxyCache implements ProxyCache {
    @Override
    public void put(String url, SourceInfo descriptor) {

    }

    @Override
    public SourceInfo get(String url) {
        return null;
    }
}
