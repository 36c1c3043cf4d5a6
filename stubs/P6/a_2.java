// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): a breadcrumb handler.
package P6;

public interface a_2 {
}
