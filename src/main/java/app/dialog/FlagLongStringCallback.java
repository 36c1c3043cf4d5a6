/*
 * Accepts a Boolean, a Long and a String in that order and returns Unit for every kind; kind 0
 * does nothing else, and any other kind only reads SettingsDialogFragment.delegatedProperties.
 */
package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KProperty;
import ad.settings.SettingsDialogFragment;

public final class FlagLongStringCallback implements Function3 {

    public final int kind;

    public FlagLongStringCallback(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        ((Boolean) obj).booleanValue();
        Long value = (Long) obj2;
        String text = (String) obj3;
        switch (i) {
            case 0:
                return Unit.INSTANCE;
            default:
                KProperty<Object>[] kPropertyArr = SettingsDialogFragment.delegatedProperties;
                return Unit.INSTANCE;
        }
    }
}
