// Stand-in for the Facebook Audience Network ad SDK (an ad service): only the members the app calls.
package com.facebook.ads;

public interface Ad {
}
