package com.chartboost.sdk;

/** Part of the Chartboost ad SDK stand-in: the named place where an ad shows. */
public class CBLocation {
	public static final String LOCATION_HOME_SCREEN = "Home Screen";
}
