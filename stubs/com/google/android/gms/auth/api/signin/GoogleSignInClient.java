// Stand-in for Google sign-in (play-services-auth): sign-in returns the local test account, sign-out succeeds.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public GoogleSignInClient(Context context, GoogleSignInOptions options) {}

    public Intent getSignInIntent() { return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"); }

    public Task<Void> signOut() { return Tasks.forResult(null); }

    public Task<Void> revokeAccess() { return Tasks.forResult(null); }
}
