// Stand-in for Firebase common (component registrar): only the name cleaning its callers use.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String s) { return s.replace(' ', '_').replace('/', '_'); }
}
