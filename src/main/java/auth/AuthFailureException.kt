package auth

/** The Drive client's Google sign-in failure (token revoked or consent needed): callers sign out on it. */
typealias AuthFailureException = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
