/*
 * Declares an adapter class with no fields, methods or supertype beyond Object.
 */
package com.fenlenor.yueju.adapter;

public class SearchRlt410HomePageAdapter  {
}
