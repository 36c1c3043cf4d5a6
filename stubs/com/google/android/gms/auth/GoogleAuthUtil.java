// Stand-in for Google auth tokens (play-services-auth-base): a fixed token for the local test account, which the local Drive server accepts.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException { return "local-token"; }

    public static void clearToken(Context context, String token) {}
}
