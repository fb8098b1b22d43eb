package video.cache;

import com.danikula.videocache.q_2;

/**
 * Simple empty implementation of {@link ProxyCache}.
 */
public class EmptyProxyCache implements ProxyCache {
    @Override
    public void put(String url, q_2 descriptor) {

    }

    /**
     * put stores nothing, so every lookup here is a miss.
     */
    @Override
    public q_2 get(String url) {
        return null;
    }
}
