/*
 * Turns an HTTP body into a Gson bean or an org.json value, after unwrapping an optional
 * ResponseInfo field. parseResponse produces the object that arrives in the success message, and
 * handleMessage routes that message to handleSuccessJsonMessage. That method hands
 * HttpBaseResponse beans to onResponse and any other result to the parent's success callbacks, so
 * subclasses override onResponse.
 */
package com.belnelio.http;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.util.Logger;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonResponseHandler extends JsonHttpResponseHandler
{

    private static Gson gson = new Gson();

    @Override
    protected final Object parseResponse(String body)
        throws JSONException
    {
        Object result = null;
        // A null body throws NullPointerException here.
        body = body.trim();
        // Saved before unwrapping, so a failed parse returns the whole trimmed body and not the
        // ResponseInfo text.
        Object fallback = body;
        Logger.getInstance().debug((new StringBuilder("responseBody :")).append(body).toString());
        if (body.startsWith("{") || body.startsWith("["))
        {
            // A body starting with '[' gets an empty object, so arrays are never unwrapped; a
            // malformed body starting with '{' throws JSONException out of this method.
            JSONObject json = body.startsWith("{") ? new JSONObject(body) : new JSONObject();
            if (json.has("ResponseInfo"))
            {
                // Example: for a body whose ResponseInfo field holds the text {"a":1}, parsing
                // continues on {"a":1}.
                body = json.getString("ResponseInfo");
            }
            if (beanClass != null)
            {
                try
                {
                    result = gson.fromJson(body, beanClass);
                }
                catch (JsonSyntaxException e)
                {
                    // After a syntax error the result stays null, so the fallback body is
                    // returned.
                    e.printStackTrace();
                }
            } else
            {
                result = (new JSONTokener(body)).nextValue();
            }
        }
        if (result == null)
        {
            return fallback;
        }
        return result;
    }

    @Override
    protected final void handleSuccessJsonMessage(int statusCode, Object response)
    {
        if (response instanceof HttpBaseResponse)
        {
            onResponse((HttpBaseResponse)response);
            return;
        } else
        {
            super.handleSuccessJsonMessage(statusCode, response);
            return;
        }
    }

    @Override
    protected final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case SUCCESS_JSON_MESSAGE:
            // The message carries an Object[] with the status code at index 0 and the parsed body
            // at index 1.
            Object statusAndBody[] = (Object[])message.obj;
            handleSuccessJsonMessage(((Integer)statusAndBody[0]).intValue(), statusAndBody[1]);
            break;
        default:
            super.handleMessage(message);
            break;
        }
    }

    /**
     * Reached only when beanClass names an HttpBaseResponse type and Gson filled it; the default
     * does nothing.
     */
    public void onResponse(HttpBaseResponse response)
    {
    }

    private Class beanClass;

    public JsonResponseHandler()
    {
        beanClass = null;
    }

    public JsonResponseHandler(Class responseClass)
    {
        beanClass = null;
        beanClass = responseClass;
    }
}
