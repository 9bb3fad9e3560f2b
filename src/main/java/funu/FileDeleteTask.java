/*
 * Background task that deletes one file through StorageHelper, using the app context and the
 * file's absolute path as read at execution time.
 */
package funu;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;

final class FileDeleteTask extends TaskExecutor.Task {
    final SFile file;

    FileDeleteTask(String name, SFile file) {
        super(name);
        this.file = file;
    }

    @Override
    public void execute() {
        StorageHelper.deleteFile(AppContext.get(), this.file.getAbsolutePath());
    }
}
