package com.belnelio.bean.http;

import java.io.Serializable;

/**
 * Has no fields of its own.
 */
public class UploadSuggResponse extends HttpBaseResponse implements Serializable{
	
}
