package evravel;

import javax.inject.Provider;
import component.ZendeskComponent;
import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new EvraVelConfig on every get(), from the current provider values.
 */
public final class SdkComponentFactory implements Factory<EvraVelConfig> {
  private final Provider<ZendeskComponent> sdkProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SdkComponentFactory(Provider<ZendeskComponent> sdkProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.sdkProvider = sdkProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SdkComponentFactory create(Provider<ZendeskComponent> sdkProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SdkComponentFactory(sdkProvider, dispatcherProvider);
  }

  public static EvraVelConfig newInstance(ZendeskComponent sdk,
      CoroutineDispatcher dispatcher) {
    return new EvraVelConfig(sdk, dispatcher);
  }

  @Override
  public EvraVelConfig get() {
    // Both providers are queried on each call, so nothing is cached between calls.
    return newInstance(sdkProvider.get(), dispatcherProvider.get());
  }
}
