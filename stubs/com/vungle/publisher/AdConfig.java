package com.vungle.publisher;

/** Part of the Vungle ad SDK stand-in: play settings, none of which are set here. */
public class AdConfig {
}
