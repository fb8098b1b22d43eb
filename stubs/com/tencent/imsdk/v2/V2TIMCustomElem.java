/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the part of its API
 * the app calls, working over the backend replacement's IM relay (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {

    private final byte[] data;
    private final String description;
    private final byte[] extension;

    V2TIMCustomElem(byte[] data, String description, byte[] extension) {
        this.data = data;
        this.description = description;
        this.extension = extension;
    }

    public byte[] getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }
}
