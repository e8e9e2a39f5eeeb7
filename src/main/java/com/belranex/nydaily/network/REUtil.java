/*
 * Sorts Volley errors into kinds and maps a server error to a short string. isServerProblem and
 * isNetworkProblem test only the error's type. handleServerError reads the HTTP status from the
 * error's response.
 */
package com.belranex.nydaily.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

public class REUtil {

     public static boolean isServerProblem(Object error){
          return(error instanceof ServerError || error instanceof AuthFailureError);
     }

     public static boolean isNetworkProblem(Object error){
          return(error instanceof NetworkError || error instanceof NoConnectionError);

     }

     public static String handleServerError(VolleyError err){

          NetworkResponse response = err.networkResponse;

          String errorString = "generic_error";

          if(response != null){
               // Statuses 404, 422 and 401 return the error's message, which can be null. Any
               // other status returns the text "404", and a missing response gives generic_error.
               switch (response.statusCode){
                    case 404:
                    case 422:
                    case 401:

                         errorString = err.getMessage();
                         break;
                    default:
                         errorString = "404";
                         break;
               }
          } else {
               errorString = "generic_error";
          }
          return errorString;
     }
}
