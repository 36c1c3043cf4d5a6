// Stand-in for Google sign-in (play-services-auth): the fixed local test account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.net.Uri;

public class GoogleSignInAccount {
    static final GoogleSignInAccount LOCAL = new GoogleSignInAccount();
    public String d = "user";

    public String getEmail() { return "user@localhost"; }

    public Account getAccount() { return new Account(getEmail(), "com.google"); }

    public Uri getPhotoUrl() { return null; }
}
