package ad.settings

import android.widget.TextView

/** The dev time settings' views that the hour/minute input dialogs fill. */
class AppSettings2(val binding: Binding) {
    class Binding(val tvMode: TextView, val tvHour: TextView, val tvMinute: TextView)
}
