/*
 * Stand-in for the Gensee RtSDK (live room SDK) enum com.gensee.common.ServiceType: a small local replacement, not the vendor's code.
 */
package com.gensee.common;

public enum ServiceType {
	ST_TRAINING
}
