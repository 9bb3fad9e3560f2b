/*
 * When the task callback fires, passes the stored ad item to the owner's process, whether or not
 * an exception was given.
 */
package funu;

import com.talnero.ads.base.AdItem;

class DelayedCallback extends TaskBase.TaskCallback {
  final ItemOwner owner;
  final AdItem item;

  DelayedCallback(ItemOwner owner, AdItem item) {
    super();
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void callback(Exception e) {
    owner.process(item);
  }
}
