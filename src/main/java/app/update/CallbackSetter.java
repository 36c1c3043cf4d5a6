package app.update;

/** 
 * 回调设置接口
 */
public interface CallbackSetter {
    void setCallback(E5.a_2 eventMessage);
}
