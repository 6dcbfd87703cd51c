/*
 * Stand-in for Google Mobile Ads (play-services-ads), an ad service that cannot run here. The ad
 * classes in this folder never show an ad: each load ends in the listener's failed-load path, as
 * a real load without a fill does.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
