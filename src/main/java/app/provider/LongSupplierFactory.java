/*
 * Dagger factory that supplies a Function0<Long> by calling b() on the a_2 instance it was built
 * with.
 */
package app.provider;

import dagger.internal.Factory;
import L5.a_2;
import dagger.internal.Preconditions;

import kotlin.jvm.functions.Function0;

public final class LongSupplierFactory implements Factory<Function0<Long>> {
    private final a_2 module;

    public LongSupplierFactory(a_2 module) {
        this.module = module;
    }

    @Override
    public Function0<Long> get() {
        return provideTimeSupplier(module);
    }

    public static LongSupplierFactory create(a_2 module) {
        return new LongSupplierFactory(module);
    }

    public static Function0<Long> provideTimeSupplier(a_2 instance) {
        // checkNotNull throws NullPointerException if b() returns null, so injection never
        // receives null.
        return Preconditions.checkNotNull(instance.b());
    }
}
