package web.js.bridge;

import android.net.Uri;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the JS bridge's InjectedChromeClient. It puts window[injectedName] into each page:
 * every public static method of injectedCls becomes a function there. A call sends
 * prompt(JSON {obj, func, args, callback}); onJsPrompt runs the Java method with
 * (WebView, JSONObject, JsCallback), as many of these as it takes, and answers the prompt with
 * JSON {result}. The function's value is that result; a function argument of the call is what the
 * JsCallback answers.
 */
public class InjectedChromeClient extends WebChromeClient {

    private static final String TAG = "InjectedChromeClient";

    private final String injectedName;
    private final Map<String, Method> methods = new LinkedHashMap<>();
    private final String injectJs;
    private boolean injected;

    public InjectedChromeClient(String injectedName, Class<?> injectedCls) {
        this.injectedName = injectedName;
        for (Method method : injectedCls.getMethods()) {
            if (Modifier.isStatic(method.getModifiers())) {
                methods.put(method.getName(), method);
            }
        }
        injectJs = buildJs();
    }

    private String buildJs() {
        StringBuilder js = new StringBuilder();
        js.append("javascript:(function(){var name='").append(injectedName).append("';")
                .append("if(window[name]){return;}")
                .append("var callbacks={},seq=0;")
                .append("function call(func,params){var args=[],id=seq++;")
                .append("for(var i=0;i<params.length;i++){")
                .append("if(typeof params[i]==='function'){callbacks[id]=params[i];}else{args.push(params[i]);}}")
                .append("var answer=JSON.parse(prompt(JSON.stringify({obj:name,func:func,args:args,callback:id})));")
                .append("return answer.result;}")
                .append("var api={__callback:function(id,args){var f=callbacks[id];delete callbacks[id];")
                .append("if(f){f.apply(null,args);}}};");
        for (String func : methods.keySet()) {
            js.append("api['").append(func).append("']=function(){return call('").append(func)
                    .append("',arguments);};");
        }
        js.append("window[name]=api;})();");
        return js.toString();
    }

    /**
     * Puts the object into the page once a quarter of it has loaded, again for each new page.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress <= 25) {
            injected = false;
        } else if (!injected) {
            view.loadUrl(injectJs);
            injected = true;
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        JSONObject call;
        try {
            call = new JSONObject(message);
        } catch (JSONException e) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        if (!injectedName.equals(call.optString("obj"))) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        JSONObject answer = new JSONObject();
        try {
            Method method = methods.get(call.getString("func"));
            JSONArray args = call.optJSONArray("args");
            JSONObject param = args == null ? null : args.optJSONObject(0);
            Object[] all = {view, param == null ? new JSONObject() : param,
                    new JsCallback(view, injectedName, call.optInt("callback"))};
            Object[] passed = new Object[method.getParameterTypes().length];
            System.arraycopy(all, 0, passed, 0, passed.length);
            answer.put("result", method.invoke(null, passed));
        } catch (Exception e) {
            Log.e(TAG, "call failed: " + message, e);
        }
        result.confirm(answer.toString());
        return true;
    }

    /**
     * The page's file input on old web views; with no chooser here nothing is chosen.
     */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }
}
