// Stand-in for the Tencent QQ open SDK's com.tencent.open.NetworkUnavailableException (no network for a graph request).
package com.tencent.open;

public class NetworkUnavailableException extends Exception {
}
