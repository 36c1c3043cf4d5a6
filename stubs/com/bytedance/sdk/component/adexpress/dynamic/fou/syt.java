// Stand-in for the Pangle ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.bytedance.sdk.component.adexpress.dynamic.fou;

public class syt {
}
