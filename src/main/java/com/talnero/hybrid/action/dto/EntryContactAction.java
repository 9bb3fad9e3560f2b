/*
 * Handles the "entryContact" action by opening the system contact picker. It only proceeds when
 * the context is a BaseHybridActivity. It first asks PermissionRequester for permissions, then
 * starts an ACTION_PICK intent with request code 1001. It then stores the callback name in the
 * hybrid web fragment's arguments. Other contexts and a missing fragment reply "-7", and any
 * exception replies "-5".
 */
package com.talnero.hybrid.action.dto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talnero.hybrid.ui.BaseHybridActivity;

import funu.ActionResponder;
import funu.HybridAction;
import funu.PermissionRequester;
import funu.ResultHelper;

import java.util.Map;

/**
 * 跳入到联系人(系统) 的action
 */
class EntryContactAction implements HybridAction {


    final InterLevelAction owner;

    EntryContactAction(InterLevelAction action) {
        this.owner = action;
    }


    @Override
    public String handleAction(Context context, String action, int callbackId, String callbackName, Map params, ActionResponder responder) {
        try {
            if (context instanceof BaseHybridActivity) {
                // When requestPermissions returns false, the method returns an empty string
                // without responding. The action, callback data and responder are handed to the
                // requester together with this action.
                if (! PermissionRequester.requestPermissions((FragmentActivity) context, 0,
                        this, action, callbackId, callbackName, params, responder)) {
                    return "";
                }

                // The activity is taken from the owner's context, not from the context argument
                // checked above.
                BaseHybridActivity bha = (BaseHybridActivity) owner.context;
                Intent intent = new Intent(Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI);
                bha.startActivityForResult(intent, 1001);
                Fragment fragment = bha.getHybridActivityHelper().getHybridWebFragment();
                if (fragment == null) {
                    return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createResult("-7").toString());
                }
                Bundle bundle = fragment.getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // An existing arguments bundle is reused, so its other entries are kept; a new
                // bundle is created only when the fragment had none.
                bundle.putString("callbackName", callbackName);
                fragment.setArguments(bundle);
            } else {
                return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createResult("-7").toString());
            }
        } catch (Exception e) {
            return ResultHelper.respond(callbackId, callbackName, responder, ResultHelper.createErrorResult("-5", e).toString());
        }
        return "";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return owner.getLevel();
    }

    @Override
    public String name() {
        return "entryContact";
    }
}
