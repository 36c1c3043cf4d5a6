// Stand-in for a network library internal (an obfuscated request runner, named Q6.WebHelper here): runs no request (no server here); answers null.
package Q6;

import X6.RequestInfo;

public class WebHelper {
    public static Object execute(WebHelper helper, RequestInfo request) {
        return null;
    }
}
