/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenlenor.yueju.util;

public class GetShadowGuideView {

}
