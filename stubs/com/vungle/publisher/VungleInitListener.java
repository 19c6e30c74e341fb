package com.vungle.publisher;

/** Part of the Vungle ad SDK stand-in: the outcome of init. */
public interface VungleInitListener {
	void onSuccess();

	void onFailure(Throwable throwable);
}
