// Stand-in for uCrop's ExifInfo: an image's EXIF orientation, rotation in degrees and mirroring.
package com.yalantis.ucrop.model;

/**
 * Unlike uCrop's ExifInfo, this stub overrides neither equals nor hashCode, so equality is
 * identity.
 */
public class ExifInfo {
    private int exifOrientation;
    private int exifDegrees;
    private int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }

    public int getExifOrientation() {
        return exifOrientation;
    }

    public int getExifDegrees() {
        return exifDegrees;
    }

    public int getExifTranslation() {
        return exifTranslation;
    }

    public void setExifOrientation(int exifOrientation) {
        this.exifOrientation = exifOrientation;
    }

    public void setExifDegrees(int exifDegrees) {
        this.exifDegrees = exifDegrees;
    }

    public void setExifTranslation(int exifTranslation) {
        this.exifTranslation = exifTranslation;
    }
}
