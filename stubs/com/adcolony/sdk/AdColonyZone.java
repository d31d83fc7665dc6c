// Stand-in for the AdColony ad SDK (an ad service).
package com.adcolony.sdk;

public class AdColonyZone {
    private final String zoneId;

    AdColonyZone(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        return "AdColonyZone(" + zoneId + ")";
    }
}
