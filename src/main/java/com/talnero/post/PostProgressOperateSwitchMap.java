/*
 * Maps each ProgressOperate constant's ordinal to a fixed case number, EDIT 1, RETRY 2, DELETE 3,
 * so callers can switch on a stable int; any other constant maps to 0.
 */
package com.talnero.post;

import com.talnero.post.view.PostProgressView;

public final class PostProgressOperateSwitchMap {
    public static final int[] $SwitchMap$com$talnero$post$view$PostProgressView$ProgressOperate = new int[PostProgressView.ProgressOperate.values().length];

    static {
        $SwitchMap$com$talnero$post$view$PostProgressView$ProgressOperate[PostProgressView.ProgressOperate.EDIT.ordinal()] = 1;
        $SwitchMap$com$talnero$post$view$PostProgressView$ProgressOperate[PostProgressView.ProgressOperate.RETRY.ordinal()] = 2;
        $SwitchMap$com$talnero$post$view$PostProgressView$ProgressOperate[PostProgressView.ProgressOperate.DELETE.ordinal()] = 3;
    }
}
