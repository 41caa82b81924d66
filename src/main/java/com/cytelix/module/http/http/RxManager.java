/*
 * Wraps a CompositeSubscription so that one clear() cancels everything added so far.
 */
package com.cytelix.module.http.http;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the subscriptions of one owner so that they can be cancelled together.
 */
public class RxManager {
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Unlike unsubscribe(), clear() leaves the composite open, so later add() calls still
     * register.
     */
    public void clear() {
        subscriptions.clear();
    }
}
