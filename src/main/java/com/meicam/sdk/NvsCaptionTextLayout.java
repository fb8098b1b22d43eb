/*
 * Read-only view onto a native caption text layout held by a handle. Each line and glyph query
 * runs the main-thread check, then passes the handle and indices to native code and returns a
 * count or RectF bounds. release frees the native layout once and zeroes the handle, and finalize
 * calls release as a fallback.
 */
package com.meicam.sdk;

import android.graphics.RectF;

/**
 * 字幕文字布局的类。
 * <p>
 * 不要手动创建该类的对象。
 */
public class NvsCaptionTextLayout {
    /**
     * The handle is assigned through setInternalObject rather than a constructor, and is 0 after
     * release.
     */
    protected long m_internalObject = 0;

    /**
     * 获取本地对象
     */
    protected long getInternalObject() {
        return m_internalObject;
    }

    /**
     * 设置本地对象
     */
    protected void setInternalObject(long object) {
        m_internalObject = object;
    }

    /**
     * 得到文字布局中的行数。
     * @return 行数。
     */
    public int getLineCount() {
        NvsUtils.checkFunctionInMainThread();
        return nativeGetLineCount(m_internalObject);
    }

    /**
     * 获取某一行所有字符的绘制边界。
     */
    public RectF getBoundingRectAtLine(int lineIndex) {
        NvsUtils.checkFunctionInMainThread();
        return nativeGetBoundingRectAtLine(m_internalObject, lineIndex);
    }

    /**
     * 获取某一行中的字形数。
     */
    public int getGlyphCountInLine(int lineIndex) {
        NvsUtils.checkFunctionInMainThread();
        return nativeGetGlyphCountInLine(m_internalObject, lineIndex);
    }

    /**
     * 获取某一行某个字形的绘制边界。
     */
    public RectF getGlyphBoundingRect(int row, int col) {
        // row is the line index, as in getGlyphCountInLine, and col is the glyph's position within
        // that line.
        NvsUtils.checkFunctionInMainThread();
        return nativeGetGlyphBoundingRect(m_internalObject, row, col);
    }

    /**
     * 释放字幕的本地对象，意味着字幕文字布局已经被释放，在此之后不能调用所有与字幕文字布局相关的函数。
     */
    public void release() {
        // The zero check makes release idempotent, so the finalize call after a manual release
        // does nothing.
        if (m_internalObject != 0) {
            nativeCleanup(m_internalObject);
            m_internalObject = 0;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        release();
        super.finalize();
    }

    private native int nativeGetLineCount(long internalObject);

    private native RectF nativeGetBoundingRectAtLine(long internalObject, int lineIndex);

    private native int nativeGetGlyphCountInLine(long internalObject, int lineIndex);

    private native RectF nativeGetGlyphBoundingRect(long internalObject, int row, int col);

    private native void nativeCleanup(long internalObject);
}
