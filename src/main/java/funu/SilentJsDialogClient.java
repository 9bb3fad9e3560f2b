/*
 * WebChromeClient that answers every JavaScript alert, before-unload, confirm and prompt by
 * confirming it at once and returning true. The page never shows a dialog and continues as if the
 * user accepted.
 */
package funu;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 自定义的 WebChromeClient，用于处理 JavaScript 警报、确认对话框等
 */
final class SilentJsDialogClient extends WebChromeClient {
    /**
     * 处理 JavaScript 的警报对话框
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }
    /**
     * 处理页面卸载前的警报对话框
     */
    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Confirming before-unload lets navigation away from the page go ahead.
        result.confirm();
        return true;
    }
    /**
     * 处理 JavaScript 的确认对话框
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }
    /**
     * 处理 JavaScript 的输入对话框
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // confirm() is called without a string, so defaultValue is not passed back.
        result.confirm();
        return true;
    }
}
