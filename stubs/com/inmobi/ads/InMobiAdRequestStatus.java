// Stand-in for the InMobi ad SDK (an ad service).
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public InMobiAdRequestStatus(String message) {
    }
}
