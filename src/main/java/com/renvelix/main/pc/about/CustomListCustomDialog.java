/*
 * Dialog fragment that shows a searchable list of strings, which convert builds as "key = value"
 * lines from a map. The initial list and title come from the "initData" and "msg_title" arguments
 * in onCreate; button texts and listeners must be set before onCreateView, which reads them once
 * to wire up the views. mListData keeps the full list while the inner ListAdapter holds its own
 * copy of what is shown, so searchText can filter without losing items and update can replace
 * both.
 */
package com.renvelix.main.pc.about;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnero.core.Logger;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import video.watchit.R;

public class CustomListCustomDialog extends BaseActionDialogFragment {
    public static final String TAG = "CustomListCustomDialog";
    /**
     * Static and not final, so a change here affects every later convert call.
     */
    static String CONFIG_SEPARATOR = " = ";
    private String msgTitle = null;
    private String mOkText;
    private String mClearText;
    private View.OnClickListener mOnAddListener = null;
    private View.OnClickListener mOnClearListener = null;
    private ArrayList<String> mListData = null;
    private CustomListCustomDialog.ListAdapter mInnerAdapter = null;
    CustomListCustomDialog.ItemClickListener mOnItemClickListener;
    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvAdd;
    private TextView tvTitle;
    private TextView tvClear;
    private ListView mListView;
    private EditText mSearchEdit;

    public CustomListCustomDialog() {
    }

    public void onCheck(boolean b) {
    }

    /**
     * Turns each map entry into key + separator + value and sorts the result as plain strings,
     * e.g. {b=2, a=10} gives ["a = 10", "b = 2"]; keys compare by characters, so "a10" sorts
     * before "a2".
     */
    public ArrayList<String> convert(Map<String, ?> data) {
        ArrayList<String> outList = new ArrayList(data.size());
        Iterator iterator = data.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, ?> entry = (Map.Entry) iterator.next();
            Logger.d(TAG, "key= " + entry.getKey() + " and value= " + entry.getValue());
            outList.add(entry.getKey() + CONFIG_SEPARATOR + entry.getValue());
        }

        Collections.sort(outList);
        return outList;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // After the platform callback, forwards to the base class's no-argument onCancel.
        this.onCancel();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            // The list and title are read only here; without arguments both stay null.
            this.mListData = args.getStringArrayList("initData");
            this.msgTitle = args.getString("msg_title");
            this.setStyle(1, android.R.style.Theme_Translucent);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.y1, container, false);
        this.mListView = view.findViewById(R.id.a7s);
        this.tvCancel = view.findViewById(R.id.al9);
        this.tvOk = view.findViewById(R.id.alb);
        // Texts set through setOKText or setClearText after this point do not reach the buttons.
        if (!TextUtils.isEmpty(this.mOkText)) {
            this.tvOk.setText(this.mOkText);
        }

        this.tvAdd = view.findViewById(R.id.al8);
        this.tvAdd.setOnClickListener(this.mOnAddListener);
        this.tvTitle = view.findViewById(R.id.ax8);
        this.tvClear = view.findViewById(R.id.al_);
        if (!TextUtils.isEmpty(this.mClearText)) {
            this.tvClear.setText(this.mClearText);
        }

        // The clear button is only made visible when a clear listener was set beforehand.
        if (this.mOnClearListener != null) {
            this.tvClear.setVisibility(View.VISIBLE);
            this.tvClear.setOnClickListener(this.mOnClearListener);
        }

        this.mSearchEdit = view.findViewById(R.id.ap9);
        this.mSearchEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.tvCancel.setOnClickListener(new CancelClickListener(this));
        this.tvOk.setOnClickListener(new OkClickListener(this));
        if (TextUtils.isEmpty(this.msgTitle)) {
            this.tvTitle.setVisibility(View.GONE);
        } else {
            this.tvTitle.setText(this.msgTitle);
        }

        this.mInnerAdapter = new CustomListCustomDialog.ListAdapter();
        this.mListView.setAdapter(this.mInnerAdapter);
        // Shows the full list at first; the adapter copies it, so filtering never changes
        // mListData.
        this.mInnerAdapter.replaceItems(this.mListData);
        return view;
    }

    /**
     * Matches by case-sensitive substring, so "b" on ["a = 1", "b = 2"] shows only "b = 2"; empty
     * text matches every item.
     */
    public void searchText(String text) {
        ArrayList<String> newItems = new ArrayList();
        Iterator iterator = this.mListData.iterator();

        while (iterator.hasNext()) {
            String item = (String) iterator.next();
            if (item.contains(text)) {
                newItems.add(item);
            }
        }

        // Nothing matched: offer to add the searched text
        if (newItems.size() == 0) {
            // The add button shows, carrying the unmatched text as its tag, only when an add
            // listener exists; otherwise its visibility is left as it was.
            if (this.mOnAddListener != null) {
                this.tvAdd.setVisibility(View.VISIBLE);
                this.tvAdd.setTag(text);
            }
        } else {
            this.tvAdd.setVisibility(View.GONE);
        }

        this.mInnerAdapter.replaceItems(newItems);
    }

    public void setClearText(String okTxt) {
        this.mClearText = okTxt;
    }

    public void setOKText(String okTxt) {
        this.mOkText = okTxt;
    }

    public void setOnAddClickListener(View.OnClickListener onAddListener) {
        this.mOnAddListener = onAddListener;
    }

    public void setOnClearListener(View.OnClickListener onClearListener) {
        this.mOnClearListener = onClearListener;
    }

    public void setOnItemClickListener(CustomListCustomDialog.ItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void update(Map<String, ?> data) {
        this.update(this.convert(data));
    }

    /**
     * Replaces the full list and shows all of it, dropping any current filter; needs onCreateView
     * to have run, since mInnerAdapter is created there.
     */
    public void update(ArrayList<String> data) {
        this.mListData.clear();
        this.mListData.addAll(data);
        this.mInnerAdapter.replaceItems(data);
    }

    public interface ItemClickListener {
        void onItemClick(View view, String key, String value);
    }

    /**
     * Builds a new TextView for every row without reusing convertView, storing the row position as
     * the view's tag.
     */
    class ListAdapter extends BaseAdapter {
        ArrayList<String> items = new ArrayList();
        final CustomListCustomDialog dialog = CustomListCustomDialog.this;

        private ListAdapter() {
        }

        @Override
        public int getCount() {
            if (this.items != null) {
                return this.items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            TextView textView = new TextView(CustomListCustomDialog.this.getActivity());
            textView.setPadding(2, 10, 2, 10);
            textView.setText("" + this.items.get(i));
            textView.setTag(i);
            textView.setOnClickListener(new ItemViewClickListener(this));
            return textView;
        }

        /**
         * Copies newItems into items and redraws, so the caller's list can later change without
         * affecting the rows until the next replace.
         */
        public void replaceItems(List<String> newItems) {
            this.items.clear();
            this.items.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }
}
