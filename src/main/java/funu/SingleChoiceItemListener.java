/*
 * Click handler for a single-choice list. The clicked entry in the static
 * SingleChoiceAdapter.items becomes the only selected one, its value is copied to
 * adapter.selectedValue, and the list adapter is told to redraw.
 */
package funu;

import android.view.View;
import android.widget.AdapterView;

class SingleChoiceItemListener implements AdapterView.OnItemClickListener{
    final SingleChoiceAdapter adapter;

    SingleChoiceItemListener(SingleChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        SingleChoiceAdapter.Item item = SingleChoiceAdapter.items.get(position);
        // Clicking the entry that is already selected changes nothing and triggers no redraw.
        if (item.selected) {
            return;
        }
        item.selected = true;
        adapter.selectedValue = item.value;

        for (SingleChoiceAdapter.Item i : SingleChoiceAdapter.items) {
            // Items are compared by identity, so an equal but distinct item still gets deselected.
            if (i == item) {
                continue;
            }
            i.selected = false;
        }
        adapter.listAdapter.notifyDataSetChanged();
    }
}
