package com.chartboost.sdk.Model;

/** Part of the Chartboost ad SDK stand-in: why an ad failed. */
public class CBError {
	/**
	 * Chartboost's enum has more values than this one.
	 */
	public enum CBImpressionError {
		NO_AD_FOUND
	}
}
