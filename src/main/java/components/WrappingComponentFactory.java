/*
 * Firebase component factory that wraps the container's a_2 in a new b_2. The a_2 is resolved
 * eagerly with get when create runs, so it has to be available in the container first.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.a_2;
import com.google.mlkit.common.sdkinternal.b_2;

public final class WrappingComponentFactory implements ComponentFactory {
    public static final WrappingComponentFactory INSTANCE = new WrappingComponentFactory();

    private WrappingComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new b_2(componentContainer.get(a_2.class));
    }
}
