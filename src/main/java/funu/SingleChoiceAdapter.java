package funu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;

import com.talnero.login.model.AgeStage;

import java.util.ArrayList;
import java.util.List;

/**
 * The age picker's presenter: the age ranges are single-choice items of the picker's grid, starting
 * from the one the profile keeps; a tap selects one, and the back key closes the picker.
 */
public class SingleChoiceAdapter extends BasePresenter2<BaseView2, AccountModel, Object> implements DialogHost {
    /** The choices, one for each age range. */
    static final List<Item> items = new ArrayList<>();

    final AgeStageView mView;
    /** The value of the selected range; null while none is. */
    String selectedValue;
    final BaseAdapter listAdapter = new ItemsAdapter();

    static class Item {
        final String value;
        boolean selected;

        Item(String value) {
            this.value = value;
        }
    }

    public SingleChoiceAdapter(AgeStageView view, AccountModel model) {
        super(view, model, null);
        mView = view;
        selectedValue = UserPrefs.getAgeStage();
        items.clear();
        for (AgeStage stage : AgeStage.values()) {
            Item item = new Item(stage.getValue());
            item.selected = item.value.equalsIgnoreCase(selectedValue);
            items.add(item);
        }
    }

    /** Fills the picker's grid once the dialog's view exists. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        GridView grid = mView.getAgeView();
        grid.setAdapter(listAdapter);
        grid.setOnItemClickListener(new SingleChoiceItemListener(this));
    }

    /** OK keeps the selected range as the profile's age stage and closes the picker. */
    @Override
    public void onOkClicked() {
        if (selectedValue != null) {
            UserPrefs.setAge(selectedValue);
            ProfileEditManager.getInstance().setAge(selectedValue);
        }
        mView.closeFragment();
    }

    @Override
    public void onCancelClicked() {
        mView.closeFragment();
    }

    @Override
    public Dialog setDialog(Dialog dialog) {
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }

    private static class ItemsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckedTextView view = convertView instanceof CheckedTextView
                    ? (CheckedTextView) convertView : new CheckedTextView(parent.getContext());
            view.setText(items.get(position).value);
            view.setChecked(items.get(position).selected);
            return view;
        }
    }
}
