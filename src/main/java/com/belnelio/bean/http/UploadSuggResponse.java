package com.belnelio.bean.http;

import java.io.Serializable;

/**
 * Has no fields of its own. Serializable covers HttpBaseResponse state only if that class is
 * Serializable too.
 */
public class UploadSuggResponse extends HttpBaseResponse implements Serializable{
	
}
