/*
 * Shows a vertical list of achievements and a button that opens a dialog. onCreateView inflates
 * the layout and keeps it in mRootView. onViewCreated then looks up the list and button in that
 * view and attaches an AchievementListAdapter with a linear layout manager. The onCreate, onAttach
 * and onDetach overrides only call their superclass.
 */
package com.calrilin.journeyinduction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrilin.R;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.journeyinduction.adapter.AchievementListAdapter;
import com.calrilin.journeyinduction.dialogs.AbandonChallengeDialog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AchievementFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AchievementFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static final String TAG = "AchievementFragment";

    private String mParam1;
    private String mParam2;
    private Context mContext;
    /**
     * Layout inflated in onCreateView; initView looks up its children here, which works because
     * the fragment lifecycle runs onCreateView before onViewCreated.
     */
    private View mRootView;

    private ReplaceFragment mReplaceFragment;

    private RecyclerView rvAchievements;
    private Button btnRedeem;

    public AchievementFragment() {
        // Required empty public constructor
    }


    public static AchievementFragment newInstance(String param1, String param2) {
        AchievementFragment fragment = new AchievementFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_achievement, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, since setAdapter uses rvAchievements, which initView looks up.
        initView();
        setAdapter();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * initializing views here
     */
    private void initView(){
        rvAchievements = mRootView.findViewById(R.id.rvAchievements);
        // setFocusable(false) stops the list itself from being a focus target.
        rvAchievements.setFocusable(false);


        btnRedeem = mRootView.findViewById(R.id.btnRedeem);
        btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built from the fragment's current context on every tap, so each
                // tap shows its own dialog.
                new AbandonChallengeDialog(getContext()).show();
                setAnimation();
            }
        });
    }

    private void setAnimation() {
    }

    private void setAdapter(){
        AchievementListAdapter adapter = new AchievementListAdapter();
        // A LinearLayoutManager built with only a context lays items out in a vertical list.
        rvAchievements.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turning off nested scrolling keeps the list from passing scroll events to a scrolling
        // parent through the nested-scroll mechanism.
        rvAchievements.setNestedScrollingEnabled(false);
        // setHasFixedSize(false) tells RecyclerView that content changes may change the list's own
        // size, so it re-measures the list on updates.
        rvAchievements.setHasFixedSize(false);
        rvAchievements.setAdapter(adapter);
    }
}
