// Stand-in for a media library internal (a decode job) named by app.netutil.TaskDispatcher kind 17.
package engine;

public class Job {}
