/*
 * Declares no members, so it carries only what HttpBaseResponse defines.
 */
package com.belnelio.bean.http;

public class UploadTMToSerResponse  extends HttpBaseResponse  {
}
