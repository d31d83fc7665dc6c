/*
 * Implemented by views that run a countdown once startCountdown is called.
 */
package com.appsflyer.adx.ads.monster;

public interface Countdown {
    void startCountdown();
}
