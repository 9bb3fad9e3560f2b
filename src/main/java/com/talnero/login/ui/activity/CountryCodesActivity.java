package com.talnero.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.talnero.base.activity.BaseActivity;
import com.talnero.login.ui.view.country.CountryCodesAdapter;
import com.talnero.login.ui.view.country.SimpleIndexBar;

import java.util.List;

import funu.TaskExecutor;
import video.watchit.R;

/**
 * The phone login's country list with its letter bar and search; a tapped country is the login's
 * country.
 */
public class CountryCodesActivity extends BaseActivity {
    CountryCodesPresenter mPresenter;
    SimpleIndexBar mSimpleIndexBar;
    EditText mSearchET;
    View mSearchCover;
    private View mSearchBar;
    private CountryCodesAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    public String getFeatureId() {
        return "LOGIN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.country_codes_activity);
        mPresenter = new CountryCodesPresenter(this);
        mSearchBar = findViewById(R.id.country_search_bar);
        mSearchET = findViewById(R.id.country_search_edit);
        mSearchCover = findViewById(R.id.country_search_cover);
        mSimpleIndexBar = findViewById(R.id.country_index_bar);
        mSearchET.addTextChangedListener(new CountryCodesSearchWatcher(this));
        mSearchCover.setOnClickListener(v -> mSearchET.requestFocus());
        findViewById(R.id.country_search_cancel).setOnClickListener(new CountryCodesSearchCancelClick(this));
        RecyclerView list = findViewById(R.id.country_list);
        mLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(mLayoutManager);
        mAdapter = new CountryCodesAdapter(this, mPresenter.getIndexedList());
        mAdapter.setSelectedCodeListener(new CountryCodeItemSelectListener(this));
        list.setAdapter(mAdapter);
        showCountries(mPresenter.getIndexedList());
        TaskExecutor.exec(new CountryCodesIndexBarCallback(this));
    }

    void showCountries(List<CountryCodeItem> countries) {
        mAdapter.setItems(countries);
        mSimpleIndexBar.bind(mLayoutManager, countries, (TextView) findViewById(R.id.country_letter_hint));
    }

    /** Leaves the search: the text cleared, the whole list back. */
    void hideSearchMode() {
        mSearchBar.setVisibility(View.GONE);
        mSearchET.setText("");
        mSearchBar.setVisibility(View.VISIBLE);
        mSearchCover.setVisibility(View.VISIBLE);
        showCountries(mPresenter.getIndexedList());
    }
}
