/*
 * Holds one image for ML Kit vision processing, built either from a raw ByteBuffer in one of two
 * accepted format codes or from a Bitmap read from a content Uri. Each static factory times
 * construction from SystemClock.elapsedRealtime and reports format, input type, size and rotation
 * through logImageCreation. Width, height, rotation and format are fixed at construction, and
 * exactly one of byteBuffer or bitmap is set. The media image, planes and transformation matrix
 * accessors always return null here.
 */
package vision.image;

import N1.d_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_common.zzlg;
import com.google.android.gms.internal.mlkit_vision_common.zzli;
import com.google.mlkit.common.sdkinternal.h_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class InputImage implements h_2 {

    @Nullable
    private volatile ByteBuffer byteBuffer;

    // These must be non-null for Bitmap only.
    @Nullable
    private volatile Bitmap bitmap;

    private final int width;
    private final int height;
    private final int rotationDegrees;

    private final int format;
    @Nullable
    private final Matrix transformationMatrix;

    /**
     * Only two format codes pass; any other makes checkArgument throw IllegalArgumentException
     * before the buffer is stored.
     */
    private InputImage(@NonNull ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
        boolean supportedFormat;
        if (format == 842094169) {
            supportedFormat = true;
        } else if (format == 17) {
            format = 17;
            supportedFormat = true;
        } else {
            supportedFormat = false;
        }
        Preconditions.checkArgument(supportedFormat);
        this.byteBuffer = Preconditions.checkNotNull(buffer);
        // Requires more bytes than pixels: for a 4 by 2 image the limit must be at least 9, so an
        // 8-byte buffer is rejected.
        Preconditions.checkArgument(buffer.limit() > width * height,
                "Image dimension, ByteBuffer size and format don't match. Please check if the ByteBuffer is in the decalred format.");
        ((Buffer) buffer).rewind();
        // By this point the buffer's position has been reset to 0, so later readers start at its
        // first byte.
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
        this.transformationMatrix = null;
    }

    @NonNull
    public static InputImage fromByteBuffer( @NonNull ByteBuffer byteBuffer, int width, int height, int rotationDegrees, int format) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        InputImage image = new InputImage(byteBuffer, width, height, rotationDegrees, format);
        logImageCreation(format, 3, elapsedRealtime, image.getHeight(),
                image.getWidth(), byteBuffer.limit(), image.getRotationDegrees());
        return image;
    }

    @NonNull
    public static InputImage fromUri(@NonNull Context context, @NonNull Uri uri) throws IOException {
        Preconditions.checkNotNull(context, "Please provide a valid Context");
        Preconditions.checkNotNull(uri, "Please provide a valid imageUri");
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Bitmap bitmap = d_2.b().e(context.getContentResolver(), uri);
        InputImage image = new InputImage(bitmap, 0);
        logImageCreation(-1, 4, elapsedRealtime, image.getHeight(), image.getWidth(), bitmap.getAllocationByteCount(), image.getRotationDegrees());
        return image;
    }

    private InputImage(@NonNull Bitmap bitmap, int rotationDegrees) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.rotationDegrees = rotationDegrees;
        // -1 marks a Bitmap-backed image and matches the format fromUri passes to
        // logImageCreation.
        this.format = -1;
        this.transformationMatrix = null;
    }

    /**
     * inputType tells the factories apart, 3 for ByteBuffer and 4 for Uri. startTimeMillis is the
     * elapsedRealtime read before construction.
     */
    private static void logImageCreation(int format, int inputType,
                                         long startTimeMillis, int height, int width, int size, int rotationDegrees) {
        zzli.zza(zzlg.zzb("vision-common"),
                format, inputType, startTimeMillis, height, width, size, rotationDegrees);
    }

    @Nullable
    @KeepForSdk
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    @KeepForSdk
    @Nullable
    public ByteBuffer getByteBuffer() {
        return this.byteBuffer;
    }

    @KeepForSdk
    @Nullable
    public Matrix getTransformationMatrix() {
        return this.transformationMatrix;
    }

    @KeepForSdk
    public int getFormat() {
        return this.format;
    }

    @KeepForSdk
    public int getHeight() {
        return this.height;
    }

    @KeepForSdk
    @Nullable
    public Image getMediaImage() {
        return null;
    }

    @KeepForSdk
    @Nullable
    public Image.Plane[] getPlanes() {
        return null;
    }

    @KeepForSdk
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @KeepForSdk
    public int getWidth() {
        return this.width;
    }
}
