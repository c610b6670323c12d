/*
 * Holds the two status strings "success" and "fail" as shared constants.
 */
package com.selroria.libs;

public class ApiStatus {
    public final static String SUCCESS = "success";
    public final static String FAIL = "fail";
}
