/*
 * Collects every ModelRegistry.Registration in the container, such as the one
 * RegistrarComponentFactory creates for RemoteModel, and builds a ModelRegistry over that set.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

import modelregistry.ModelRegistry;

public final class SetComponentFactory implements ComponentFactory {
    public static final SetComponentFactory INSTANCE = new SetComponentFactory();

    private SetComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        Set set;
        set = componentContainer.setOf(ModelRegistry.Registration.class);
        return new ModelRegistry(set);
    }
}
