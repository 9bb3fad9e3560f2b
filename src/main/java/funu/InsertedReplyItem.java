/*
 * Builds a reply entry from a base comment, with the base's id as parent id, plus its content and
 * level, a group and a tag.
 */
package funu;

public class InsertedReplyItem extends Comment2 {
    public String tag;
    public Comment2 base;

    public InsertedReplyItem(Comment2 base, Comment2.CommentEntityBuilder group, String tag) {
        super();
        this.base = base;
        super.parentId = this.base.id;
        super.content = this.base.content;
        super.level = this.base.level;
        super.group = group;
        this.tag = tag;
    }
}
