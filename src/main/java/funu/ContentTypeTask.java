/*
 * Async task body that, when the executor runs it, hands its content type to ContentTypeManager
 * for handling; the tag goes to the base task.
 */
package funu;

import com.talnero.core.lang.ContentType;

// 内容类型任务执行
class ContentTypeTask extends TaskExecutor.AsyncTaskBody {
    final ContentTypeManager.Host host; // 宿主
    final ContentType type; // 内容类型

    ContentTypeTask(ContentTypeManager.Host host, String tag, ContentType type) {
        super(tag);
        this.host = host;
        this.type = type;
    }

    @Override
    public void execute() {
        ContentTypeManager.handleContentType(this.type);
    }
}
