// Stand-in for the Pangle mediation adapter (an obfuscated adapter internal, named app.pangle.PangleLoadListener here): told how the SDK's start went.
package app.pangle;

public interface PangleLoadListener {
}
