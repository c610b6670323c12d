/*
 * Holds shared string keys for an API message and a throwable.
 */
package com.selroria.libs;

public class ErrorTag {
    public final static String API_MESSAGE = "api_message";
    public final static String THROWABLE = "throwable";
}
