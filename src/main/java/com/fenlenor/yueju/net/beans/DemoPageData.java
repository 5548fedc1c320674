/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.fenlenor.yueju.net.beans;

public class DemoPageData {
	
}
