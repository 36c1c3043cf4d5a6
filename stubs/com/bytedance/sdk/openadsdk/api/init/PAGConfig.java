// Stand-in for the Pangle ads SDK: init settings, ignored.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {}
