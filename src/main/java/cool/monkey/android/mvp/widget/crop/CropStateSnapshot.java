package cool.monkey.android.mvp.widget.crop;

import android.graphics.Matrix;

import com.yalantis.ucrop.model.ExifInfo;

import cool.monkey.android.data.LocalImage;

/**
 * How one image was placed in the crop view when another image replaced it: its corners, centre
 * and matrix, the gesture focus, and the files it was decoded from and is cropped to. The arrays
 * and the matrix are copied, since the view keeps changing its own.
 */
public class CropStateSnapshot {
    private final LocalImage image;
    private final float[] imageCorners;
    private final float[] imageCenter;
    private final Matrix currentImageMatrix;
    private final float[] imageMatrixValues;
    private final float focusX;
    private final float focusY;
    private final String inputPath;
    private final String outputPath;
    private final ExifInfo exifInfo;

    public CropStateSnapshot(LocalImage image, float[] imageCorners, float[] imageCenter, Matrix currentImageMatrix,
                             float[] imageMatrixValues, float focusX, float focusY, String inputPath, String outputPath,
                             ExifInfo exifInfo) {
        this.image = image;
        this.imageCorners = imageCorners.clone();
        this.imageCenter = imageCenter.clone();
        this.currentImageMatrix = new Matrix(currentImageMatrix);
        this.imageMatrixValues = imageMatrixValues.clone();
        this.focusX = focusX;
        this.focusY = focusY;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.exifInfo = exifInfo;
    }

    public LocalImage getImage() {
        return image;
    }

    public float[] getImageCorners() {
        return imageCorners;
    }

    public float[] getImageCenter() {
        return imageCenter;
    }

    public Matrix getCurrentImageMatrix() {
        return currentImageMatrix;
    }

    public float[] getImageMatrixValues() {
        return imageMatrixValues;
    }

    public float getFocusX() {
        return focusX;
    }

    public float getFocusY() {
        return focusY;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public ExifInfo getExifInfo() {
        return exifInfo;
    }
}
