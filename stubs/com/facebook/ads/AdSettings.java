// Stand-in for the Facebook Audience Network SDK (an ad service): serves no real ad.
package com.facebook.ads;

public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
