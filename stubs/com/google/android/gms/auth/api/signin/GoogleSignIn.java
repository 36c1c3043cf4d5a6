// Stand-in for Google sign-in (play-services-auth): always signed in with a fixed local test account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /**
     * This always returns the fixed local account; Google returns null when nobody is signed in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) { return GoogleSignInAccount.LOCAL; }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) { return new GoogleSignInClient(context, options); }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) { return account != null; }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) { return Tasks.forResult(GoogleSignInAccount.LOCAL); }
}
