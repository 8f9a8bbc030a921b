/*
 * Declares no members of its own, so it carries only what HttpBaseResponse defines.
 */
package com.belnelio.bean.http;

public class SendGiftResponse extends HttpBaseResponse{

}
