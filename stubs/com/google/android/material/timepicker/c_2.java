// Stand-in for a Material time-picker internal (obfuscated name): the view update a dispatcher branch posts; does nothing here.
package com.google.android.material.timepicker;

public class c_2 {
    public void i() {}
}
