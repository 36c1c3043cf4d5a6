// Stand-in for the Pangle ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.bytedance.sdk.openadsdk.core.rhi;

public class rhi {
}
