package com.calrilin.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.databinding.SearchActivityBinding;
import com.calrilin.databinding.SearchItemBinding;
import com.calrilin.home.VideoListItemListener;
import com.calrilin.home.adapters.HomeContentListAdapter;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.network.NetworkManager;
import com.calrilin.search.model.SearchVideoResponse;
import com.calrilin.search.viewmodel.SearchViewModel;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.EndlessRecyclerOnScrollListener;
import com.calrilin.utils.KeyBoardManager;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen: a search bar with title suggestions while typing, a picker for what to search
 * (courses, other resources, MediPedia, as the user may), and the matching items page by page. A
 * tapped item is handed back to the caller as the result (extra "video").
 */
public class SearchActivity extends BaseActivity implements SearchSelectionListener, VideoListItemListener {

    public static final String EXTRA_VIDEO = "video";
    private static final String SEARCH_LIST = "search_list";
    private static final String AUTO_SUGGEST = "auto_suggest";
    /** Suggestions are asked for from this many typed characters on. */
    private static final int SUGGEST_FROM = 2;

    private SearchActivityBinding binding;
    private SearchViewModel mViewModel;
    private HomeContentListAdapter mAdapter;
    private final List<RecomendedVideoResponse> mResults = new ArrayList<>();
    private final List<String> mSuggestions = new ArrayList<>();
    private String searchType;
    private String lastSearchText = "";
    private int total;
    /** Set while a chosen suggestion is written into the field, so that it asks for no new ones. */
    private boolean fillingText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        searchType = AppSharedPref.getBoolean(this, "search_by_course", true) ? AppConstants.SEARCH_TYPE_COURSE
                : AppSharedPref.getBoolean(this, "search_other_resources", true) ? AppConstants.SEARCH_TYPE_RESOURCE
                : AppConstants.SEARCH_TYPE_MEDIPEDIA;

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recycler.setLayoutManager(layoutManager);
        mAdapter = new HomeContentListAdapter(this, mResults, this, "", v -> onItemClicked(mResults.get((Integer) v.getTag())), "", false);
        binding.recycler.setAdapter(mAdapter);
        binding.recycler1.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler1.setAdapter(new SuggestionAdapter());

        binding.searchEditText.setHint(AppUtils.getStringResource(DAPApplication.getStringByKey("search"), getString(R.string.search_hint)));
        binding.searchEditText.setOnEditorActionListener((TextView v, int actionId, android.view.KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (fillingText) {
                    return;
                }
                String text = s.toString().trim();
                if (text.length() >= SUGGEST_FROM && NetworkManager.isNetworkAvailable(SearchActivity.this)) {
                    mViewModel.getAutoSuggest(token(), AUTO_SUGGEST, text);
                } else {
                    showSuggestions(new ArrayList<>());
                }
            }
        });
        binding.ivDropDown.setOnClickListener(v -> new SearchDialog(this, searchType, this,
                AppSharedPref.getBoolean(this, "search_by_course", true),
                AppSharedPref.getBoolean(this, "search_other_resources", true),
                AppSharedPref.getBoolean(this, "access_medipedia_search", false)).show());

        setObservers();
    }

    private String token() {
        return AppSharedPref.getString(this, "apiToken", "");
    }

    /**
     * A new search starts at page 1. Empty text asks nothing and shows the no-data message.
     */
    private void search(String text) {
        lastSearchText = text.trim();
        showSuggestions(new ArrayList<>());
        KeyBoardManager.dismissSoftKeyboard(this);
        mResults.clear();
        mAdapter.notifyDataSetChanged();
        if (lastSearchText.isEmpty()) {
            showNotFound(true);
            return;
        }
        if (!NetworkManager.isNetworkAvailable(this)) {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            return;
        }
        binding.recycler.clearOnScrollListeners();
        binding.recycler.addOnScrollListener(new EndlessRecyclerOnScrollListener((LinearLayoutManager) binding.recycler.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                if (mResults.size() < total) {
                    mViewModel.getSearchVideoDetail(token(), SEARCH_LIST, String.valueOf(page), lastSearchText, false, searchType);
                }
            }
        });
        mViewModel.getSearchVideoDetail(token(), SEARCH_LIST, "1", lastSearchText, true, searchType);
    }

    private void setObservers() {
        mViewModel.init().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            binding.itemProgressBar.setVisibility(resource.status == 6 ? View.VISIBLE : View.GONE);
            if (resource.status == 0) {
                SearchVideoResponse page = resource.data;
                total = page.getTotal();
                // A page can repeat items of an earlier one; each item is listed once.
                for (RecomendedVideoResponse item : page.getData()) {
                    mResults.removeIf(listed -> listed.getId().equals(item.getId()));
                }
                mResults.addAll(page.getData());
                mAdapter.notifyDataSetChanged();
                showNotFound(mResults.isEmpty());
            } else if (resource.status != 6) {
                if (mResults.isEmpty()) {
                    showNotFound(true);
                }
                ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
            }
        });
        mViewModel.initAutoSuggest().observe(this, resource -> {
            // Suggestions that arrive after the search was sent are not shown.
            if (resource != null && binding.searchEditText.getText().toString().trim().length() >= SUGGEST_FROM
                    && !binding.searchEditText.getText().toString().trim().equals(lastSearchText)) {
                showSuggestions(resource.data);
            }
        });
    }

    private void showNotFound(boolean show) {
        binding.notFound.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.recycler.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            AppUtils.setFormatedNoDataString(AppUtils.getStringResource(DAPApplication.getStringByKey("no_data_found"), getString(R.string.no_search_result)), binding.notFound);
        }
    }

    private void showSuggestions(List<String> suggestions) {
        mSuggestions.clear();
        if (suggestions != null) {
            mSuggestions.addAll(suggestions);
        }
        binding.recycler1.getAdapter().notifyDataSetChanged();
        binding.recycler1.setVisibility(mSuggestions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemSelection(String type) {
        searchType = type;
        if (!lastSearchText.isEmpty()) {
            search(lastSearchText);
        }
    }

    /**
     * The search screen does not play or change items itself: every action on a row hands the
     * item back to the caller, which opens it.
     */
    @Override
    public void onItemClicked(RecomendedVideoResponse response) {
        Intent data = new Intent();
        data.putExtra(EXTRA_VIDEO, response);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onChatJoinClicked(RecomendedVideoResponse response) {
        onItemClicked(response);
    }

    @Override
    public void onDownloadCertificateClicked(RecomendedVideoResponse response) {
        onItemClicked(response);
    }

    @Override
    public void onMeetingButtonClick(RecomendedVideoResponse response) {
        onItemClicked(response);
    }

    @Override
    public void onDownloadClicked(RecomendedVideoResponse response) {
        onItemClicked(response);
    }

    @Override
    public void onShareResourceClicked(RecomendedVideoResponse response) {
        onItemClicked(response);
    }

    @Override
    public void onNotesClick(RecomendedVideoResponse response) {
        onItemClicked(response);
    }

    @Override
    public void onRatingClick(RecomendedVideoResponse response) {
        onItemClicked(response);
    }

    /**
     * Rows of suggested titles (search_item). A tap searches for that title.
     */
    private class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(SearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            String suggestion = mSuggestions.get(position);
            holder.item.searchItemText.setText(suggestion);
            holder.item.searchItemCard.setOnClickListener(v -> {
                fillingText = true;
                binding.searchEditText.setText(suggestion);
                binding.searchEditText.setSelection(suggestion.length());
                fillingText = false;
                search(suggestion);
            });
        }

        @Override
        public int getItemCount() {
            return mSuggestions.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final SearchItemBinding item;

            Holder(SearchItemBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
