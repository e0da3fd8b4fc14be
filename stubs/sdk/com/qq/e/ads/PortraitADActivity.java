/*
 * Stand-in for the GDT ad SDK (com.qq.e): the screen of its full-screen interstitial ads.
 */
package com.qq.e.ads;

import standin.ads.AdScreenActivity;

public class PortraitADActivity extends AdScreenActivity {
}
