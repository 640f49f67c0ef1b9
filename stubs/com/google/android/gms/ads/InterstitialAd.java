package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's interstitial type, which is not rebuilt here: StepByStepActivity
 * only declares a field of it, so an empty class lets the app compile.
 */
public class InterstitialAd {
}
