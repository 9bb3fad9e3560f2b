/*
 * Holds one setting row's text and whether it shows as selected.
 */
package com.lenovo.anyshare.dialog;

import java.io.Serializable;

public class CommentSettingBean implements Serializable {

    public String content;
    public boolean isSelect;
}
