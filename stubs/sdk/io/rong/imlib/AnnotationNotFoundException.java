/*
 * Stand-in for the RongCloud IMLib SDK class io.rong.imlib.AnnotationNotFoundException: a small
 * local replacement, not the vendor's code. RongIMClient.registerMessageType throws it for a
 * message class without a MessageTag annotation.
 */
package io.rong.imlib;

public class AnnotationNotFoundException extends Exception {

	public AnnotationNotFoundException(String message) {
		super(message);
	}
}
