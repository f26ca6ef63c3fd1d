// Stand-in for the Unity Ads SDK (ad service): show options; the app passes an empty one.
package com.unity3d.ads;

public class UnityAdsShowOptions {
    public UnityAdsShowOptions() {}
}
