/*
 * Stand-in for the Gensee RtSDK (live room SDK) class com.gensee.routine.LiveodItem (a live-on-demand media item): a small local replacement, not
 * the vendor's code. The stand-in room plays no media, so it is never handed out.
 */
package com.gensee.routine;

public class LiveodItem {
}
