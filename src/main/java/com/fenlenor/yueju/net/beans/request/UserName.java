package com.fenlenor.yueju.net.beans.request;

/**
 * Request body for the name update that nothing sends.
 */
public class UserName {

}
