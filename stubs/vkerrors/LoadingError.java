// Stand-in for the VK (myTarget) ads SDK: why a load got no ad, as its listeners receive it.
package vkerrors;

public interface LoadingError {
}
