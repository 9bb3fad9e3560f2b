/*
 * Reports an upload-remove result as event BL_UploadRemoveResult, with the success flag, the error
 * class name and the error message.
 */
package funu;

import java.util.HashMap;
import java.util.LinkedHashMap;

final class UploadRemoveTask extends TaskExecutor.AsyncTaskBody {
  final boolean success;
  final Exception error;

  UploadRemoveTask(String name, boolean success, Exception error) {
    super(name);
    this.success = success;
    this.error = error;
  }

  @Override
  public void execute() {
    // Any exception while building or sending the report is swallowed, so it never escapes
    // execute.
    try {
      // LinkedHashMap keeps the keys in insertion order, and both error fields are null when there
      // is no error.
      HashMap<String, String> map = new LinkedHashMap<>();
      map.put("result", String.valueOf(success));
      map.put("error_class", error != null ? error.getClass().getSimpleName() : null);
      map.put("msg", (error != null ? error.getMessage() : null));
      BeylaConfig.getInstance().report("BL_UploadRemoveResult", null, 0, map);
    } catch (Exception e) {
      //ignore
    }
  }

}
