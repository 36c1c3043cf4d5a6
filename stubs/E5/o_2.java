// Stand-in for Play Core's in-app update options (AppUpdateOptions, obfuscated E5.o_2): the update type asked for.
package E5;

public class o_2 {
    public final int appUpdateType;

    public o_2(int appUpdateType) { this.appUpdateType = appUpdateType; }
}
