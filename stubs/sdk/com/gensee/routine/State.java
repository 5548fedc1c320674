/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.routine.State (room publish/record state): a small local replacement, not the
 * vendor's code. The stand-in room never publishes or records, so it is never handed out.
 */
package com.gensee.routine;

public class State {
}
