package cn.sharesdk;

/** Stand-in for the ShareSDK bridge: preparing it does nothing here. */
public class ShareSDKUtils {
	public static void prepare() {
	}
}
