// Stand-in for the AdMob SDK's InterstitialAd, a type only: nothing here shows one.
package com.google.android.gms.ads;

public class InterstitialAd {
}
