/*
 * Sets an EventMessage callback; the update-cancel handler passes null to clear it.
 */
package app.update;

/** 
 * 回调设置接口
 */
public interface CallbackSetter {
    void setCallback(app.bridge.EventMessage eventMessage);
}
