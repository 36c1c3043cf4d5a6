// Stand-in for play-services-auth-base: the auth failure the Drive client's credential catches.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {}
