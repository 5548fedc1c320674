/*
 * Declares a class extending ContentBean that adds no fields or methods.
 */
package com.fenlenor.yueju.net.beans;

public class LiveFileTypeEnum extends ContentBean {
}
