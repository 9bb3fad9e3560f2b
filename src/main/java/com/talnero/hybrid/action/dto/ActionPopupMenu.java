package com.talnero.hybrid.action.dto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talnero.hybrid.ui.BaseHybridActivity;
import com.talnero.hybrid.ui.fragment.HybridWebFragment;

import funu.ActionResponder;
import funu.HybridAction;
import funu.ResultHelper;

import java.util.Map;

import video.watchit.R;

/**
 * "showPopupMenu": the hybrid page's popup menu for a picture: take a photo (once the camera is
 * allowed, PopupOkClickListener), pick one from the gallery through the page's fragment
 * (PopupFragmentClickListener), or cancel. While it shows, the page behind it is dimmed, and its
 * dismissal (PopupDismissListener) makes the page opaque again. A context that is no hybrid page
 * gets "-7".
 */
class ActionPopupMenu implements HybridAction {
    static final int REQUEST_CAMERA = 1002;
    static final int REQUEST_GALLERY = 1003;

    final ActionRegistry registry;

    ActionPopupMenu(ActionRegistry registry) {
        this.registry = registry;
    }

    @Override
    public String handleAction(Context context, String action, int callbackId, String callbackName, Map params,
                               ActionResponder responder) {
        if (!(context instanceof BaseHybridActivity)) {
            return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createResult("-7").toString());
        }
        BaseHybridActivity activity = (BaseHybridActivity) context;
        HybridWebFragment fragment = activity.getHybridActivityHelper().getHybridWebFragment();
        View menu = LayoutInflater.from(activity).inflate(R.layout.ag, null);
        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menu.findViewById(R.id.am).setOnClickListener(new PopupOkClickListener(this, activity, action, callbackId,
                callbackName, params, responder, popupWindow));
        menu.findViewById(R.id.ak).setOnClickListener(new PopupFragmentClickListener(this, activity, fragment,
                callbackName, params, callbackId, responder, popupWindow));
        menu.findViewById(R.id.al).setOnClickListener(new PopupCancelClickListener(this, popupWindow));
        popupWindow.setOnDismissListener(new PopupDismissListener(this, activity));
        setBackgroundAlpha(activity, 0.5f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        return "";
    }

    /** Opens the camera for a photo; false when no app takes the picture. */
    boolean performAction(BaseHybridActivity activity, String callbackName, Map params) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return true;
    }

    /** Opens the gallery from the page's fragment; false without a fragment or a gallery. */
    boolean performFragmentAction(BaseHybridActivity activity, HybridWebFragment fragment, String callbackName,
                                  Map params) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (fragment == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        fragment.startActivityForResult(intent, REQUEST_GALLERY);
        return true;
    }

    /** Sets the alpha of the activity's window: 1.0f is fully opaque. */
    void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public String name() {
        return "showPopupMenu";
    }

    @Override
    public int getLevel() {
        return registry.getLevel();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
