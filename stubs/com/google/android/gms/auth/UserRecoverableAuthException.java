// Stand-in for play-services-auth-base: the auth failure the Drive client's credential catches.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    public Intent getIntent() { return null; }
}
