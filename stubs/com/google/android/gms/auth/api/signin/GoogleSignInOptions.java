// Stand-in for Google sign-in (play-services-auth): options are collected and ignored.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.HashSet;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(), k = DEFAULT_SIGN_IN;
    public static final Scope l = new Scope("email"), m = new Scope("openid");

    public static final class Builder {
        public final HashSet<Scope> a = new HashSet<>();
        public boolean d;
        public String e;

        public Builder() {}

        public Builder(GoogleSignInOptions options) {}

        public Builder requestScopes(Scope scope, Scope... more) { a.add(scope); for (Scope s : more) a.add(s); return this; }

        public Builder setAccountName(String name) { return this; }

        /**
         * Every setting is dropped here, unlike Google sign-in, whose options keep the requested
         * scopes and account.
         */
        public GoogleSignInOptions build() { return new GoogleSignInOptions(); }
    }
}
