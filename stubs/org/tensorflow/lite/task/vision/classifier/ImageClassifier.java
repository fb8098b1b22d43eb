// Stand-in for TensorFlow Lite Task's ImageClassifier. There is no inference runtime here: a classifier is
// created only from a readable model file, and it classifies every image into no categories.
package org.tensorflow.lite.task.vision.classifier;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.task.core.BaseOptions;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageClassifier implements Closeable {
    private final ImageClassifierOptions options;

    private ImageClassifier(ImageClassifierOptions options) {
        this.options = options;
    }

    public static ImageClassifier createFromFileAndOptions(File modelFile, ImageClassifierOptions options) throws IOException {
        if (modelFile == null || !modelFile.canRead()) {
            throw new IOException("Cannot read model file " + modelFile);
        }
        // Only a readability check. The file is never loaded as a model, unlike TensorFlow Lite
        // Task, where creating the classifier loads the model and fails on an invalid one.
        return new ImageClassifier(options);
    }

    /** No categories for any image. */
    public List<Classifications> classify(TensorImage image) {
        // Always an empty list, unlike TensorFlow Lite Task, which runs the model on the image and
        // returns its categories.
        return new ArrayList<>();
    }

    @Override
    public void close() {
    }

    public static class ImageClassifierOptions {
        private final float scoreThreshold;
        private final int maxResults;
        private final BaseOptions baseOptions;

        private ImageClassifierOptions(Builder builder) {
            this.scoreThreshold = builder.scoreThreshold;
            this.maxResults = builder.maxResults;
            this.baseOptions = builder.baseOptions;
        }

        public static Builder builder() {
            return new Builder();
        }

        public float getScoreThreshold() {
            return scoreThreshold;
        }

        public int getMaxResults() {
            return maxResults;
        }

        public static class Builder {
            private float scoreThreshold;
            private int maxResults = -1;
            private BaseOptions baseOptions = BaseOptions.builder().build();

            public Builder setScoreThreshold(float scoreThreshold) {
                this.scoreThreshold = scoreThreshold;
                return this;
            }

            public Builder setMaxResults(int maxResults) {
                this.maxResults = maxResults;
                return this;
            }

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public ImageClassifierOptions build() {
                return new ImageClassifierOptions(this);
            }
        }
    }
}
