// Stand-in for ML Kit's FaceDetection: its detectors have no model, so every image gives an empty face list
// (a completed Task, so listeners run on the main thread as ML Kit's do).
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public class FaceDetection {

    public static FaceDetector getClient() {
        return getClient(new FaceDetectorOptions.Builder().build());
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            @Override
            public Task<List<Face>> process(InputImage image) {
                if (image == null) {
                    return Tasks.forException(new IllegalArgumentException("image is null"));
                }
                return Tasks.forResult(Collections.<Face>emptyList());
            }

            @Override
            public void close() {
            }
        };
    }
}
