/*
 * Turns a Volley request failure into a message string for the user. getMessage picks a branch by
 * the error's class: a timeout gets the server-down text, server and auth errors go to
 * handleServerError, and network and no-connection errors get the no-internet text. Anything else
 * gets the generic text. For status 404, 422 or 401, handleServerError first tries an "error"
 * field in the JSON body, then falls back to the exception's own message.
 */
package com.brivilio.swwy.network;

import android.content.Context;

import com.brivilio.swwy.R;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ErrorMessageHelper {

    public static String getMessage(VolleyError error, Context context) {
        // A null context yields an empty string because every other branch needs it to load string
        // resources.
        if (context == null) return "";

        // A timeout shares the server-down text with server status codes that are not handled
        // specially.
        if (error instanceof TimeoutError)
            return context.getResources().getString(R.string.error_generic_server_down);
        else if (isServerProblem(error))
            return handleServerError(error, context);
        else if (isNetworkProblem(error))
            return context.getResources().getString(R.string.error_no_internet);

        return context.getResources().getString(R.string.error_generic_error);
    }

    private static boolean isNetworkProblem(Object error) {
        return error instanceof NetworkError
                || error instanceof NoConnectionError;
    }

    private static boolean isServerProblem(Object error) {
        return error instanceof ServerError
                || error instanceof AuthFailureError;
    }

    private static String handleServerError(Object err, Context context) {
        VolleyError error = (VolleyError) err;

        NetworkResponse response = error.networkResponse;

        // Without a networkResponse there is no status code to switch on, so the generic error
        // text is returned.
        if (response != null) {
            switch (response.statusCode) {
                case 404:
                case 422:
                case 401:
                    try {
                        // server might return error like this { "error": "Some error occured" }
                        JSONObject result = new JSONObject(new String(response.data));

                        if (result.has("error")) {
                            return result.getString("error");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // invalid request
                    return error.getMessage();

                default:
                    return context.getResources().getString(R.string.error_generic_server_down);
            }
        }

        return context.getResources().getString(R.string.error_generic_error);
    }
}
