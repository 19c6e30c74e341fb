package ru.lenovo;

import android.app.Activity;

/** Stand-in for the store's banner hook, which the activity calls first: it shows nothing here. */
public class banner_2 {
	public static void lenovo(Activity activity) {
	}
}
