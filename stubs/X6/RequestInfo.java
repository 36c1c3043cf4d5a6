// Stand-in for a network library internal (an obfuscated request description, named X6.RequestInfo here).
package X6;

public class RequestInfo {
}
