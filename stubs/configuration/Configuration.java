// Stand-in for a library internal (named configuration.Configuration here): a settings object a context component is built with.
package configuration;

public class Configuration {
}
