package video.cache;

import com.danikula.videocache.q_2;

public interface ProxyCache {

    void put(String url, q_2 descriptor);

    /**
     * May return null; EmptyProxyCache always does.
     */
    q_2 get(String url);
}
