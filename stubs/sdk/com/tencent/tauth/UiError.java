// Stand-in for the Tencent QQ open SDK's com.tencent.tauth.UiError (only used as a parameter type).
package com.tencent.tauth;

public class UiError {
}
