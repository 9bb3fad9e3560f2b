/*
 * Runs a multipart upload in the background for UploadFileAction. execute reads the target URL
 * from "host", extra form fields from the JSON string "params", the file part name from
 * "part_name" and the file from "file_uri". It records the outcome in the result object it shares
 * with callback. callback then sends that object through the responder, in whatever state execute
 * left it.
 */
package com.talnero.hybrid.action.dto;

import com.talnero.core.Logger;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.net.HttpUtils;
import com.talnero.core.net.UrlResponse;

import funu.ResultHelper;
import funu.ActionResponder;
import funu.TaskExecutor;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class UploadFileTask extends TaskExecutor.Task {

    UploadFileTask(UploadFileAction action, Map params, int reqId, String webName, ActionResponder resultCallback) {
        this.action = action;
        this.params = params;
        this.reqId = reqId;
        this.webName = webName;
        this.resultCallback = resultCallback;
    }

    @Override
    public void callback(Exception e) {
        // The exception argument is ignored. result starts as "-5", so any exception thrown before
        // the upload outcome is recorded is reported as "-5".
        ResultHelper.respond(reqId, webName, resultCallback, result.toString());
    }

    @Override
    public void execute() throws Exception {
        Logger.log("IA.UploadFile", "params: " + params.toString());
        String url = (String) params.get("host");
        String body = (String) params.get("params");
        String partName = (String) params.get("part_name");
        // "params" must be a JSON object string, and each top-level key becomes a form field. For
        // example, {"uid":"7","tag":"a"} becomes two fields, uid and tag.
        JSONObject jo = new JSONObject(body);
        Iterator<String> it = jo.keys();
        Map<String, Object> finalParams = new HashMap<>();
        while (it.hasNext()) {
            String key = it.next();
            finalParams.put(key, jo.get(key));
        }
        String fileUri = (String) params.get("file_uri");
        // new File(URI) accepts only absolute, hierarchical file: URIs. Any other URI throws,
        // which leaves the "-5" result.
        File file = new File(new URI(fileUri));
        if (!file.exists()) {
            // "-8" means the URI points at a file that does not exist; nothing is uploaded.
            result.put("responseCode", "-8");
            return;
        }
        // The file is added after the JSON fields, so a JSON key equal to part_name is replaced by
        // the file.
        finalParams.put(partName, SFile.create(file));
        UrlResponse response = HttpUtils.upload(url, finalParams, 10000,10000);
        int statusCode = response.getStatusCode();
        String statusMessage = response.getStatusMessage();
        Map<String, List<String>> headers = response.getHeaders();
        String content = response.getContent();
        // Every HTTP status, error codes included, is reported under responseCode "0"; the page
        // reads the real outcome from status_code.
        result.put("responseCode", "0");
        result.put("status_code", statusCode);
        result.put("status_message", statusMessage);
        result.put("headers", headers);
        result.put("content", content);
    }

    final UploadFileAction action;
    final Map params;
    final int reqId;
    final String webName;
    final ActionResponder resultCallback;
    /**
     * execute changes this object in place and callback sends it, so the page receives whatever
     * execute wrote last.
     */
    final JSONObject result = ResultHelper.createResult("-5");
}
