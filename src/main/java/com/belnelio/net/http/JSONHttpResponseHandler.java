/*
 * Parses HTTP response bodies into a Gson object of the class given at construction, or into an
 * org.json value, first unwrapping a top-level ResponseInfo field. parseResponse trims the body
 * and parses only text that starts with a brace or bracket. Any other body comes back as the raw
 * string. When a success message arrives, handleMessage unpacks the status and the parsed body.
 * handleSuccessJsonMessage then sends HttpBaseResponse results to onSuccess, which subclasses
 * override, and passes anything else to the library's default handling.
 */
package com.belnelio.net.http;

import android.os.Message;

import com.google.gson.Gson;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.util.Logger;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSONHttpResponseHandler extends JsonHttpResponseHandler {
	private static Gson gson = new Gson();
	/**
	 * Null means bodies are parsed with JSONTokener instead of Gson.
	 */
	private Class cls = null;
	
	public JSONHttpResponseHandler()
	{
		super();
	}
	
	public JSONHttpResponseHandler(Class _cls)
	{
		super();
		cls = _cls;
	}
	
	public void onSuccess(HttpBaseResponse response)
	{}
	
	@Override
    protected void handleSuccessJsonMessage(int statusCode, Object response) {
		if (response instanceof HttpBaseResponse)
        	onSuccess((HttpBaseResponse)response);
    	else
    		super.handleSuccessJsonMessage(statusCode, response);
	}
	
	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what)
		{ 
			// response[0] is used as the status code and response[1] as the parsed body.
			case SUCCESS_JSON_MESSAGE:
				Object[] response = (Object[]) msg.obj;
				handleSuccessJsonMessage((Integer)response[0], response[1]);
				break;
			default:
				super.handleMessage(msg);
				break;
		}
   }
	
	@Override
    protected Object parseResponse(String responseBody) throws JSONException {
		Object result = null;
		//trim the string to prevent start with blank
		responseBody = responseBody.trim();
		Logger.getInstance().debug("responseBody :" + responseBody);

		String newResponseBody = null;
		if (responseBody.startsWith("{") || responseBody.startsWith("[")) {
			
			newResponseBody = removeTag(responseBody);
			if(cls!=null)
			{
				// Only instances of HttpBaseResponse reach onSuccess.
				result = gson.fromJson(newResponseBody, cls);
			}
			else
			{
				result = new JSONTokener(newResponseBody).nextValue();
			}

		}
		//not JSON: hand back the raw string
		if (result == null) {
			result = responseBody;
		}
		return result;
    }
	
	private String removeTag(String body) throws JSONException{
        // only objects can carry the ResponseInfo wrapper
        if(!body.startsWith("{")){
            return body;
        }
        JSONObject json = new JSONObject(body);
        if(json.has("ResponseInfo")){
            // For {"ResponseInfo":{"a":1}} this returns {"a":1}, which is then parsed.
            return json.getString("ResponseInfo");
        }else{
            return body;
        }
	}
}
