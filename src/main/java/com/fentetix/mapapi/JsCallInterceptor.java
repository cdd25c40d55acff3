/*
 * Lets page script call into Java through alert, confirm and prompt dialogs. A message of the form
 * prefix:key:method:args is taken over, split into its parts and passed to dispatchJsCall; any
 * other message falls through to the WebView's normal dialog. Parsed values are stored on the
 * owning IdGenerator under the key, and only prompt can hand a value back to the script.
 */
package com.fentetix.mapapi;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;

//js调用本地java代码
final class JsCallInterceptor extends WebChromeClient {

    private final String prefix;
    final IdGenerator owner;

    JsCallInterceptor(IdGenerator owner, final String prefix) {
        this.owner = owner;
        this.prefix = prefix;
    }

    /* 浏览器的三个方法 */
    @Override
    public final boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        if (!message.startsWith(prefix + ":")) {
            return false;
        }

        // A limit of 4 keeps any colons inside the argument text. For example,
        // "P:k1:getJSONArray:[1,2]" with prefix P gives key k1, method getJSONArray and args
        // [1,2].
        String[] split = message.split(":", 4);
        String key = split[1];
        String method = split[2];
        String args = split[3];

        // Confirming before dispatch releases the waiting script at once, since an alert has no
        // return value to deliver.
        result.confirm();

        dispatchJsCall(key, method, args);
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message,
            JsResult result) {
        if (!message.startsWith(prefix + ":")) {
            return false;
        }

        String[] split = message.split(":", 4);
        String key = split[1];
        String method = split[2];
        String args = split[3];

        result.confirm();

        dispatchJsCall(key, method, args);
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {

        if (!message.startsWith(prefix + ":")) {
            return false;
        }

        String[] split = message.split(":", 4);
        String key = split[1];
        String method = split[2];
        String args = split[3];

        // Unlike alert and confirm, dispatch runs before confirming, because its result is what
        // the script's prompt call returns. That result is null for every method except
        // getMapOptions.
        String returnValue = dispatchJsCall(key, method, args);
        result.confirm(returnValue);

        return true;
    }

    // ////////////////////////////////////////////

    private String dispatchJsCall(String instanceName, String method,
            String jsonArgs) {
        // A parse failure is only printed, so nothing is stored under the key for that call.
        if ("getJSONObject".equals(method)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonArgs);
                owner.setJSON(instanceName, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("getJSONArray".equals(method)) {
            try {
                JSONArray jsonArray = new JSONArray(jsonArgs);
                owner.setJSON(instanceName, jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("getMapOptions".equals(method)) {
            return owner.mapView.mapOptions.toJson();
        } else
            owner.setJSON(instanceName, jsonArgs);

        return null;
    }

}
