package com.game.hytc.sk.zfb;

/**
 * Alipay's answer to a payment, a string such as resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {
	private String resultStatus;

	public PayResult(String rawResult) {
		for (String field : rawResult.split(";")) {
			if (field.startsWith("resultStatus={")) {
				// "resultStatus={9000}" gives "9000"; with no such field, resultStatus stays null.
				resultStatus = field.substring("resultStatus={".length(), field.lastIndexOf("}"));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
