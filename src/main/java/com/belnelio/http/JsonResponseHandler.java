package com.belnelio.http;

import android.os.Message;

import com.a.a.a.i;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns a response body into a Gson bean, a parsed JSON value or the raw trimmed string. It then
 * sends HttpBaseResponse results to onResponse.
 */
public class JsonResponseHandler extends i
{

    private static Gson gson = new Gson();

    @Override
    protected final Object a(String s)
        throws JSONException
    {
        Object obj = null;
        s = s.trim();
        // Fallback result: the trimmed body, returned whenever parsing produces nothing.
        Object obj2 = s;
        Logger.getInstance().debug((new StringBuilder("responseBody :")).append(s).toString());
        if (s.startsWith("{") || s.startsWith("["))
        {
            JSONObject jsonobject = new JSONObject(s);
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
    protected final void a(int j, Object obj)
    {
        // Only beans of type HttpBaseResponse reach onResponse; anything else goes to the parent
        // handling.
        if (obj instanceof HttpBaseResponse)
        {
            onResponse((HttpBaseResponse)obj);
            return;
        } else
        {
            super.a(j, obj);
            return;
        }
    }

    @Override
    protected final void a(Message message)
    {
        switch (message.what)
        {
        case 0:
            // Message 0 carries an Object[] with the status code at index 0 and the parsed body at
            // index 2.
            Object aobj[] = (Object[])message.obj;
            a(((Integer)aobj[0]).intValue(), aobj[2]);
            break;
        default:
            super.a(message);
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
