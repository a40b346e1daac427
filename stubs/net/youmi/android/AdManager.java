// Stand-in for the ad network's SDK, which is an ad service and is not rebuilt here: it keeps only
// the member the app calls, and calls no network.
package net.youmi.android;

public class AdManager {
	/** Takes the app's ad settings; the stand-in has no ad service to hand them to. */
	public static void init(String appId, String appSecret, int requestInterval, boolean testMode,
			String version) {
	}
}
