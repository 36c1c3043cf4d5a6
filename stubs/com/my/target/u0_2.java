// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): a video loader; loads nothing.
package com.my.target;

public class u0_2 extends C0_2 {}
