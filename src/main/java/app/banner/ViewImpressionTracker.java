/*
 * Reacts to visibility reports for a view. When CertState.compare of the reported ratio against 0
 * returns 1, b sends the stats and listener held by the callbacks object through
 * StatTrackerManager with code 1 and the view's context, logs the event and then calls c. Any
 * other result does nothing, and a and d are empty overrides.
 */
package app.banner;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import app.color.TaggedCallbacks;
import app.common.CertState;
import app.util.AdLogger;

public final class ViewImpressionTracker extends com.my.target.q {
	@Override
	public final void a(View view) {
	}

	@Override
	public final void b(boolean z, float visibleRatio, View view) {
		if (CertState.compare(visibleRatio, 0.0f) == 1) {
			TaggedCallbacks callbacks = this.a;
			Context context = view.getContext();
			StatTrackerManager.instance.send((ArrayList) callbacks.stats, null, (StatListener) callbacks.listener, 1, context);
			AdLogger.info("ViewabilityTracker: ShowStatTracker", "ViewIn tracked, kill self");
			c();
		}
	}

	@Override
	public final void d() {
	}

	public ViewImpressionTracker(com.my.target.k_2 adController, TaggedCallbacks taggedCallbacks) {
		super(adController, taggedCallbacks);
	}
}
