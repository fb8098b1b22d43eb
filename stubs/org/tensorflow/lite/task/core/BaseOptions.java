// Stand-in for TensorFlow Lite Task's BaseOptions: thread count and accelerator choice, only stored.
package org.tensorflow.lite.task.core;

public class BaseOptions {
    private final int numThreads;
    private final boolean nnapi;

    private BaseOptions(int numThreads, boolean nnapi) {
        this.numThreads = numThreads;
        this.nnapi = nnapi;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getNumThreads() {
        return numThreads;
    }

    public static class Builder {
        private int numThreads = -1;
        private boolean nnapi;

        public Builder setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }

        /**
         * Only stored, never read; the library's builder also offers useGpu, missing here.
         */
        public Builder useNnapi() {
            this.nnapi = true;
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions(numThreads, nnapi);
        }
    }
}
