// Stand-in for a library internal (named options.Options here): a settings object a context component is built with.
package options;

public class Options {
}
