/*
 * Provides a password change screen hosted inside HomeActivity. onAttach keeps the activity as
 * both context and back-stack handler, onCreateView inflates the layout and reads the stored
 * "login_ui" and "url" preferences, and onViewCreated creates the LoginViewModel, binds the views,
 * adjusts the toolbar, starts observing the change-password result and wires the update button. A
 * tap clears the alert, validates the three fields with one of two rule sets chosen from those
 * preferences, and sends the current and new passwords with the stored token and user name. The
 * observer maps each status to a toast or progress dialog, and on success broadcasts
 * EventPassChanged and pops back. onDetach restores the activity views and unlocks the drawer.
 */
package com.calrilin.login;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calrilin.BaseFragment;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.HomeActivity;
import com.calrilin.interfaces.ReplaceFragment;
import com.calrilin.login.model.ChangePasswordRequest;
import com.calrilin.login.model.EventPassChanged;
import com.calrilin.login.viewmodel.LoginViewModel;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.AppButton;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * Set only when the host is a HomeActivity; otherwise it stays null, and the toolbar and toast
     * calls below depend on it.
     */
    private Context mContext;
    private TextInputEditText etUserPswd, etUserCnfrmPswd, etUserNewPswd;
    private TextInputLayout il_pass, il_cnfm_pass, il_new_pass;
    private AppButton btnLogin;
    private Matcher matcher;
    private Pattern pattern;
    private TextView tvAlert;
    private LoginViewModel mLoginViewModel;
    private LinearLayout llPassBtn;
    /**
     * Captured in onCreateOptionsMenu; onCreateView only touches it when the menu was already
     * created before the view.
     */
    private Menu myMenu;
    private String title;
    /**
     * Both are filled from shared preferences in onCreateView, with "" as the fallback, and
     * together select the validation rules in isValidData.
     */
    private String loginUi,strUrl="";
    /**
     * Root of the inflated layout; initViews looks up every child through it, so it must be set by
     * onCreateView before onViewCreated runs.
     */
    View view;
    /**
     * The same HomeActivity cast to ReplaceFragment, used to leave this screen after a successful
     * change.
     */
    private ReplaceFragment replaceFragment;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The casts run only for a HomeActivity host, so any other host leaves mContext and
        // replaceFragment null, and a failed cast is logged rather than thrown.
        try {
            if (context instanceof HomeActivity) {
                mContext = context;
                replaceFragment = (ReplaceFragment) context;
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework would not call onCreateOptionsMenu for this fragment,
        // and the two action items would stay visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        myMenu = menu;
        if (myMenu != null){
            // findItem returns null when the menu has no such item, so the try keeps a missing id
            // from crashing the screen; the failure is only logged.
            try {
                myMenu.findItem(R.id.action_notification).setVisible(false);
                myMenu.findItem(R.id.action_search).setVisible(false);
            }catch (Exception ex){
            LogManager.printStackTrace(ex);
        }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_change_password, container, false);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Without arguments title stays null and is still passed on to the toolbar below and
            // in setUpToolbar.
            title = mBundle.getString("title", "");
        }
        loginUi = AppSharedPref.getString(getActivity(), "login_ui", "");
        strUrl = AppSharedPref.getString(getActivity(), "url", "");
        // Only the "new" login layout gets the plain toolbar: logo and bottom bar hidden, title
        // shown at 15 on the left.
        if (loginUi.equals("new")) {
            ((HomeActivity) mContext).enableViews(true);
            ((HomeActivity) mContext).ivToolbarLogo.setVisibility(View.GONE);
            ((HomeActivity) mContext).bottomBar.setVisibility(View.GONE);
            ((HomeActivity) mContext).tvDistrubution.setText(title);
            ((HomeActivity) mContext).tvDistrubution.setTextSize(15);
            // The gravity is written into the title view's existing Toolbar layout params object.
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) ((HomeActivity) mContext).tvDistrubution.getLayoutParams();
            params.gravity = Gravity.START;
            // If the menu is not created yet, onCreateOptionsMenu hides the item later anyway.
            if (myMenu != null) {
                myMenu.findItem(R.id.action_notification).setVisible(false);
            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mContext is non-null only for a HomeActivity host, so the casts hold; this undoes
        // enableViews(true) and the drawer lock set in setUpToolbar.
        if (mContext != null) {
            ((HomeActivity) mContext).enableViews(false);
            ((HomeActivity) mContext).lockUnlockDrawer(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the model to this fragment gives one LoginViewModel per fragment instance,
        // shared by the observer and callChangePasswordAPI.
        mLoginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // initViews must come first because the click listener below dereferences btnLogin and the
        // validation reads the edit texts.
        initViews();
        setUpToolbar();
        // Registered with the view lifecycle owner, so it can only run after the view exists; a
        // recreated view gets a fresh observer and the old one is removed.
        setApiObserver();
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means a passing validation leaves no stale alert text, while a
                // failing one shows only its own message.
                setAlertMessage("");
                if (isValidData()) {
                    // The untrimmed field values are sent, even though validation checks lengths
                    // and the pattern on trimmed text.
                    callChangePasswordAPI(etUserPswd.getText().toString(), etUserNewPswd.getText().toString());
                }
            }
        });
    }

    /**
     * Hides the fab and footer and locks the drawer while this screen is shown; any exception from
     * the activity calls is logged and the rest of setup continues.
     */
    private void setUpToolbar() {
        try {
            if (mContext != null && mContext instanceof HomeActivity) {
                ((HomeActivity) mContext).setTitle(title);
                ((HomeActivity) mContext).enableViews(true);
                ((HomeActivity) mContext).setFabView(false, null, 0);
                ((HomeActivity) mContext).setFooterVisibilty(false);
                ((HomeActivity) mContext).lockUnlockDrawer(true);
            }
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }

    private void setApiObserver() {
        // initChangePass supplies the LiveData that changePasswordApi later updates, so each
        // request made in callChangePasswordAPI ends up here.
        mLoginViewModel.initChangePass().observe(getViewLifecycleOwner(), new Observer<Resource<GenericResponse>>() {
            @Override
            public void onChanged(Resource<GenericResponse> response) {
                if (response != null) {
                    // Status codes are handled as follows. Code 6 shows the progress dialog. Codes
                    // 0 to 4 hide it, and any other code is ignored.
                    switch (response.status) {
                        case 0:
                            // password changed
                            EventBus.getDefault().post(new EventPassChanged(true));
                            ToastUtils.longToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("password_has_been_successfully_updated"), getString(R.string.pass_change_success)));
                            ProgressUtils.hideProgressDialog(getContext());
                            // Returns to the previous screen, which triggers onDetach and its
                            // toolbar and drawer reset.
                            replaceFragment.popBackstack();
                            break;
                        case 1:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_correct_password"), getString(R.string.please_enter_correct_password)));
                            ProgressUtils.hideProgressDialog(getContext());
                            break;
                        case 2:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("old_password_could_not_match."), getString(R.string.old_password_not_match)));
                            ProgressUtils.hideProgressDialog(getContext());
                            break;
                        case 3:
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
                            ProgressUtils.hideProgressDialog(getContext());
                            break;
                        case 4:
                            // no internet connection
                            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
                            ProgressUtils.hideProgressDialog(getContext());
                            break;
                        case 6:
                            // loading
                            ProgressUtils.showProgressDialog(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)));
                            break;
                    }
                }
            }
        });
    }

    /**
     * Every label, hint and accessibility description pairs a keyed text from DAPApplication with
     * a bundled string resource, passed together to AppUtils.getStringResource.
     */
    private void initViews() {
        tvAlert = view.findViewById(R.id.alert_msg);
        etUserPswd = view.findViewById(R.id.et_user_pass);
        etUserNewPswd = view.findViewById(R.id.et_user_new_pass);
        etUserCnfrmPswd = view.findViewById(R.id.et_user_cnfrm_pass);
        btnLogin = view.findViewById(R.id.btn_login);

        il_pass = view.findViewById(R.id.il_pass);
        il_pass.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("current_password"), getString(R.string.current_password)));
        il_pass.setHint(AppUtils.getStringResource(DAPApplication.getStringByKey("current_password"), getString(R.string.current_password)));
        // The end icon of each field gets its own spoken description, separate from the field's
        // hint.
        il_pass.setEndIconContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("eyewatcher"), getString(R.string.accessibility_eye_watcher)));

        il_new_pass = view.findViewById(R.id.il_new_pass);
        il_new_pass.setHint(AppUtils.getStringResource(DAPApplication.getStringByKey("new_password"), getString(R.string.new_password)));
        il_new_pass.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("new_password"), getString(R.string.new_password)));
        il_new_pass.setEndIconContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("eyewatcher"), getString(R.string.accessibility_eye_watcher)));

        il_cnfm_pass = view.findViewById(R.id.il_cnfm_pass);
        il_cnfm_pass.setHint(AppUtils.getStringResource(DAPApplication.getStringByKey("confirm_password"), getString(R.string.confirm_password)));
        il_cnfm_pass.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("confirm_password"), getString(R.string.confirm_password)));
        il_cnfm_pass.setEndIconContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("eyewatcher"), getString(R.string.accessibility_eye_watcher)));

        llPassBtn = view.findViewById(R.id.llPassBtn);
        // The update container and button share the same "update" text for content description,
        // and the button also shows it as its label.
        llPassBtn.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("update"), getString(R.string.app_update)));
        btnLogin.setContentDescription(AppUtils.getStringResource(DAPApplication.getStringByKey("update"), getString(R.string.app_update)));
        btnLogin.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("update"), getString(R.string.app_update)));
    }
    private void callChangePasswordAPI(String strCurrentPassword, String strNewPassword) {
        // Connectivity is checked before any request, so offline taps only show a toast and never
        // reach the ViewModel or the observer.
        if (NetworkManager.isNetworkAvailable(getContext())) {
            // Token and user name come from shared preferences with "" as the fallback, so a
            // missing value is still sent as an empty string.
            String token = AppSharedPref.getString(mContext, "apiToken", "");
            String userName = AppSharedPref.getUserName(mContext, "user_name", "");
            ChangePasswordRequest mChangeRequest = new ChangePasswordRequest(token, userName, strCurrentPassword, strNewPassword);
            mLoginViewModel.changePasswordApi(mChangeRequest);
        } else {
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
        }
    }

    /**
     * Validates the form data entered by User.
     *
     * @return : True if all data are correct and False, if some data has wrong format or required fields are not entered.
     */
    private boolean isValidData() {
        // The stricter rules apply only when both conditions hold: login_ui is "new" and the
        // stored url contains "dapauth=yes"; any other combination takes the else branch. Checks
        // run in a fixed order and stop at the first failure, which focuses that field, shows the
        // alert and a toast, and returns false.
        if(loginUi.equals("new")&&strUrl.contains("dapauth=yes")) {
            if (etUserPswd.getText().toString().trim().isEmpty()) {
                setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_current_password"), getString(R.string.enter_current_password)));
                etUserPswd.requestFocus();
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_current_password"), getString(R.string.enter_current_password)));
                return false;

            } else if (etUserNewPswd.getText().toString().trim().isEmpty()) {
                etUserNewPswd.requestFocus();
                setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_a_password"), getString(R.string.enter_new_password)));
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_a_password"), getString(R.string.enter_new_password)));
                return false;
            } else if (etUserCnfrmPswd.getText().toString().trim().isEmpty()) {
                etUserCnfrmPswd.requestFocus();
                setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_re-enter_your_password"), getString(R.string.enter_confirm_password)));
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_re-enter_your_password"), getString(R.string.enter_confirm_password)));
                return false;
            } else if (etUserNewPswd.getText().toString().trim().length() < 8) {
                etUserNewPswd.requestFocus();
                setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("the_password_should_have_at_least_eight_characters_which_contains_one_capital,_one_small_letter,_numbers_and_special_character"), getString(R.string.the_password_should_have_at_least_eight_characters_which_contains_one_capital_one_small_letter_numbers_and_special_character)));
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("the_password_should_have_at_least_eight_characters_which_contains_one_capital,_one_small_letter,_numbers_and_special_character"), getString(R.string.the_password_should_have_at_least_eight_characters_which_contains_one_capital_one_small_letter_numbers_and_special_character)));
                return false;
            } else if (!(etUserNewPswd.getText().toString().trim().matches("^(?=.*[A-Za-z])(?=.*[$@$#!%*?&])(?=.*[0-9])[A-Za-z\\d$@$#!%*?&\\d0-9]{6,}"))) {
                etUserNewPswd.requestFocus();
                setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("the_password_should_have_at_least_eight_characters_which_contains_one_capital,_one_small_letter,_numbers_and_special_character"), getString(R.string.the_password_should_have_at_least_eight_characters_which_contains_one_capital_one_small_letter_numbers_and_special_character)));
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("the_password_should_have_at_least_eight_characters_which_contains_one_capital,_one_small_letter,_numbers_and_special_character"), getString(R.string.the_password_should_have_at_least_eight_characters_which_contains_one_capital_one_small_letter_numbers_and_special_character)));
                return false;
            } else if (etUserCnfrmPswd.getText().toString().trim().length() < 8) {
                etUserCnfrmPswd.requestFocus();
                setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("the_password_should_have_at_least_eight_characters_which_contains_one_capital,_one_small_letter,_numbers_and_special_character"), getString(R.string.the_password_should_have_at_least_eight_characters_which_contains_one_capital_one_small_letter_numbers_and_special_character)));
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("the_password_should_have_at_least_eight_characters_which_contains_one_capital,_one_small_letter,_numbers_and_special_character"), getString(R.string.the_password_should_have_at_least_eight_characters_which_contains_one_capital_one_small_letter_numbers_and_special_character)));
                return false;
            } else if (!(etUserNewPswd.getText().toString().equals(etUserCnfrmPswd.getText().toString()))) {
                etUserCnfrmPswd.requestFocus();
                setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("password_do_not_match,_both_password_should_be_same"), getString(R.string.password_do_not_match_both_password_should_be_same)));
                ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("password_do_not_match,_both_password_should_be_same"), getString(R.string.password_do_not_match_both_password_should_be_same)));
                return false;
            }
        }else{
        // Default rules: same order as the strict branch, but with a six-character minimum and
        // shorter messages for length and pattern failures.
        if (etUserPswd.getText().toString().trim().isEmpty()) {
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_current_password"), getString(R.string.enter_current_password)));
            etUserPswd.requestFocus();
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_current_password"), getString(R.string.enter_current_password)));
            return false;

        } else if (etUserNewPswd.getText().toString().trim().isEmpty()) {
            etUserNewPswd.requestFocus();
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_a_password"), getString(R.string.enter_new_password)));
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_enter_a_password"), getString(R.string.enter_new_password)));
            return false;
        } else if (etUserCnfrmPswd.getText().toString().trim().isEmpty()) {
            etUserCnfrmPswd.requestFocus();
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("please_re-enter_your_password"), getString(R.string.enter_confirm_password)));
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("please_re-enter_your_password"), getString(R.string.enter_confirm_password)));
            return false;
        } else if (etUserNewPswd.getText().toString().trim().length() < 6) {
            etUserNewPswd.requestFocus();
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("password_should_contain_at_least_six_character"), getString(R.string.password_length)));
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("password_should_contain_at_least_six_character"), getString(R.string.password_length)));
            return false;
        } else if (!(etUserNewPswd.getText().toString().trim().matches("^(?=.*[A-Za-z])(?=.*[$@$#!%*?&])(?=.*[0-9])[A-Za-z\\d$@$#!%*?&\\d0-9]{6,}"))) {
            etUserNewPswd.requestFocus();
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("password_should_contain_at_least_one_alphabet,_one_number_and_one_special_character"), getString(R.string.password_contain_special_symbol)));
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("password_should_contain_at_least_one_alphabet,_one_number_and_one_special_character"), getString(R.string.password_contain_special_symbol)));
            return false;
        } else if (etUserCnfrmPswd.getText().toString().trim().length() < 6) {
            etUserCnfrmPswd.requestFocus();
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("password_should_contain_at_least_six_character"), getString(R.string.password_length)));
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("password_should_contain_at_least_six_character"), getString(R.string.password_length)));
            return false;
        } else if (!(etUserNewPswd.getText().toString().equals(etUserCnfrmPswd.getText().toString()))) {
            etUserCnfrmPswd.requestFocus();
            setAlertMessage(AppUtils.getStringResource(DAPApplication.getStringByKey("passwords_do_not_match"), getString(R.string.password_confirm_password_not_match)));
            ToastUtils.shortToast(mContext, AppUtils.getStringResource(DAPApplication.getStringByKey("passwords_do_not_match"), getString(R.string.password_confirm_password_not_match)));
            return false;
        }
    }
        // Reached only when no rule in the selected branch failed.
        return true;
    }
    /**
     * Set alert message.
     **/
    private void setAlertMessage(String strMessage) {
        // tvAlert is bound in initViews; any exception from setText is logged instead of stopping
        // the click handling.
        try {
            tvAlert.setText(strMessage);
        } catch (Exception ex) {
            LogManager.printStackTrace(ex);
        }
    }
}
