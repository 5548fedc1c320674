/*
 * Stand-in for the RongCloud IMLib SDK annotation io.rong.imlib.MessageTag: a small local
 * replacement, not the vendor's code. It names a message type (value, the object name the local
 * store keeps with each message) and carries its flag.
 */
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

	String value();

	int flag();
}
