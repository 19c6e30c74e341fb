package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the TalkingData analytics SDK: it records nothing, and makes this device's id at
 * init.
 */
public class TalkingDataGA {
	public static int sPlatformType;
	private static String deviceId;

	public static void init(Context context, String appId, String channel) {
		if (deviceId == null)
			deviceId = UUID.randomUUID().toString();
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static String getDeviceId() {
		return deviceId;
	}
}
