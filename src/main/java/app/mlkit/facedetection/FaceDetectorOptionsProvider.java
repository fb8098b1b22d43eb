/*
 * Implements zzoa so that each zza call builds a new zzku. The zzku is set to TYPE_THICK or
 * TYPE_THIN according to the isThick flag, and is also given a zzlm value built from the stored
 * options. The builder is then passed to zzof.zzf to produce the result. Both inputs are fixed at
 * construction, so repeated calls build equal payloads.
 */
package app.mlkit.facedetection;

import com.google.android.gms.internal.mlkit_vision_face.zzkr;
import com.google.android.gms.internal.mlkit_vision_face.zzks;
import com.google.android.gms.internal.mlkit_vision_face.zzku;
import com.google.android.gms.internal.mlkit_vision_face.zzlm;
import com.google.android.gms.internal.mlkit_vision_face.zznr;
import com.google.android.gms.internal.mlkit_vision_face.zzoa;
import com.google.android.gms.internal.mlkit_vision_face.zzof;

public final class FaceDetectorOptionsProvider implements zzoa {
  public final boolean isThick;
  public final zzks modelOptions;

  public FaceDetectorOptionsProvider(boolean isThick, zzks options) {
    this.isThick = isThick;
    this.modelOptions = options;
  }

  @Override
  public final zznr zza() {
    boolean isThick = this.isThick;
    zzks options = this.modelOptions;
    zzku builder = new zzku();
    builder.zze(isThick ? zzkr.TYPE_THICK : zzkr.TYPE_THIN);
    zzlm modelBuilder = new zzlm();
    modelBuilder.zzb(options);
    builder.zzh(modelBuilder.zzc());
    return zzof.zzf(builder);
  }
}
