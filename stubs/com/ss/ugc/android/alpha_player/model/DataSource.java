// Stand-in for ByteDance AlphaPlayer's DataSource: the video files (relative to baseDir) and scale types for
// portrait and landscape, and looping.
package com.ss.ugc.android.alpha_player.model;

import android.text.TextUtils;

public class DataSource {
    private String baseDir = "";
    private String portraitPath;
    private ScaleType portraitScaleType;
    private String landscapePath;
    private ScaleType landscapeScaleType;
    private boolean looping;

    public DataSource setBaseDir(String baseDir) {
        this.baseDir = baseDir.endsWith("/") ? baseDir : baseDir + "/";
        return this;
    }

    public DataSource setPortraitPath(String portraitPath, int portraitScaleType) {
        this.portraitPath = portraitPath;
        this.portraitScaleType = ScaleType.convertFrom(portraitScaleType);
        return this;
    }

    public DataSource setLandscapePath(String landscapePath, int landscapeScaleType) {
        this.landscapePath = landscapePath;
        this.landscapeScaleType = ScaleType.convertFrom(landscapeScaleType);
        return this;
    }

    public DataSource setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isLooping() {
        return looping;
    }

    /** The full path for a Configuration.ORIENTATION_* value (portrait unless landscape). */
    public String getPath(int orientation) {
        return baseDir + (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? landscapePath : portraitPath);
    }

    public ScaleType getScaleType(int orientation) {
        return orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? landscapeScaleType : portraitScaleType;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(portraitPath) && !TextUtils.isEmpty(landscapePath)
                && portraitScaleType != null && landscapeScaleType != null;
    }
}
