// Stand-in for the Pangle ads SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.bytedance.sdk.openadsdk.activity;

public class TTBaseActivity {
}
