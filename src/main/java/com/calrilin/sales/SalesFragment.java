/*
 * Shows one category's sales list in a pull-to-refresh RecyclerView hosted by HomeActivity, taking
 * its ids, title and empty-state message from the fragment arguments. onCreateView wires it up in
 * order: it gets the SalesViewModel, builds the shared mList and its SalesAdapter, observes the
 * view model's LiveData, then requests data through callSalesAPI. Results come back through that
 * observer, which refills mList in place, switches between the list and the empty view, and shows
 * or hides the progress dialog. When the stored login_ui preference is "new", the fragment instead
 * hands its arguments to ReplaceFragment and restyles HomeActivity's toolbar without fetching
 * anything itself. EventBus network-change events re-check connectivity to enable or disable
 * pull-to-refresh.
 */
package com.calrilin.sales;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.HomeActivity;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.network.EventNetworkConnetivityChange;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.sales.adapter.SalesAdapter;
import com.calrilin.sales.interfaces.SalesListItemListener;
import com.calrilin.sales.model.SalesResponse;
import com.calrilin.sales.viewmodel.SalesViewModel;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SalesFragment extends Fragment implements SalesListItemListener {
    public static final String TAG = "SalesFragment";
    /**
     * Value of the "login_ui" preference, read in onCreateView; "new" selects the alternate
     * toolbar and navigation path.
     */
    String loginUI;
    /**
     * Filled from the fragment arguments, each defaulting to an empty string; they stay null when
     * the fragment has no arguments.
     */
    private String salesId, categoryID, salesType, title, noDataMessage;
    private TextView emptyText;
    private View mRootView;
    private LinearLayoutManager layoutManager;
    private ViewGroup emptyViewLayout;
    private SwipeRefreshLayout pullToRefresh;
    private Context mContext;
    private ReplaceFragment mReplaceFragment;
    private RecyclerView mRecyclerView;
    private SalesAdapter mAdapter;
    private SalesViewModel mViewModel;
    /**
     * A single list instance shared with mAdapter; it is refilled in place rather than replaced,
     * so the adapter keeps seeing the same data.
     */
    private List<SalesResponse> mList;
    private Menu myMenu;

    public SalesFragment() {

    }

    /**
     * Results arrive through the observer from setSalesDataObserver, not as a return value; does
     * nothing once onDetach has cleared mContext, and only shows a toast when offline.
     */
    private void callSalesAPI(String id) {
        if (mContext == null) return;

        if (NetworkManager.isNetworkAvailable(mContext)) {
            String apiToken = AppSharedPref.getString(mContext, "apiToken", "");
            String action = "process_list_by_category";

            mViewModel.getSalesData(apiToken, action, id);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                    getString(R.string.please_check_internet)));
        }
    }

    private void initView() {
        pullToRefresh = mRootView.findViewById(R.id.pullToRefresh);
        mRecyclerView = mRootView.findViewById(R.id.recycler_list);
        emptyText = mRootView.findViewById(R.id.emptyText);
        emptyViewLayout = mRootView.findViewById(R.id.emptyViewLayout);

        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With an empty salesId there is nothing to fetch, so the spinner is stopped here;
                // otherwise the observer stops it when a non-loading status arrives.
                if (!salesId.isEmpty())
                    callSalesAPI(salesId);
                else
                    pullToRefresh.setRefreshing(false);
            }
        });

        // Applies the current connectivity right away; onNetworkConnectionStatusChanged re-applies
        // it on each change.
        setPullToRefreshListener();
    }

    /**
     * The refresh listener set in initView stays attached; only the enabled flag toggles, so the
     * log text "added/removed" means enabled/disabled.
     */
    private void setPullToRefreshListener() {
        try {
            if (mContext != null && NetworkManager.isNetworkAvailable(mContext)) {
                pullToRefresh.setEnabled(true);
                LogManager.d(TAG, "Listener: added");

            } else {
                LogManager.d(TAG, "Listener: removed");
                pullToRefresh.setEnabled(false);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * Skipped entirely without a context, which leaves mAdapter null; must run after mList is
     * created, because the adapter is built on that list.
     */
    private void setRecyclerView() {
        if (mContext != null) {
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            layoutManager.scrollToPositionWithOffset(0, 0);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            RecyclerViewItemDecoration itemDecorator = new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation());
            mRecyclerView.addItemDecoration(itemDecorator);
            mAdapter = new SalesAdapter(mContext, mList, this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Bound to the view's lifecycle owner, so updates stop when the view is destroyed and a
     * recreated view attaches its own observer.
     */
    private void setSalesDataObserver() {
        Observer<Resource<List<SalesResponse>>> observeSales = new Observer<Resource<List<SalesResponse>>>() {
            @Override
            public void onChanged(Resource<List<SalesResponse>> listResource) {
                if (listResource != null) {
                    switch (listResource.status) {
                        case 0: // success
                            pullToRefresh.setRefreshing(false);
                            List<SalesResponse> salesList = listResource.data;

                            // A null or empty result shows the empty view but leaves the previous
                            // items in mList, only hidden.
                            if (salesList != null && !salesList.isEmpty()) {
                                toggleEmptyView(true);
                                mList.clear();
                                mList.addAll(salesList);

                                mAdapter.notifyDataSetChanged();
                            } else {
                                toggleEmptyView(false);
                            }

                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            break;

                        case 1: // error
                            pullToRefresh.setRefreshing(false);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }
                            toggleEmptyView(false);
                            break;

                        // Loading only shows the dialog; the refresh spinner keeps turning until a
                        // later status stops it.
                        case 6: // loading
                            if (mContext != null) {
                                ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),
                                        getString(R.string.please_wait)));
                            }
                            break;

                        // Unlike the other failure branches, this one neither hides the progress
                        // dialog nor switches to the empty view.
                        case 4: // no network
                            pullToRefresh.setRefreshing(false);

                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),
                                    getString(R.string.please_check_internet)));
                            break;

                        case 3: // server error
                            pullToRefresh.setRefreshing(false);
                            if (mContext != null) {
                                ProgressUtils.hideProgressDialog(mContext);
                            }

                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),
                                    getString(R.string.server_error)));
                            break;
                    }
                }
            }
        };

        mViewModel.init().observe(getViewLifecycleOwner(), observeSales);
    }

    private void setUpToolbar() {
        try {
            // Hides the FAB and footer and locks the drawer with true; onDetach unlocks it again
            // with false.
            if (mContext != null && mContext instanceof HomeActivity) {
                ((HomeActivity) mContext).setFabView(false, null, 0);
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).setFooterVisibilty(false);
                ((HomeActivity) mContext).lockUnlockDrawer(true);
            }

        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    /**
     * true shows the list and hides the empty layout; false does the reverse.
     */
    private void toggleEmptyView(boolean listVisible) {
        if (listVisible) {
            mRecyclerView.setVisibility(View.VISIBLE);
            emptyViewLayout.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            emptyViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // mContext holds the host for the whole attachment and is cleared in onDetach; the null
        // checks elsewhere rely on that.
        if (context != null) mContext = context;

        // Only a HomeActivity host is cast to ReplaceFragment, so item clicks navigate nowhere
        // under any other host.
        if (context != null && context instanceof HomeActivity) mReplaceFragment = (ReplaceFragment) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        myMenu = menu;
        // Both branches hide the notification and search actions, so login_ui does not change the
        // menu here; loginUI must already have been set by onCreateView.
        if(loginUI.equals("new")) {
            try {
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }else{
            try {
                menu.findItem(R.id.action_notification).setVisible(false);
                menu.findItem(R.id.action_search).setVisible(false);
            } catch (Exception ex) {
                LogManager.printStackTrace(ex);
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_sales, container, false);
        loginUI = AppSharedPref.getString(getActivity(), "login_ui", "");


        if (getArguments() != null) {
            salesId = getArguments().getString("sales_id", "");
            salesType = getArguments().getString("sales_type", "");
            title = getArguments().getString("title", "");
            categoryID = getArguments().getString("category_id", "");
            noDataMessage = getArguments().getString("no_data_msg", "");

            // With the new login UI, the fragment at once asks the host to show the home fragment
            // for this sales id and category, passing its title and empty-data message.
            if (loginUI.equals("new")) {
                mReplaceFragment.replaceHomeFragmentFromSales(salesId, categoryID, title, noDataMessage);

            }

        }


        // Restyles HomeActivity's toolbar directly: the logo and bottom bar are hidden, the title
        // is shown at start gravity with text size 15, and the notification item is hidden.
        // mContext is assumed to be a HomeActivity.
        if (loginUI.equals("new")) {
            ((HomeActivity) mContext).enableViews(false);
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
            ((HomeActivity) mContext).tvDistrubution.setText(title);
            ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
            Toolbar.LayoutParams ActionBarLayoutParam = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
            ActionBarLayoutParam.gravity = Gravity.START;
            ((HomeActivity) mContext).itemNotif.setVisible(false);

            // myMenu is set only after onCreateOptionsMenu has run; the home menu is then inflated
            // into it and its notification action hidden.
            if (myMenu != null) {
                ((HomeActivity) mContext).getMenuInflater().inflate(R.menu.home, myMenu);
                myMenu.findItem(R.id.action_notification).setVisible(false);
            }
        }


        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so registration must stay tied to the view lifecycle.
        EventBus.getDefault().register(this);
        if (mContext instanceof HomeActivity && !title.isEmpty()) {
            ((HomeActivity) mContext).setTitle(title);
        }

        // Scoped to this fragment, so the view model and its LiveData outlive a recreated view.
        mViewModel = new ViewModelProvider(this).get(SalesViewModel.class);

        // Order matters: mList must exist before setRecyclerView, the adapter before
        // setSalesDataObserver so results can notify it, and the observer before the first
        // callSalesAPI.
        mList = new ArrayList<>();
        initView();
        setUpToolbar();
        setRecyclerView();
        AppUtils.setFormatedNoDataString(noDataMessage, emptyText);
        setSalesDataObserver();
        // With the new login UI no request is made here, because navigation was already handed off
        // in the arguments block.
        if (!(loginUI.equals("new"))) {
            if (!salesId.isEmpty()) callSalesAPI(salesId);
        }


        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unlocks the drawer that setUpToolbar locked, then clears mContext so late callbacks skip
        // their context-dependent work.
        if (mContext != null) ((HomeActivity) mContext).lockUnlockDrawer(false);
        mContext = null;
    }

    @Override
    public void onItemClicked(SalesResponse salesResponse) {
        // Navigates only when a host ReplaceFragment exists, the item has a non-empty category id
        // and this fragment has a sales id; the item's category name becomes the next title.
        if (mReplaceFragment != null && salesResponse != null && !salesResponse.getCategoryId().isEmpty()) {
            if (!salesId.isEmpty())
                mReplaceFragment.replaceHomeFragmentFromSales(salesId, salesResponse.getCategoryId(), salesResponse.getCategoryName(), noDataMessage);
        }
    }

    /**
     * Delivered on the main thread because the handler changes the SwipeRefreshLayout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkConnectionStatusChanged(EventNetworkConnetivityChange event){
        try {
            setPullToRefreshListener();
        }catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
}
