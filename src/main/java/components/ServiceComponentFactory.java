/*
 * Firebase component factory that builds a ModelManager from the container's i_2. The i_2 is
 * fetched eagerly with get during create, so it must be resolvable by then.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.i_2;

import modelmanager.ModelManager;

public final class ServiceComponentFactory implements ComponentFactory {
    public static final ServiceComponentFactory INSTANCE = new ServiceComponentFactory();

    private ServiceComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ModelManager(componentContainer.get(i_2.class));
    }
}
