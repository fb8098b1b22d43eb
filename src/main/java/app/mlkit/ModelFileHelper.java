/*
 * Holds the folder-name constants for ML Kit model storage, each built by putting a category
 * (translate, custom or base) into the same com.google.mlkit.%s.models pattern. It also keeps the
 * i_2 instance passed to its constructor.
 */
package app.mlkit;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.mlkit.common.sdkinternal.i_2;

@KeepForSdk
public class ModelFileHelper {

  private static final GmsLogger LOGGER = new GmsLogger("ModelFileHelper", "");
  @NonNull
  @VisibleForTesting
  public static final String TRANSLATE_MODELS_PATH = String.format("com.google.mlkit.%s.models", "translate");
  @NonNull
  @VisibleForTesting
  public static final String CUSTOM_MODELS_PATH = String.format("com.google.mlkit.%s.models","custom");
  @VisibleForTesting static final String BASE_MODELS_PATH = String.format("com.google.mlkit.%s.models","base");

  private final i_2 modelManager;

  public ModelFileHelper(@NonNull i_2 modelManager) {
    this.modelManager = modelManager;
  }

}
