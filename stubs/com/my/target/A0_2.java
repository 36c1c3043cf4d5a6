// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a video load request.
package com.my.target;

public class A0_2 {
    public static class a {}
}
