// Stand-in for a Material date-picker internal (obfuscated name): the header toggle's members that a dispatcher branch calls; shows no picker.
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Checkable;

public class r_2 {
    public View Q;
    public Checkable O_3;
    public int D;

    public Selector l() {
        return null;
    }

    public void p(Checkable toggle) {}

    public void o() {}

    public interface Selector {
        boolean Q0();
    }
}
