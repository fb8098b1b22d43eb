// Stand-in for ML Kit's FaceDetectorOptions and its Builder.
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;

    private final int landmarkMode;

    private FaceDetectorOptions(int landmarkMode) {
        this.landmarkMode = landmarkMode;
    }

    public int getLandmarkMode() {
        return landmarkMode;
    }

    public static class Builder {
        private int landmarkMode = LANDMARK_MODE_NONE;

        public Builder setLandmarkMode(int landmarkMode) {
            this.landmarkMode = landmarkMode;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(landmarkMode);
        }
    }
}
