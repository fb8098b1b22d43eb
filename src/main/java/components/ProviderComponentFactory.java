/*
 * Firebase component factory that creates a d_2 around a provider of j_2 from the container, so
 * j_2 is looked up only when that provider's get is called, not during create.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.d_2;
import com.google.mlkit.common.sdkinternal.j_2;

public final class ProviderComponentFactory implements ComponentFactory {
    public static final ProviderComponentFactory INSTANCE = new ProviderComponentFactory();

    private ProviderComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new d_2(componentContainer.getProvider(j_2.class));
    }
}
