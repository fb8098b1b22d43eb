/*
 * Firebase component factory that creates a ModelFileHelper from the i_2 taken eagerly from the
 * container with get during create; this is the same dependency ServiceComponentFactory gives
 * ModelManager.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.i_2;

import app.mlkit.ModelFileHelper;

public final class SharedComponentFactory implements ComponentFactory {
    public static final SharedComponentFactory INSTANCE = new SharedComponentFactory();

    private SharedComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ModelFileHelper(componentContainer.get(i_2.class));
    }
}
