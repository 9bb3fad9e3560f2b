package com.talnero.login.ui.view.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lenovo.anyshare.country.CountryCodeItem;

import java.util.List;

/**
 * The country list's letter bar: touching a letter shows it in the hint view and scrolls the list
 * to the letter's first country.
 */
public class SimpleIndexBar extends View {
    public interface OnIndexChangeListener {
        void onLetterChanged(int index, String letter);

        void onLetterReleased();
    }

    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OnIndexChangeListener mListener = new IndexBarListener(this);
    TextView mLetterHintView;
    LinearLayoutManager mLayoutManager;
    private List<CountryCodeItem> mItems;

    public SimpleIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The list it scrolls, its items and the view that shows the touched letter. */
    public void bind(LinearLayoutManager layoutManager, List<CountryCodeItem> items, TextView letterHintView) {
        mLayoutManager = layoutManager;
        mItems = items;
        mLetterHintView = letterHintView;
    }

    /** The position of the letter's header in the list; -1 when no country starts with it. */
    static int getLetterPosition(SimpleIndexBar bar, String letter) {
        if (bar.mItems == null) {
            return -1;
        }
        for (int i = 0; i < bar.mItems.size(); i++) {
            CountryCodeItem item = bar.mItems.get(i);
            if (item.mViewType == 2 && letter.equals(item.mDisplayCountry)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        mPaint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mListener.onLetterReleased();
            return true;
        }
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (index >= 0 && index < LETTERS.length) {
            mListener.onLetterChanged(index, LETTERS[index]);
        }
        return true;
    }
}
