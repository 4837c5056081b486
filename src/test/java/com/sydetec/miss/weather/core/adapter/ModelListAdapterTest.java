/*
 * Checks that ModelListAdapter.insertItems reports one insertion range to RecyclerView observers,
 * starting at the given index. Starting from the items a and b, three cards are inserted at index
 * 1. The observer must then see start 1 and count 3, and the adapter must hold 5 items.
 */
package com.sydetec.miss.weather.core.adapter;

import android.support.v7.widget.RecyclerView;

import com.sydetec.miss.weather.WithServer;
import com.sydetec.miss.weather.core.model.IModel;
import com.sydetec.miss.weather.core.model.client.SloganCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModelListAdapterTest extends WithServer {

    @Test
    public void insertedItemsAreReportedAsInsertedAtTheirIndex() {
        // The adapter is built with null arguments because no views are bound; only the list
        // bookkeeping and the notifications are tested.
        ModelListAdapter adapter = new HomeCardAdapter(null, null);
        adapter.setItems(new ArrayList<IModel>(Arrays.<IModel>asList(new SloganCard("a"), new SloganCard("b"))));
        final List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Start and count are stored as a flat pair, so a single call yields a list of two
                // numbers and any extra notification would lengthen it.
                inserted.add(positionStart);
                inserted.add(itemCount);
            }
        });
        adapter.insertItems(1, Arrays.<IModel>asList(new SloganCard("c"), new SloganCard("d"), new SloganCard("e")));
        assertEquals(Arrays.asList(1, 3), inserted);
        assertEquals(5, adapter.getItemCount());
    }
}
