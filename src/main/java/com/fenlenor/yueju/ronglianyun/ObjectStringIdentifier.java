/*
 * Declares a contract for objects that expose a string identifier.
 */
package com.fenlenor.yueju.ronglianyun;

public interface ObjectStringIdentifier {
    String getId();
}
