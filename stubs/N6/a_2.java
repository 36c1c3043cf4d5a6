// Stand-in for Firebase Crashlytics (an obfuscated SDK internal): the native crash component.
package N6;

public interface a_2 {
}
