/*
 * Binds the notification_battery_small layout. bind requires the tv_content and tv_title TextViews
 * under a LinearLayout root and keeps only the root. The inflate overloads inflate detached,
 * optionally add the view to a parent, and then pass it to bind.
 */
package voicerecorder.audiorecorder.voice.databinding;

import strings.StringDecoder;

import app.util.AdSupportUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import viewbinding.ViewBinding;

import voicerecorder.audiorecorder.voice.R;

public final class NotificationBatterySmallBinding implements ViewBinding {
    public final LinearLayout rootView;

    public NotificationBatterySmallBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static NotificationBatterySmallBinding bind(View view) {
        // tv_content is checked before tv_title, and id follows along. If both are missing, the
        // error names tv_content.
        int id = R.id.tv_content;
        TextView textView = (TextView) AdSupportUtil.findChildViewById(R.id.tv_content, view);
        if (textView != null) {
            id = R.id.tv_title;
            TextView textView2 = (TextView) AdSupportUtil.findChildViewById(R.id.tv_title, view);
            if (textView2 != null) {
                // Reached only when both lookups returned non-null. The root cast happens here, so
                // a root of another type throws ClassCastException only at this point.
                return new NotificationBatterySmallBinding((LinearLayout) view);
            }
        }
        // Message: the StringDecoder.p result followed by the resource name of whichever id
        // returned null.
        throw new NullPointerException(StringDecoder.p("", "").concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static NotificationBatterySmallBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static NotificationBatterySmallBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the view is attached only through the addView call below.
        View inflate = layoutInflater.inflate(R.layout.notification_battery_small, viewGroup, false);
        // z true requires a non-null viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
