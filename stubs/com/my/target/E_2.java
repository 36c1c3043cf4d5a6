// Stand-in for the myTarget/VK ads SDK (an obfuscated SDK internal): does nothing, loads no ad; calls return null.
package com.my.target;

public class E_2 {
}
