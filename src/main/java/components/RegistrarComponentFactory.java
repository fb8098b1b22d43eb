/*
 * Registers RemoteModel as a ModelRegistry.Registration together with the container's provider of
 * ModelManager, so the ModelManager is resolved only when that provider is used, not during
 * create.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import modelmanager.ModelManager;
import modelregistry.ModelRegistry;
import modelregistry.RemoteModel;

public final class RegistrarComponentFactory implements ComponentFactory {
    public static final RegistrarComponentFactory INSTANCE = new RegistrarComponentFactory();

    private RegistrarComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ModelRegistry.Registration(RemoteModel.class, componentContainer.getProvider(ModelManager.class));
    }
}
