/*
 * Callback contract that handles an OkHttp Response and builds a key from a boolean flag.
 */
package app.helpers;

import okhttp3.Response;

public interface ResponseCallback {
    void handleResponse(Response response);
    String buildKey(boolean param);
}
