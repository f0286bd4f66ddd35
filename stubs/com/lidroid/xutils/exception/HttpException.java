// Stand-in for xUtils 2's HttpException (the SDK is not to be had).
package com.lidroid.xutils.exception;

/**
 * A request that failed: no answer, or an answer other than 2xx.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
