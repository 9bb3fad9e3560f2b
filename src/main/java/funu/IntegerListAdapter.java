/*
 * Integer-valued KeyframeAnimation whose createAdapter wraps its items in a ValueSource.
 */
package funu;

import java.util.List;

public class IntegerListAdapter extends KeyframeAnimation<Integer, Integer> {

  public IntegerListAdapter(List<ValueItem<Integer>> data) {
    super(data);
  }

  @Override
  public Adapter<Integer, Integer> createAdapter() {
    return new ValueSource(this.items);
  }
}
