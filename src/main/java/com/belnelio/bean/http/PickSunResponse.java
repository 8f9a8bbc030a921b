/*
 * Adds no fields or methods to HttpBaseResponse, giving that response a type of its own.
 */
package com.belnelio.bean.http;

public class PickSunResponse extends HttpBaseResponse {
}
