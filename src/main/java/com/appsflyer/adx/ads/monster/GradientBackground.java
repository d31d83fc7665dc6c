/*
 * Implemented by views whose background takes a start-to-end two-colour gradient.
 */
package com.appsflyer.adx.ads.monster;

public interface GradientBackground {
    void setBackgroundGradient(int startColor, int endColor);
}
