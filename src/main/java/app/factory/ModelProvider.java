/*
 * Dagger factory for ComposerDefaults: get() delegates to provideModel(), which builds a new
 * instance per call, so nothing is cached.
 */
package app.factory;

import dagger.internal.Factory;

public final class ModelProvider implements Factory<ComposerDefaults> {

    @Override
    public ComposerDefaults get() {
        return provideModel();
    }

    public static ModelProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ComposerDefaults provideModel() {
        return new ComposerDefaults();
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance() first loads this class.
     */
    private static final class InstanceHolder {
        private static final ModelProvider INSTANCE = new ModelProvider();
    }
}
