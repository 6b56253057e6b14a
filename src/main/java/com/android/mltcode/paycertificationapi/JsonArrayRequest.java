/*
 * Volley request whose response body is decoded as text and parsed into a JSONArray. Parse
 * failures become error results instead of exceptions.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.Nullable;

import com.android.volley.II0XooXoX;
import com.android.volley.ParseError;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends NetworkRequest<JSONArray> {

    public JsonArrayRequest(String url, II0XooXoX.II0xO0<JSONArray> listener,
                            @Nullable II0XooXoX.oIX0oI errorListener) {
        // Passes method 0 and a null body, so this constructor sends no request body.
        super(0, url, null, listener, errorListener);
    }

    public JsonArrayRequest(int method, String url, @Nullable JSONArray jsonRequest,
                            II0XooXoX.II0xO0<JSONArray> listener, @Nullable II0XooXoX.oIX0oI errorListener) {
        // A non-null array is sent as its toString text; a null array gives a null body.
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    @Override
    public II0XooXoX<JSONArray> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers, falling back to utf-8 when the headers
            // give none.
            String jsonString = new String(response.data,
                    HttpHeaderUtils.parseCharset(
                            response.headers, "utf-8"));
            return II0XooXoX.I0Io(new JSONArray(jsonString),
                    HttpHeaderUtils.parseCacheEntry(response));
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is wrapped in a ParseError and returned through
            // II0XooXoX.oIX0oI.
            return II0XooXoX.oIX0oI(new ParseError(e));
        } catch (JSONException je) {
            // Malformed JSON takes the same error path, so callers get one error type for both
            // failures.
            return II0XooXoX.oIX0oI(new ParseError(je));
        }
    }
}
