// Stand-in for Firebase datatransport (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class JobInfoSchedulerService {
    public Object jobFinished(Object... a) { return null; }
}
