/*
 * Firebase component factory that ignores the container and returns the result of the static
 * a_2.a(); callers register it through the INSTANCE singleton.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class StaticComponentFactory implements ComponentFactory {
    public static final StaticComponentFactory INSTANCE = new StaticComponentFactory();

    private StaticComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return com.google.mlkit.common.sdkinternal.a_2.a();
    }
}
