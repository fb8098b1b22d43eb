/*
 * Firebase component factory that answers each create call with a new j_2 and ignores the
 * container; the shared INSTANCE and the private constructor keep a single factory object.
 */
package components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.j_2;

public final class DefaultComponentFactory implements ComponentFactory {
    public static final DefaultComponentFactory INSTANCE = new DefaultComponentFactory();

    private DefaultComponentFactory() {
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new j_2();
    }
}
