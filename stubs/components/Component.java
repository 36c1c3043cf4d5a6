// Stand-in for a library internal (an obfuscated component marker, named components.Component here) that app.signal.SignalCallbackAdapter implements.
package components;

public interface Component {
}
