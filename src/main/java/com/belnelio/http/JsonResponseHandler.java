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

/**
 * Turns a response body into a Gson bean, a parsed JSON value or the raw trimmed string. It then
 * sends HttpBaseResponse results to onResponse.
 */
public class JsonResponseHandler extends JsonHttpResponseHandler
{

    private static Gson gson = new Gson();

    @Override
    protected final Object parseResponse(String s)
        throws JSONException
    {
        Object obj = null;
        s = s.trim();
        // Fallback result: the trimmed body, returned whenever parsing produces nothing.
        Object obj2 = s;
        Logger.getInstance().debug((new StringBuilder("responseBody :")).append(s).toString());
        if (s.startsWith("{") || s.startsWith("["))
        {
            JSONObject jsonobject = s.startsWith("{") ? new JSONObject(s) : new JSONObject();
            // When the server wraps the payload in ResponseInfo, only that inner string is parsed
            // further.
            if (jsonobject.has("ResponseInfo"))
            {
                s = jsonobject.getString("ResponseInfo");
            }
            if (beanClass != null)
            {
                try
                {
                    obj = gson.fromJson(s, beanClass);
                }
                catch (JsonSyntaxException jsonsyntaxexception)
                {
                    jsonsyntaxexception.printStackTrace();
                }
            } else
            {
                obj = (new JSONTokener(s)).nextValue();
            }
        }
        if (obj == null)
        {
            return obj2;
        }
        return obj;
    }

    @Override
    protected final void handleSuccessJsonMessage(int j, Object obj)
    {
        // Only beans of type HttpBaseResponse reach onResponse; anything else goes to the parent
        // handling.
        if (obj instanceof HttpBaseResponse)
        {
            onResponse((HttpBaseResponse)obj);
            return;
        } else
        {
            super.handleSuccessJsonMessage(j, obj);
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
            Object aobj[] = (Object[])message.obj;
            handleSuccessJsonMessage(((Integer)aobj[0]).intValue(), aobj[1]);
            break;
        default:
            super.handleMessage(message);
            break;
        }
    }

    /**
     * Override to receive typed responses; the default ignores them.
     */
    public void onResponse(HttpBaseResponse httpbaseresponse)
    {
    }

    private Class beanClass;

    /**
     * Without a bean class, bodies are returned as JSONObject, JSONArray or string values.
     */
    public JsonResponseHandler()
    {
        beanClass = null;
    }

    public JsonResponseHandler(Class class1)
    {
        beanClass = null;
        beanClass = class1;
    }
}
