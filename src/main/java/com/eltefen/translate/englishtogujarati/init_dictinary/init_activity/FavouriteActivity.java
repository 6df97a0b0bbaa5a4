/*
 * Shows the favourites stored in dbHelper as a RecyclerView list, with an empty-state layout when
 * there are none, and opens the word definition screen for a tapped entry. onCreate inflates the
 * layout and calls setupViews, which creates the adapter and binds the views before the first
 * loadFavourites. onResume loads the list again, so favourites changed on another screen appear on
 * return; a fresh start therefore loads twice. Back, from the toolbar icon or the system key,
 * launches the main home screen instead of finishing.
 */
package com.eltefen.translate.englishtogujarati.init_dictinary.init_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.translate.englishtogujarati.R;

import java.util.HashMap;

import model.Question;

import app.ads2.AdsHelper;

import app.ui.adapters.HistoryAdapter;

import base.BaseActivity;

public class FavouriteActivity extends BaseActivity implements HistoryAdapter.OnHistoryClickListener {

    HashMap<String, String> favourites = new HashMap<>();
    LinearLayout emptyView;
    private HistoryAdapter adapter;
    private RecyclerView recyclerView;

    @Override
    public void onHistoryClick(Question wordDic) {
        Intent intent = new Intent(FavouriteActivity.this, init_WordDefinationActivity.class);
        // The Question travels as an Intent extra, so it must be Serializable or Parcelable for
        // this putExtra overload to apply.
        intent.putExtra("wordDic", wordDic);
        launchIntent(intent);
    }

    /**
     * Replaces the map with a fresh copy from the database on each call. The adapter, emptyView
     * and recyclerView must already be assigned, which setupViews does before its first call.
     */
    void loadFavourites() {

        favourites = dbHelper.getFavourites();

        // An empty map shows the empty-state layout, but the adapter is still bound and simply
        // lists no rows.
        if (favourites.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.setData(favourites, "fav");
        recyclerView.setAdapter(adapter);

    }

    void setupViews() {

        AdsHelper.showBanner(FavouriteActivity.this, findViewById(R.id.nativeBannerAdsFav));

        adapter = new HistoryAdapter();
        adapter.setOnHistoryClickListener(this);

        emptyView = findViewById(R.id.ll_emty_view);
        recyclerView = findViewById(R.id.rv_favourite);
        loadFavourites();


        findViewById(R.id.iv_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    public void onBackPressed() {
        launchActivity(init_MainHomeActivity.class);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_favourite);
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFavourites();
    }
}
