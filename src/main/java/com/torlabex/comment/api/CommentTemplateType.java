/*
 * Subclasses Gson's TypeToken so the generic type ArrayList<ContentValueBean> survives erasure;
 * CommentApiImpl uses its getType to parse template lists.
 */
package com.torlabex.comment.api;

import com.google.gson.reflect.TypeToken;

import funu.ContentValueBean;

import java.util.ArrayList;

class CommentTemplateType extends TypeToken<ArrayList<ContentValueBean>> {
    final CommentApiImpl apiImpl;

    CommentTemplateType(CommentApiImpl apiImpl) {
        this.apiImpl = apiImpl;
    }
}
