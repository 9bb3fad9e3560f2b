/*
 * Holds four ordinal-to-case tables so code can switch on the detail view model's STATE, on
 * OperateType and on ShareType through fixed int case numbers. Each array is sized to its enum's
 * constant count and filled in the static initializer, and any constant that is not listed keeps
 * 0. The tables are public static arrays, so every reader sees the same shared contents.
 */
package com.talnero.post.detail;

import com.talnero.helper.operatevideo.OperateType;
import com.talnero.minivideo.v2.widget.ShareType;
import com.talnero.post.detail.vm.PostDetailViewModel;

public final class PostDetailSwitchMaps {
    /**
     * Both STATE tables hold identical values, LOADING 1, FAIL 2 and SUCCESS 3, but they are
     * separate arrays, so writing to one leaves the other unchanged.
     */
    public static final int[] $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE = new int[PostDetailViewModel.STATE.values().length];
    public static final int[] $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE$;
    public static final int[] $SwitchMap$com$talnero$helper$operatevideo$OperateType;
    public static final int[] $SwitchMap$com$talnero$minivideo$v2$widget$ShareType;

    static {
        $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE[PostDetailViewModel.STATE.LOADING.ordinal()] = 1;
        $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE[PostDetailViewModel.STATE.FAIL.ordinal()] = 2;
        $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE[PostDetailViewModel.STATE.SUCCESS.ordinal()] = 3;
        // These final fields have no value at declaration, so Java requires the static block to
        // assign each one exactly once.
        $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE$ = new int[PostDetailViewModel.STATE.values().length];
        $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE$[PostDetailViewModel.STATE.LOADING.ordinal()] = 1;
        $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE$[PostDetailViewModel.STATE.FAIL.ordinal()] = 2;
        $SwitchMap$com$talnero$post$detail$vm$PostDetailViewModel$STATE$[PostDetailViewModel.STATE.SUCCESS.ordinal()] = 3;
        $SwitchMap$com$talnero$helper$operatevideo$OperateType = new int[OperateType.values().length];
        // Only SHARE, DOWNLOAD and DOWNLOAD_SETTING get cases 1 to 3; any other OperateType falls
        // to 0.
        $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.SHARE.ordinal()] = 1;
        $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.DOWNLOAD.ordinal()] = 2;
        $SwitchMap$com$talnero$helper$operatevideo$OperateType[OperateType.DOWNLOAD_SETTING.ordinal()] = 3;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType = new int[ShareType.values().length];
        // Share targets are numbered 1 to 8 in the listed order, ending with More at 8.
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Instagram.ordinal()] = 1;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Facebook.ordinal()] = 2;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Twitter.ordinal()] = 3;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Telegram.ordinal()] = 4;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Line.ordinal()] = 5;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.WhatsApp.ordinal()] = 6;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.Messenger.ordinal()] = 7;
        $SwitchMap$com$talnero$minivideo$v2$widget$ShareType[ShareType.More.ordinal()] = 8;
    }
}
