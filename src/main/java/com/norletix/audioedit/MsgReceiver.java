/*
 * Lets a subclass receive engine messages: the proxy forwards each onMsg call to handleMsg with
 * the same code and data.
 */
package com.norletix.audioedit;

public abstract class MsgReceiver {
    /**
     * Built during construction, before any subclass constructor body has run.
     */
    public MsgForwarder proxy = new MsgForwarder(this);

    public static final class MsgForwarder implements MsgProxy {
        public final MsgReceiver target;

        public MsgForwarder(MsgReceiver target) {
            this.target = target;
        }

        @Override
        public final void onMsg(int msg, Object data) {
            target.handleMsg(msg, data);
        }
    }

    public abstract void handleMsg(int msg, Object data);
}
