/*
 * Ignores every success; failures are only logged, because this subscriber never turns the toast
 * on.
 */
package com.cytelix.module.http.http;

/**
 * For calls whose answer nobody reads.
 */
public class EmptyResponseSubscriber extends BaseResponseSubscriber<String> {
    @Override
    public void responseOnNext(String s) {
    }
}
