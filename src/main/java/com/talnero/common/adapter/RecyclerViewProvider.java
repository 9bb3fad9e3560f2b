/*
 * Gives callers the RecyclerView that an object holds without their needing its concrete type.
 */
package com.talnero.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerViewProvider {
    RecyclerView getRecyclerView();
}
