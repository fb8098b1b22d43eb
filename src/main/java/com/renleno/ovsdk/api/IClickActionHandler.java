/*
 * Declares a serializable handler whose one abstract method takes a context, device-ID helper,
 * callback and URL string, returning a boolean.
 */
package com.renleno.ovsdk.api;

import callback.ClickCallback;

import device.DeviceIdHelper;

import android.content.Context;

import java.io.Serializable;

public abstract class IClickActionHandler implements Serializable {
	public abstract boolean startDataFetchApp(Context context, DeviceIdHelper deviceIdHelper, ClickCallback callback, String purl);
}
