// Stand-in for a media library internal (a decoder scheduler) named by app.netutil.TaskDispatcher kind 17.
package worker;

import playback.TaskWrapper;

public class Scheduler {
    public TaskWrapper.Listener listener;
}
