// Stand-in for xUtils 2's ResponseInfo (the SDK is not to be had).
package com.lidroid.xutils.http;

/**
 * The body of a successful answer.
 */
public class ResponseInfo<T> {
    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
