/*
 * Shows the signed-in user's stored profile fields and lets them pick a profile picture, either a
 * cropped photo or an initials swatch in one of five colors, then upload it. onCreate reads saved
 * preferences, calls initUI to split the name and build the swatch list, and picks the starting
 * picture from the stored image value. A photo goes from processImagePicker to the picker dialog,
 * then onActivityResult, handleOnActivityResult, beginCrop, and finally createBitmap. The fields
 * selectImage, byteArray and userColorSending hold the pending choice, which the save button
 * uploads only after the consent box is ticked.
 */
package com.calrilin.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.attachment.FileClientService;
import com.applozic.mobicomkit.uiwidgets.conversation.activity.RemoveInterfaceListener;
import com.applozic.mobicomkit.uiwidgets.conversation.fragment.PictureUploadPopUpFragment;
import com.applozic.mobicomkit.uiwidgets.instruction.ApplozicPermissions;
import com.applozic.mobicomkit.uiwidgets.uilistener.MobicomkitUriListener;
import com.applozic.mobicommons.commons.core.utils.PermissionsUtils;
import com.applozic.mobicommons.commons.core.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.home.adapters.ProfileImageNameAdapter;
import com.calrilin.interfaces.UserProfileNameListner;
import com.calrilin.login.model.ProfileUploadResponse;
import com.calrilin.login.viewmodel.ProfileUploadImageViewModel;
import com.calrilin.mypersonalisedplan.model.UserProfileImage;
import com.calrilin.network.Resource;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ProgressUtils;
import com.calrilin.utils.ToastUtils;
import com.calrilin.utils.customview.RecyclerViewItemDecoration;
import com.calrilin.utils.sharedpreference.AppSharedPref;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserProfileActivity extends AppCompatActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback,
        MobicomkitUriListener, RemoveInterfaceListener, UserProfileNameListner {
    private static final String TAG = "USERPROFILE";
    LinearLayout lay_delete, layout,layuser;
    private TextView tvCountry;
    TextView tvdelete;
    private String userimage, userDefaultColor;
    CircleImageView showSelectImagecircle;
    int userimagePostion;
    private String groupIconImageLink, fullName;
    String token;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private ArrayList<UserProfileImage> userlist;
    private ProfileUploadImageViewModel mLoginViewModel;
    ProfileImageNameAdapter mAdapter;
    private TextView tvfirstname,tvlastName,tvEmail,tvRole;
    private ApplozicPermissions applozicPermissions;
    private Snackbar snackbar;
    private ImageView ivselect;
    private String email, firstname, lastname, role, countrycode;
    private Button btsave,btcancel;
    /**
     * File named by getCurrentImageUri; its FileProvider uri becomes imageChangeUri.
     */
    File profilePhotoFile;
    /**
     * Target uri for a camera capture, later replaced by the crop result; set to null when the
     * source is a picked file.
     */
    private Uri imageChangeUri;
    RelativeLayout rlBack;
    TextView  firstnamee,lasttname,emaill,rolee,country,yourphoto,thiswill,tvclcick,
    updateyour,jpg,note,bycheck,tvpersonalinfo;
    /**
     * Consent flag flipped by ivselect; save refuses to proceed while it is false.
     */
    private Boolean checkBoxselect=false;
    /**
     * True once the user has changed the picture in this session; save uploads only then and
     * otherwise just returns to HomeActivity.
     */
    private Boolean selectImage=false;
    /**
     * JPEG bytes of a cropped photo, or null for a swatch, the default initials or a delete; null
     * is sent as an empty "userpic".
     */
    byte[] byteArray ;
    /**
     * Hex color sent as "profile_bg_color"; empty when a photo is chosen, so each upload carries
     * either bytes or a color.
     */
    private String userColorSending="";
    ImageView ivback,uploadImageButton;

    private TextView tvprofilename;

    /**
     * Removes any dialog already tagged "PhotosAttachmentFragment" in the same transaction, so
     * only one picker shows, and passes whether imageChangeUri is still null.
     */
    private void showPhotoPickerDialog() {
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment photoPickerDialog = PictureUploadPopUpFragment.newInstance(true, imageChangeUri == null);
        FragmentTransaction ft = fm.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("PhotosAttachmentFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        photoPickerDialog.show(ft, "PhotosAttachmentFragment");
    }

    /**
     * Reads the first character of the locale's display name, rendered in the default locale's
     * language, and tests its bidi class; an empty display name makes charAt(0) throw.
     */
    public static boolean isRTL(Locale locale) {
        final byte directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }

    /**
     * Reads fullName, email, role and countrycode, so onCreate must load them from preferences
     * first; it ends with profileNameImages, which needs firstname, lastname and the bound views.
     */
    private void initUI() {
        tvfirstname=findViewById(R.id.tvfirstname);
        tvlastName=findViewById(R.id.tvlastname);
        layuser=findViewById(R.id.lay_user);
        rlBack=findViewById(R.id.rlBack);
        firstnamee=findViewById(R.id.firstname);
        lasttname=findViewById(R.id.lasttname);
        emaill=findViewById(R.id.email);
        yourphoto=findViewById(R.id.yourphoto);
        thiswill=findViewById(R.id.thiswill);
        rolee=findViewById(R.id.role);
        country=findViewById(R.id.country);
        note=findViewById(R.id.note);
        bycheck=findViewById(R.id.bycheck);
        jpg=findViewById(R.id.jpg);
        updateyour=findViewById(R.id.updateyour);
        tvpersonalinfo=findViewById(R.id.tvpersonalinfo);
        tvRole=findViewById(R.id.tvrole);
        tvclcick=findViewById(R.id.tvClick);
        btsave=findViewById(R.id.btsave);
        ivselect =findViewById(R.id.ivselect);
        btcancel=findViewById(R.id.btcancel);
        ivback=findViewById(R.id.ivBack);
        mRecyclerView = findViewById(R.id.rvProfile);
        tvprofilename =findViewById(R.id.tvprofilename);
        lay_delete =findViewById(R.id.lay_delete);
        tvdelete =findViewById(R.id.tvdelete);
        uploadImageButton= findViewById(R.id.ivupload);
        tvCountry=findViewById(R.id.tvcountry);
        showSelectImagecircle=findViewById(R.id.showslectimagecircle);
        tvEmail=findViewById(R.id.tvEmail);
        // A space between words means two or more words, cut at the last space. For "Ana Maria
        // Lopez", lastname becomes "Lopez" and firstname "Ana Maria". A single word, even
        // "Ana-Maria", is all firstname and lastname stays null.
        if(fullName.trim().contains(" ")){
            lastname = fullName.substring(fullName.lastIndexOf(" ")+1);
             firstname = fullName.substring(0, fullName.lastIndexOf(' '));
        }else {
            firstname=fullName;
        }
        tvfirstname.setText(firstname);
        tvlastName.setText(lastname);
        tvEmail.setText(email);
        tvCountry.setText(countrycode);
        tvRole.setText(role);

        // Each label passes the text looked up by key together with the bundled string resource to
        // AppUtils.getStringResource.
        firstnamee.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("first_name"),getString(R.string.first_name)));
        lasttname.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("last_name"),getString(R.string.last_name)));
        emaill.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("email_address"),getString(R.string.email_address)));
        tvpersonalinfo.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("personal_info"),getString(R.string.personal_info)));
        bycheck.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("by_checking_this_box,_you_are_providing_your_consent_to_securely_store_your_profile_image_in_dap."),getString(R.string.by_checking_this_box_you_are_providing_your_consent_to_securely_store_your_profile_image_in_dap)));
        thiswill.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("this_will_be_displayed_on_your_profile."),getString(R.string.this_will_be_displayed_on_your_profile)));
        note.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("note:_if_you_have_not_uploaded_photo,_your_profile_image_will_be_created_using_first_letter_of_your_first_name_and_last_name."),getString(R.string.note_if_you_have_not_uploaded_photo_your_profile_image_will_be_created_using_first_letter_of_your_first_name_and_last_name)));
        jpg.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("jpg_or_png_(max._800x400px)"),getString(R.string.jpg_or_png_max_800x400px)));
        updateyour.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("update_your_photo_and_personal_details_here"),getString(R.string.update_your_photo_and_personal_details_here)));
        rolee.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("role"),getString(R.string.role)));
        country.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("country"),getString(R.string.country)));
        tvclcick.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("click_to_upload"),getString(R.string.click_to_upload)));
        btsave.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("save"),getString(R.string.save)));
        btcancel.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("cancel"),getString(R.string.cancel)));
        tvdelete.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("delete"),getString(R.string.delete)));

        yourphoto.setText(AppUtils.getStringResource(DAPApplication.getStringByKey("your_photo"),getString(R.string.your_photo)));
        // Any stored language code containing "ar", such as "ar" or "ar-SA", mirrors the back
        // arrow by 180 degrees, flips the two layouts and right-aligns the value fields.
        String lang_code= AppSharedPref.getUserLanguage(this, "user_language","");
        if(lang_code!=null && !lang_code.isEmpty() && lang_code.contains("ar")){
            ivback.setRotation(180);
            layuser.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            rlBack.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            tvfirstname.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tvlastName.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tvEmail.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tvRole.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            tvCountry.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);


        }

        // Builds the swatches from the name just split above.
        profileNameImages();

    }

    /**
     * Called from the save click just before the upload, so this upload's status changes reach the
     * observer, which stays bound to the activity lifecycle.
     */
    private void setObserver() {
        Observer<Resource<ProfileUploadResponse>> profileResponseObserver = new Observer<Resource<ProfileUploadResponse>>() {
            @Override
            public void onChanged(Resource<ProfileUploadResponse> responseResource) {
                if (responseResource != null) {
                    switch (responseResource.status) {
                        // Status 0 opens HomeActivity and finishes; the progress dialog is hidden
                        // after finish is called.
                        case 0:
                            Intent i=new Intent(UserProfileActivity.this, HomeActivity.class);
                            startActivity(i);
                            finish();

                            ProgressUtils.hideProgressDialog(UserProfileActivity.this);
                            break;
                        case 1:
                            ProgressUtils.hideProgressDialog(UserProfileActivity.this);
                            break;
                        // Status 3 hides the dialog and shows the server error text.
                        case 3:
                            ProgressUtils.hideProgressDialog(UserProfileActivity.this);

                            ToastUtils.shortToast(UserProfileActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"),getString(R.string.server_error)));
                            break;
                        // Status 6 shows the wait dialog; statuses not listed here change nothing.
                        case 6:
                            ProgressUtils.showProgressDialog(UserProfileActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"),getString(R.string.please_wait)));

                            break;
                        // Status 4 shows the no-internet toast but leaves any open progress dialog
                        // as it is.
                        case 4:
                            ToastUtils.shortToast(UserProfileActivity.this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."),getString(R.string.please_check_internet)));
                            break;
                    }
                }
            }
        };

        mLoginViewModel.init().observe(this, profileResponseObserver);

    }

    /**
     * Horizontal list of the swatches in userlist; any exception while building it is only logged.
     */
    private void setRecyclerView() {
        try {

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            layoutManager.scrollToPositionWithOffset(0,0);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new RecyclerViewItemDecoration(mRecyclerView.getContext(), layoutManager.getOrientation()));
            // The activity is passed as context and again as the UserProfileNameListner it
            // implements, so swatch taps arrive in onImageSelected.
            mAdapter = new ProfileImageNameAdapter(this,userlist,this);
            mRecyclerView.setAdapter(mAdapter);

        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }
    /**
     * Starts the crop activity on the source uri with guidelines off; its result comes back to
     * onActivityResult, and exceptions are only printed.
     */
    void beginCrop(Uri source) {
        try {

            CropImage.ActivityBuilder cropBuilder = CropImage.activity(source);
            cropBuilder
                    .setGuidelines(CropImageView.Guidelines.OFF);

            cropBuilder.d(true);
            cropBuilder.start(this);
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Runs after a successful crop: it marks the change, clears the color so the upload sends only
     * bytes, and shows the delete control.
     */
    public void createBitmap() {

        selectImage = true;
        userColorSending ="";
        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + ".jpeg";
        lay_delete.setVisibility(View.VISIBLE);
        tvdelete.setVisibility(View.VISIBLE);

        // setImageURI decodes at once, so the drawable read two lines below is the cropped picture
        // and can be cast to BitmapDrawable.
        showSelectImagecircle.setImageURI(imageChangeUri);
        profilePhotoFile = FileClientService.getFilePath(timeStamp, UserProfileActivity.this, "image/jpeg");
         Bitmap bitmap = ((BitmapDrawable) showSelectImagecircle.getDrawable()).getBitmap();

        // The crop is stretched to 120x120 without filtering, whatever its shape: an 800x400 crop
        // ends up 120x120. It is then stored as JPEG at quality 80.
        Bitmap scaledForCompressed = Bitmap.createScaledBitmap(bitmap, 120, 120, false);
        ByteArrayOutputStream streamCompressed=new ByteArrayOutputStream();
        scaledForCompressed.compress(Bitmap.CompressFormat.JPEG,80, streamCompressed);
        byteArray =streamCompressed.toByteArray();

    }

        /**
         * Builds the form map for ProfileUploadImageViewModel.uploadprofile: token, color and
         * picture. The picture is Base64 with DEFAULT flags, which wraps lines, and it is sent as
         * "" when the bytes are null.
         */
        public void createuploadprofileJSONObject(byte[] byteArray,String userImage,String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        params.put("profile_bg_color", userImage);
        if (byteArray== null){
            params.put("userpic", "");
        }
        else{
            params.put("userpic", Base64.encodeToString(byteArray, Base64.DEFAULT));
        }

        mLoginViewModel.uploadprofile(params);

    }
    /**
     * Names a file from "JPEG_", the current time as yyyyMMdd_HHmmss, and "_.jpeg", so two calls
     * in the same second give the same name. It wraps the file in a FileProvider uri whose
     * authority is the "com.package.name" metadata value plus ".provider", and keeps that uri for
     * the capture result.
     */
    @Override
    public Uri getCurrentImageUri() {

        String timeStamp = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_" + ".jpeg";
        profilePhotoFile = FileClientService.getFilePath(timeStamp, getApplicationContext(), "image/jpeg");
        imageChangeUri = FileProvider.getUriForFile(this,
                com.applozic.mobicommons.commons.core.utils.Utils.getMetaDataValue(this, "com.package.name") + ".provider", profilePhotoFile);
        return imageChangeUri;

    }

    /**
     * Reached from onActivityResult only when the result is RESULT_OK; request codes other than
     * 101 and 102, including the crop's 203, fall through with no effect.
     */
    public void handleOnActivityResult(int requestCode, Intent intent) {

        switch (requestCode) {
            // photo captured into imageChangeUri
            case 102:
                beginCrop(imageChangeUri);
                break;

            // photo picked, its uri comes in the intent
            case 101:
                Uri selectedFilePath = intent == null ? null : intent.getData();
                // Clearing the capture uri marks the source as picked; the next picker dialog is
                // built while imageChangeUri is null.
                imageChangeUri = null;
                beginCrop(selectedFilePath);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // result of the crop activity
            if ((requestCode == 203)) {

                // The crop result is read before the result code is checked, so the 204 branch can
                // append its error to the toast.
                CropImageView.CropResult result = CropImage.getActivityResult(intent);
                if (resultCode == RESULT_OK) {
                    if (intent == null) {
                        return;
                    }

                    // Both branches store the cropped uri and call createBitmap, so the earlier
                    // value of imageChangeUri does not change the outcome.
                    if (imageChangeUri != null) {
                        imageChangeUri=result.getUri();
                        createBitmap();
                    } else {
                        imageChangeUri=result.getUri();
                        createBitmap();
                    }
                } else if (resultCode == 204) {

                    Toast.makeText(this, getString(R.string.applozic_Cropping_failed) + result.getError(), Toast.LENGTH_LONG).show();
                }
            }
            // This runs for every request code, the crop's 203 included, where
            // handleOnActivityResult matches nothing.
            if (resultCode == RESULT_OK) {

                handleOnActivityResult(requestCode, intent);

            }
        }catch (Exception e){
         Utils.printLog(this,TAG,"exception in profile image");
        }

    }


    /**
     * Back goes to a new HomeActivity and finishes this screen, as the back arrow and cancel do.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(UserProfileActivity.this,HomeActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    @SuppressLint("WrongThread")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        // Preferences default to "", so a missing name gives an empty fullName and no initials.
        email=AppSharedPref.getString(this,"user_email","");
        role=AppSharedPref.getString(this,"role_name","");
        countrycode=AppSharedPref.getString(this,"countryName","");
        fullName=AppSharedPref.getString(this,"key_name","");
        token=AppSharedPref.getString(this,"apiToken","");
        mLoginViewModel=new ViewModelProvider(this).get(ProfileUploadImageViewModel.class);
        userimage=AppSharedPref.getString(this,"user_image","");
        userDefaultColor=AppConstants.DEFAULT_COLOR;
        layout = findViewById(R.id.footerAd);
        applozicPermissions = new ApplozicPermissions(this, layout);
        // userlist must exist before initUI, because initUI calls profileNameImages, which clears
        // the list.
        userlist=new ArrayList<>();



        initUI();
       // With no stored image, the circle shows the initials on the default color. byteArray is
       // null and the color is set, while selectImage stays false, so saving without a change only
       // returns to HomeActivity.
       if(userimage.equals("")&&userimage.isEmpty()){
           tvdelete.setVisibility(View.GONE);
           lay_delete.setVisibility(View.VISIBLE);
           selectImage=false;
           Bitmap bitmap = AppConstants.getBitmap(tvprofilename, UserProfileActivity.this, userDefaultColor);

           showSelectImagecircle.setImageBitmap(bitmap);
           ByteArrayOutputStream streamCompressed=new ByteArrayOutputStream();
           bitmap.compress(Bitmap.CompressFormat.JPEG,80, streamCompressed);
           byteArray=null;
           userColorSending =userDefaultColor;

       }else {

           selectImage=false;
           // A stored value containing "#", such as "#FFC600", is taken as a color, and
           // AppConstants.getBitmap draws the initials view in it.
           if(userimage.contains("#")){
               tvdelete.setVisibility(View.GONE);
               lay_delete.setVisibility(View.VISIBLE);
               Bitmap bitmap = AppConstants.getBitmap(tvprofilename, UserProfileActivity.this, userimage);

               showSelectImagecircle.setImageBitmap(bitmap);
               ByteArrayOutputStream streamCompressed=new ByteArrayOutputStream();
               bitmap.compress(Bitmap.CompressFormat.JPEG,80, streamCompressed);
               byteArray=null;
               userColorSending =userimage;
           }
           else {
               // Any other stored value is loaded into the circle by Glide with full disk caching,
               // and delete is offered.
               lay_delete.setVisibility(View.VISIBLE);
               tvdelete.setVisibility(View.VISIBLE);
               userColorSending = "";
               Glide.with(UserProfileActivity.this).load(userimage).diskCacheStrategy(DiskCacheStrategy.ALL)
                       .into(showSelectImagecircle);
           }

        }

        tvclcick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                processImagePicker();
            }
        });
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UserProfileActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });


        // Delete resets the picture to default-color initials and marks a change, so saving
        // uploads an empty picture with the default color.
        lay_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectImage=true;
                byteArray=null;
                userColorSending ="";
                tvdelete.setVisibility(View.GONE);
                lay_delete.setVisibility(View.VISIBLE);
                selectImage=true;
                Bitmap bitmap = AppConstants.getBitmap(tvprofilename, UserProfileActivity.this, userDefaultColor);

                showSelectImagecircle.setImageBitmap(bitmap);
                ByteArrayOutputStream streamCompressed=new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG,80, streamCompressed);
                byteArray=null;
                userColorSending =userDefaultColor;

            }
        });
        btsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is checked first; when it is given but nothing changed, save only
                // returns to HomeActivity without uploading.
                if (checkBoxselect) {
                   if (selectImage) {
                       profileNameImages();
                        ProgressUtils.showProgressDialog(UserProfileActivity.this, "Please Wait...");
                       // The observer is registered before the upload call, so every status of
                       // this request is received.
                       setObserver();
                        createuploadprofileJSONObject(byteArray, userColorSending, token);
                    } else {
                        Intent intent=new Intent(UserProfileActivity.this,HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtils.shortToast(UserProfileActivity.this,"Please Check Disclaimer.");
                }
            }

        });
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(UserProfileActivity.this,HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Each tap flips the consent flag and swaps the checkbox drawable to match.
        ivselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBoxselect) {
                    ivselect.setImageDrawable(getResources().getDrawable(R.drawable.checkboxunselect));
                    checkBoxselect=false;
                } else {
                    ivselect.setImageDrawable(getResources().getDrawable(R.drawable.checkboxselect));
                    checkBoxselect=true;

                }
                    }
                });

    }

    /**
     * Swatch tap callback: the tapped view's drawing cache becomes the circle's picture, and the
     * chosen color with null bytes is what the next save uploads.
     */
    @Override
    public void onImageSelected(TextView textView, String color) {

        selectImage=true;
        lay_delete.setVisibility(View.VISIBLE);
        tvdelete.setVisibility(View.GONE);
        userColorSending =color;
        textView.postInvalidate();
        textView.setDrawingCacheEnabled( true );
        textView.buildDrawingCache();
        Bitmap b= Bitmap.createBitmap(textView.getDrawingCache());
        // The copies are taken before destroyDrawingCache releases the cache bitmap, so the circle
        // keeps a picture of its own.
        Bitmap b1= b.copy(b.getConfig(),true);
        textView.destroyDrawingCache();
        Bitmap b2 =b.copy(b1.getConfig(),false);
        showSelectImagecircle.setImageBitmap(b.copy(b1.getConfig(), false));

        Bitmap scaledForCompressed = Bitmap.createScaledBitmap(b2, 120, 120, false);
        ByteArrayOutputStream streamCompressed=new ByteArrayOutputStream();
        scaledForCompressed.compress(Bitmap.CompressFormat.JPEG,80, streamCompressed);

        // Only the color identifies a swatch upload, so any bytes from an earlier photo are
        // dropped.
        byteArray =null;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 0 goes back to processImagePicker once the grants are verified; other codes
        // go to the superclass.
        if (requestCode == 0) {
            if (PermissionsUtils.verifyPermissions(grantResults)) {
                showSnackBar(R.string.storage_permission_granted);
                processImagePicker();
            } else {
                showSnackBar(R.string.storage_permission_not_granted);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Chooses between showing the picker now and asking for permissions, based on PermissionsUtils
     * checks and on the SDK level.
     */
    public void processImagePicker() {
        if (PermissionsUtils.h(this) && !PermissionsUtils.d(this)) {
            ExecutorService executorService = Executors.newSingleThreadExecutor();

            // A new single-thread executor runs showPhotoPickerDialog on each call, not on the
            // main thread.
            executorService.execute(()->   showPhotoPickerDialog());
        } else if (Utils.hasMarshmallow()) {
            if (PermissionsUtils.b(this)) {
              applozicPermissions.g();
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionsUtils.c(this)) {
                    PermissionsUtils.i(this);
                } else {
                    (new Handler()).post(new Runnable() {
                        @Override
                        public void run() {
                            FragmentManager fm = getSupportFragmentManager();
                            DialogFragment photoPickerDialog = PictureUploadPopUpFragment.newInstance(true, imageChangeUri == null);
                            FragmentTransaction ft = fm.beginTransaction();
                            Fragment prev = getSupportFragmentManager().findFragmentByTag("PhotosAttachmentFragment");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            photoPickerDialog.show(ft, "PhotosAttachmentFragment");
                        }
                    });

                }
            } else {
                PermissionsUtils.i(this);
            }

        }else{
            processImagePicker();
        }
    }
    /**
     * Five swatches with the same initials, one per fixed color. The first uses the default blue,
     * "#0090DA". For "Ana Maria Lopez" every swatch reads "AL". A null or empty name gives an
     * empty initial, so "Ana" reads "A".
     */
    void profileNameImages() {
        userlist.clear();

        String firstInitial = TextUtils.isEmpty(firstname) ? "" : firstname.substring(0, 1);
        String lastInitial = TextUtils.isEmpty(lastname) ? "" : lastname.substring(0, 1);

        Drawable background;
        background = AppCompatResources.getDrawable(this, R.drawable.profileroundimage);
        // mutate gives this tint its own drawable state, so other users of the same resource keep
        // their look.
        Drawable wrapDrawable = DrawableCompat.wrap(background.mutate());
        int tintColor = Color.parseColor("#0090DA");
        DrawableCompat.setTint(wrapDrawable, tintColor);
        // The header view gets the initials and the tinted background; AppConstants.getBitmap
        // later renders from this view in onCreate and in delete.
        tvprofilename .setText(firstInitial + lastInitial);
        tvprofilename .setBackground(wrapDrawable);
        UserProfileImage userImage1= new UserProfileImage(firstInitial + lastInitial, "#0090DA");
        UserProfileImage userImage2 = new UserProfileImage(firstInitial + lastInitial, "#FFC600");
        UserProfileImage userImage3 = new UserProfileImage(firstInitial + lastInitial, "#00ACA0");
        UserProfileImage userImage4 = new UserProfileImage(firstInitial + lastInitial, "#DB0A5B");
        UserProfileImage userImage5 = new UserProfileImage(firstInitial + lastInitial, "#5F259F");

        userlist.add(userImage1);
        userlist.add(userImage2);
        userlist.add(userImage3);
        userlist.add(userImage4);
        userlist.add(userImage5);

        // The list and its adapter are rebuilt on each call, since save also calls this method.
        setRecyclerView();

    }

    /**
     * RemoveInterfaceListener callback: clears the capture uri and the group icon link, so the
     * next picker dialog sees no uri.
     */
    @Override
    public void removeCallBack() {
        try {
            imageChangeUri = null;
            groupIconImageLink = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The snackbar is attached to the footerAd layout that was also given to ApplozicPermissions.
     */
    public void showSnackBar(int resId) {
        snackbar = Snackbar.make(layout, resId, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
