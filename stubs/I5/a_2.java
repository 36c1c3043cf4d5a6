// Stand-in for Play Core's InstallStateUpdatedListener (obfuscated I5.a_2): receives install states.
package I5;

public interface a_2 {
    void a(Object state);
}
