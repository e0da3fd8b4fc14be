/*
 * Stand-in for the GDT ad SDK (com.qq.e): the screen of its reward video ads.
 */
package com.qq.e.ads;

import standin.ads.AdScreenActivity;

public class RewardvideoPortraitADActivity extends AdScreenActivity {
}
