/*
 * Adds no members; it carries only what HttpBaseResponse defines.
 */
package com.belnelio.bean.http;

public class ChatResponse extends HttpBaseResponse{

}
