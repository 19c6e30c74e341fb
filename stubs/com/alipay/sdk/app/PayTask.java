package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's billing SDK. A payment answers unpaid (6001, cancelled) unless a test has
 * set nextStatus, which the next payment alone returns.
 */
public class PayTask {
	public static volatile String nextStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		String status = nextStatus;
		nextStatus = "6001";
		// Answers at once, whereas Alipay first shows its pay screen.
		return "resultStatus={" + status + "};memo={};result={}";
	}
}
