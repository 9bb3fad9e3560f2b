/*
 * When the owner's start and end are both still zero, sets start to the video getSize with
 * argument 0, and end to that size plus the video count.
 */
package funu;

import com.talnero.core.lang.ContentType;

class InitTask3 extends TaskBase.Task2 {
  final DownloadConfig owner;

  /**
   * @param name the self-defined name
   */
  InitTask3(DownloadConfig owner, String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  public void execute() {
    if (owner.start == 0 && owner.end == 0) {
      int size = owner.getSize(ContentType.VIDEO, 0);
      int count = owner.getCount(ContentType.VIDEO);

      owner.setStart(size);
      // For example, size 10 and count 5 give start 10 and end 15.
      owner.setEnd(size + count);
    }
  }
}
