// Stand-in for the Pangle ads SDK: its base activity (never started here).
package com.bytedance.sdk.openadsdk.activity;

public class TTBaseActivity extends android.app.Activity {}
