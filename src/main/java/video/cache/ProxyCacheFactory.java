/*
 * Static factory that returns either the no-op cache or a ComposerDefaults cache bound to a
 * Context.
 */
package video.cache;

import android.content.Context;

public class ProxyCacheFactory {

  public static ProxyCache newEmptyCache() {
    return new EmptyProxyCache();
  }

  public static ProxyCache newCache(Context context) {
    return new ComposerDefaults(context);
  }
}
