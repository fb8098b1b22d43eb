/*
 * Stateless singleton ComponentFactory whose create call fetches the i_2 component from the
 * container and wraps it in a new d_2.
 */
package app.mlkit.facedetection;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.common.sdkinternal.i_2;
import com.google.mlkit.vision.face.internal.d_2;

public final class FaceDetectorRegistrar implements ComponentFactory {

    public static final FaceDetectorRegistrar INSTANCE = new FaceDetectorRegistrar();

    private FaceDetectorRegistrar() {
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new d_2(container.get(i_2.class));
    }
}
