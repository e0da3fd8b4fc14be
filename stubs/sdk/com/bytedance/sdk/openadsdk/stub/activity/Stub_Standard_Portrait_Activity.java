/*
 * Stand-in for the pangle ad SDK (com.bytedance.sdk.openadsdk): the screen of its full-screen ads.
 */
package com.bytedance.sdk.openadsdk.stub.activity;

import standin.ads.AdScreenActivity;

public class Stub_Standard_Portrait_Activity extends AdScreenActivity {
}
