package app.mlkit;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/** Those features can be supported in the app. */
@KeepForSdk
public enum MlFeature {
  @NonNull
  FACE_DETECTION,
  @NonNull
  SMART_REPLY,
  @NonNull
  @KeepForSdk
  TRANSLATE,
  @NonNull
  @KeepForSdk
  ENTITY_EXTRACTION,
  @NonNull
  @KeepForSdk
  TOXICITY_DETECTION,
  @NonNull
  @KeepForSdk
  IMAGE_CAPTIONING

}
