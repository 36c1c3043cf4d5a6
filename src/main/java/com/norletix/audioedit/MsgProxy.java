package com.norletix.audioedit;

/** Receives the messages a native module posts. */
public interface MsgProxy {
    void onMsg(int msg, Object data);
}
