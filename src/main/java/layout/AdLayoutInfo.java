package layout;

/** The layout a native ad is shown in; 0 for none. */
public class AdLayoutInfo {
    public int layoutId;
    public Object coverSize;
}
