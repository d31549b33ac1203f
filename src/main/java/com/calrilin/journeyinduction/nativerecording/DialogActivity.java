/*
 * The flow starts in onCreate, which reads the extras and launches the camera or the picker on
 * first creation only. The returned Uri passes through onMediaChosen and then onMediaCopied, which
 * check the size, copy the file on the single worker thread, read its duration and build the
 * preview. Submit may first compress on the same worker, then either queues a share-expertise
 * entry and closes, or observes the native upload and shows its progress until the success dialog
 * appears. mediaFile, nativeUpload and isBusy together decide when the app's copy of the file may
 * be deleted.
 */
package com.calrilin.journeyinduction.nativerecording;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrilin.BaseActivity;
import com.calrilin.R;
import com.calrilin.application.DAPApplication;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.NativeUploadEntity;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.databinding.ActivityDialogBinding;
import com.calrilin.databinding.SubmitDialogBinding;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.NetworkManager;
import com.calrilin.network.Resource;
import com.calrilin.shareexpertise.repository.ShareExpertiseRepository;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.DateUtils;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Records a video with the camera (is_from_gallery false) or takes a video or, with is_audio, an
 * audio file from the device, checks it against the size limit, shows it with a caption field and
 * uploads it on Submit; a video over AppUtils.getVideoCompressionSizeLimit() is compressed first.
 * open_for says for whom (AppConstants.RecordVideoFor): a web screen's role play or coaching
 * session (PYP, with m_id, source_type and extra_title) or sales skill coaching form (SSC, with
 * ssc_token) waits here for its upload and hears of it through EventFileUploadStatus; a
 * share-your-expertise upload (SYE) joins the shared-expertise queue, whose list shows its progress.
 * The screen floats over the one that opened it, which stays started and so gets the event.
 */
public class DialogActivity extends BaseActivity {

    private static final String TAG = "DialogActivity";
    /**
     * onActivityResult accepts both request codes alike and only checks that the result is one of
     * them.
     */
    private static final int REQUEST_RECORD_VIDEO = 301;
    private static final int REQUEST_PICK_MEDIA = 302;
    /**
     * Interval, in milliseconds, at which playerUpdater refreshes the seek bar and elapsed time
     * while playing.
     */
    private static final long PLAYER_UPDATE_DELAY = 500;

    private ActivityDialogBinding binding;
    /**
     * One of AppConstants.RecordVideoFor. It is SYE when the extra is absent, and SYE selects the
     * queue path in upload.
     */
    private int openFor;
    /**
     * Passed unchanged into the NativeUploadEntity. A non-empty title also takes priority over the
     * caption and file name as the upload title.
     */
    private String mapId, sourceType, title, sscToken;
    /**
     * isFromGallery selects the picker or the camera. isAudio switches the MIME filter, size
     * limit, player and upload type.
     */
    private boolean isFromGallery, isAudio;

    /** The app's copy of the chosen file, once it is within the size limit, and the file's own name. */
    private File mediaFile;
    /**
     * Display name from getFileName, kept as the last fallback for the upload title. It differs
     * from mediaFile's own name, which gets a time prefix and replaced characters.
     */
    private String mediaName;
    /**
     * Set once a compressed copy has replaced mediaFile, so a retried Submit does not compress
     * again. It is reset when a new file is chosen.
     */
    private boolean isCompressed;
    /** Seconds, as read from the file ("0" when unknown). */
    private String duration = "0";
    /** The upload of this screen, kept so that Submit after a failure goes on with it. */
    private NativeUploadEntity nativeUpload;
    /**
     * True while a copy, compression or upload runs. submit ignores taps during that time, and
     * onDestroy keeps the file.
     */
    private boolean isBusy;

    /**
     * Used only for audio; video plays through the layout's VideoView.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper because playerUpdater updates views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single background thread, so copies and compressions run one after another and never at
     * the same time; it is shut down in onDestroy.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Reposts itself only while playing, so the loop ends by itself after a pause or completion.
     */
    private final Runnable playerUpdater = new Runnable() {
        @Override
        public void run() {
            showPlayerPosition();
            if (isPlaying()) {
                handler.postDelayed(this, PLAYER_UPDATE_DELAY);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            // Makes the window fill the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Extras must be read before initView, which picks titles, texts and visibility from
        // isAudio and isFromGallery.
        readExtras();
        initView();
        // Only on first creation: after a recreation the camera or picker is not launched again.
        if (savedInstanceState == null) {
            if (isFromGallery) {
                pickMedia();
            } else {
                recordVideo();
            }
        }
    }

    private void readExtras() {
        Intent intent = getIntent();
        openFor = intent.getIntExtra(AppConstants.OPEN_FOR, AppConstants.RecordVideoFor.SYE);
        mapId = intent.getStringExtra(AppConstants.M_ID);
        sourceType = intent.getStringExtra(AppConstants.SOURCE_TYPE);
        title = intent.getStringExtra(AppConstants.INTENT_EXTRA_TITLE);
        sscToken = intent.getStringExtra(AppConstants.SSC_TOKEN);
        isFromGallery = intent.getBooleanExtra(AppConstants.IS_FROM_GALLERY, false);
        isAudio = intent.getBooleanExtra("is_audio", false);
    }

    private void initView() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            // The title is chosen in this order: audio upload, then video upload, then recording.
            getSupportActionBar().setTitle(isAudio ? text("upload_audio", R.string.upload_audio)
                    : isFromGallery ? text("upload_video", R.string.upload_video) : text("record_video", R.string.record_video));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.accessibility_back));
        }

        // Only one of the record button and the gallery row shows, matching the mode fixed by the
        // extras.
        binding.capture.setVisibility(isFromGallery ? View.GONE : View.VISIBLE);
        binding.llGallery.setVisibility(isFromGallery ? View.VISIBLE : View.GONE);
        binding.tvRecordVideo.setText(text("record_video", R.string.record_video));
        binding.tvGallerySelection.setText(isAudio ? getString(R.string.select_audio_file) : getString(R.string.select_video_file));
        binding.imgHowTo.setImageResource(isAudio ? R.drawable.ic_music : R.drawable.ic_video);
        binding.tvHowTo.setText(getHowToText());
        binding.fileSize.setText(getSizeLimitText());
        binding.submitVideo.setText(text("submit", R.string.submit));
        binding.btnCancel.setText(text("cancel", R.string.cancel));
        // Submit stays disabled until showPreview has a file that passed the checks.
        setSubmitEnabled(false);

        binding.capture.setOnClickListener(v -> recordVideo());
        binding.llGallery.setOnClickListener(v -> pickMedia());
        binding.submitVideo.setOnClickListener(v -> submit());
        binding.btnCancel.setOnClickListener(v -> finish());
        binding.imgPlay.setOnClickListener(v -> play());
        binding.imgPause.setOnClickListener(v -> pausePlayer());
        // When a video ends, the play button returns and playerUpdater stops, because isPlaying is
        // then false.
        binding.videoView.setOnCompletionListener(mp -> showPlayButton(true));
        binding.playerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. setProgress from showPlayerPosition also fires
                // this listener, but with fromUser false.
                if (fromUser) {
                    seekPlayer(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private String getHowToText() {
        if (isFromGallery) {
            return getString(isAudio ? R.string.how_to_upload_audio : R.string.how_to_upload_video);
        }
        int seconds = AppUtils.getRecordingDuration(this);
        // Whole minutes are shown in minutes and anything else in seconds: 120 gives the minutes
        // text with 2, and 90 gives the seconds text with 90.
        return seconds % 60 == 0 ? getString(R.string.how_to_record_video_minutes, seconds / 60)
                : getString(R.string.how_to_record_video_seconds, seconds);
    }

    /** "max file size limit: N MB" for the kind of file this screen takes. */
    private String getSizeLimitText() {
        return isAudio ? AppUtils.getAudioFileSizeString(this) : AppUtils.getVideoFileSizeString(this);
    }

    private long getMaxFileSize() {
        // Compared against byte counts from getSize and File.length.
        return isAudio ? AppUtils.getMaxUploadAudioFileSize(this) : AppUtils.getMaxUploadVideoFileSize(this);
    }

    // ---- choosing the file

    /**
     * The camera app records up to max_record_time seconds; with no output named it stores the
     * video itself and hands back its Uri.
     */
    private void recordVideo() {
        // Without camera permission, the permission is requested and the method returns.
        // onRequestPermissionsResult calls it again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    AppConstants.PermissionRequestCode.REQUEST_PERMISSION_CAMERA);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // EXTRA_DURATION_LIMIT is in seconds, the same value the how-to text shows.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, AppUtils.getRecordingDuration(this));
        // Quality 1 asks the camera app for high quality; 0 would ask for low.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra("android.intent.extras.CAMERA_FACING", AppUtils.getDefaultCameraQuality());
        startForMedia(intent, REQUEST_RECORD_VIDEO);
    }

    private void pickMedia() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The MIME filter follows isAudio. CATEGORY_OPENABLE limits results to Uris that
        // openInputStream can read, which copyToUploadFolder relies on.
        intent.setType(isAudio ? "audio/*" : "video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startForMedia(intent, REQUEST_PICK_MEDIA);
    }

    private void startForMedia(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("no_application_available_to_view_this_file"), getString(R.string.no_app_available)));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == AppConstants.PermissionRequestCode.REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults means the request was interrupted, and it is treated like a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recordVideo();
            } else {
                ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("permission_were_not_granted_for_camera_or_audio_recording"), getString(R.string.audio_or_camera_permission_not_granted)));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without a Uri are ignored, leaving the current file and
        // preview unchanged.
        if ((requestCode == REQUEST_RECORD_VIDEO || requestCode == REQUEST_PICK_MEDIA) && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            onMediaChosen(data.getData());
        }
    }

    /**
     * A file over the size limit is refused at once with the limit message; otherwise it is copied
     * into the app's upload folder (off the main thread) and shown.
     */
    private void onMediaChosen(Uri uri) {
        // Any player on the previous file is stopped before that file is replaced or deleted.
        releasePlayer();
        // The previous copy is deleted only when no native upload was built from it, since that
        // upload keeps its path.
        if (mediaFile != null && nativeUpload == null) {
            AppUtils.deleteFileIfExist(mediaFile.getPath());
        }
        mediaFile = null;
        isCompressed = false;
        // Clearing this makes the next Submit start a fresh upload for the new file.
        nativeUpload = null;
        setSubmitEnabled(false);
        // An unknown size of -1 passes this check, and onMediaCopied checks the real length later.
        // For example, with a 100 MB limit a 120 MB file is refused here without being copied.
        if (getSize(uri) > getMaxFileSize()) {
            showSizeLimit();
            return;
        }
        // name is a local final copy for the worker lambda; mediaName keeps the same value for the
        // upload title.
        final String name = mediaName = getFileName(uri);
        showProgress(AppUtils.getStringResource(DAPApplication.getStringByKey("please_wait"), getString(R.string.please_wait)), -1);
        // Marks the copy as running, so submit ignores taps until onMediaCopied clears the flag.
        isBusy = true;
        // The copy runs on the worker. Its result, or null on failure, returns to the UI thread
        // through runOnUiThread.
        worker.execute(() -> {
            File copy = null;
            try {
                copy = copyToUploadFolder(uri, name);
            } catch (IOException | RuntimeException e) {
                LogManager.printStackTrace(e);
            }
            final File file = copy;
            runOnUiThread(() -> onMediaCopied(file));
        });
    }

    private void onMediaCopied(File file) {
        isBusy = false;
        hideProgress();
        // If the screen closed meanwhile, the fresh copy is removed so it does not stay in the
        // upload folder.
        if (isFinishing() || isDestroyed()) {
            if (file != null) {
                AppUtils.deleteFileIfExist(file.getPath());
            }
            return;
        }
        // A null or empty copy counts as a failure; an empty file is deleted before the error
        // toast.
        if (file == null || file.length() == 0) {
            if (file != null) {
                AppUtils.deleteFileIfExist(file.getPath());
            }
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("oops!_some_thing_went_wrong._please_try_again"), getString(R.string.server_error)));
            return;
        }
        // The size may have been unknown before the copy.
        if (file.length() > getMaxFileSize()) {
            AppUtils.deleteFileIfExist(file.getPath());
            showSizeLimit();
            return;
        }
        // Only a file that passed every check becomes mediaFile. Its duration is read now, before
        // the preview that shows it.
        mediaFile = file;
        duration = readDuration(file);
        showPreview();
    }

    private void showSizeLimit() {
        String message = getSizeLimitText();
        binding.fileSize.setText(message);
        ToastUtils.longToast(this, message);
    }

    /** The size the provider gives, or the file's length; -1 when unknown. */
    private long getSize(Uri uri) {
        // A file Uri has no provider to ask, so the length is read from its path.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            return new File(uri.getPath()).length();
        }
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            // SIZE may be null when the provider does not know it. That case and any query failure
            // both return -1.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return -1;
    }

    private String getFileName(Uri uri) {
        String name = null;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            name = new File(uri.getPath()).getName();
        } else {
            try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        if (name == null || name.isEmpty()) {
            // Fallback name made from a prefix and the current milliseconds, such as VID_ followed
            // by the time.
            name = (isAudio ? "AUD_" : "VID_") + System.currentTimeMillis();
        }
        // A name without a dot gets an extension: the non-empty value from AppUtils.getMimeType,
        // or else mp3 or mp4. For example, a video named clip with no type becomes clip.mp4.
        if (!name.contains(".")) {
            String extension = null;
            try {
                extension = AppUtils.getMimeType(this, uri);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            name = name + "." + (extension != null && !extension.isEmpty() ? extension : isAudio ? "mp3" : "mp4");
        }
        return name;
    }

    private File copyToUploadFolder(Uri uri, String name) throws IOException {
        // Characters other than letters, digits, dot, underscore and hyphen become underscores:
        // "my clip (1).mp4" becomes "my_clip__1_.mp4".
        String safeName = name.replaceAll("[^A-Za-z0-9._-]", "_");
        // The millisecond prefix keeps apart copies of files that share a name.
        File target = new File(ShareExpertiseRepository.getUploadFolder(this), System.currentTimeMillis() + "_" + safeName);
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(target)) {
            // A null stream becomes an IOException, so the worker's catch treats it as a failed
            // copy.
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            // The file is copied in 64 KB chunks.
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return target;
    }

    private String readDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (millis != null && !millis.isEmpty()) {
                // The metadata gives milliseconds as text, and integer division cuts off the rest:
                // "95800" gives "95".
                return String.valueOf(Long.parseLong(millis) / 1000);
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        }
        // Missing or unreadable metadata yields "0", which the preview shows as 00:00.
        return "0";
    }

    // ---- preview

    private void showPreview() {
        binding.rlHowTo.setVisibility(View.GONE);
        binding.addCaptionLayout.setVisibility(View.VISIBLE);
        binding.playerControl.setVisibility(View.VISIBLE);
        // Shows the current file size next to the limit text.
        binding.fileSize.setText(AppConstants.getSize(mediaFile.length()) + " / " + getSizeLimitText());
        binding.tvTotalDuration.setText(formatSeconds(parseLong(duration)));
        binding.tvElapsedDuration.setText(formatSeconds(0));
        showPlayButton(true);
        if (isAudio) {
            binding.videoFrameLayout.setVisibility(View.GONE);
            binding.imgAudioFile.setVisibility(View.VISIBLE);
            prepareAudio();
        } else {
            binding.imgAudioFile.setVisibility(View.GONE);
            binding.videoFrameLayout.setVisibility(View.VISIBLE);
            binding.videoView.setVideoPath(mediaFile.getPath());
            // The seek bar works in milliseconds, matching getCurrentPosition and seekTo; here the
            // value comes from whole seconds, so 95 gives 95000.
            binding.playerSeekBar.setMax((int) (parseLong(duration) * 1000));
        }
        // Submit is enabled only after the preview is set up.
        setSubmitEnabled(true);
    }

    private void prepareAudio() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(mediaFile.getPath());
            // On completion this shows the play button and the final position, since playerUpdater
            // stops once playback ends.
            mediaPlayer.setOnCompletionListener(mp -> {
                showPlayButton(true);
                showPlayerPosition();
            });
            mediaPlayer.prepare();
            // prepare is synchronous, so getDuration is valid right after it; audio uses this
            // exact length for the seek bar.
            binding.playerSeekBar.setMax(mediaPlayer.getDuration());
        } catch (Exception e) {
            // The file is still uploaded when it cannot be played here.
            LogManager.printStackTrace(e);
            // releasePlayer leaves mediaPlayer null, so play returns without doing anything for
            // this file.
            releasePlayer();
        }
    }

    private void play() {
        // There is nothing to play until a file has passed the checks.
        if (mediaFile == null) {
            return;
        }
        if (isAudio) {
            if (mediaPlayer == null) {
                return;
            }
            mediaPlayer.start();
        } else {
            binding.videoView.start();
        }
        showPlayButton(false);
        // Removing before posting keeps a single update loop even when play is tapped several
        // times.
        handler.removeCallbacks(playerUpdater);
        handler.post(playerUpdater);
    }

    private void pausePlayer() {
        if (isAudio) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else if (binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
        showPlayButton(true);
        // Stops the position updates, leaving the seek bar where it was.
        handler.removeCallbacks(playerUpdater);
    }

    private void seekPlayer(int millis) {
        if (isAudio) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(millis);
            }
        } else {
            binding.videoView.seekTo(millis);
        }
        // The elapsed text is set here because the updater may not be running while paused.
        binding.tvElapsedDuration.setText(formatSeconds(millis / 1000));
    }

    private boolean isPlaying() {
        return isAudio ? mediaPlayer != null && mediaPlayer.isPlaying() : binding.videoView.isPlaying();
    }

    private void showPlayerPosition() {
        int position = isAudio ? (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0) : binding.videoView.getCurrentPosition();
        binding.playerSeekBar.setProgress(position);
        binding.tvElapsedDuration.setText(formatSeconds(position / 1000));
    }

    private void showPlayButton(boolean show) {
        binding.imgPlay.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.imgPause.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void releasePlayer() {
        handler.removeCallbacks(playerUpdater);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            mediaPlayer = null;
        }
        try {
            binding.videoView.stopPlayback();
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    private static String formatSeconds(long seconds) {
        // Gives minutes and seconds with at least two digits each, without folding minutes into
        // hours: 3725 gives 62:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static long parseLong(String value) {
        // A value that cannot be parsed counts as 0, so the preview is not broken by it.
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- submit: compress, upload

    private void submit() {
        // A copy, compression or upload is already running, so repeated taps are ignored.
        if (isBusy) {
            return;
        }
        if (mediaFile == null) {
            ToastUtils.shortToast(this, isAudio ? getString(R.string.select_audio_file) : getString(R.string.select_video_file));
            return;
        }
        // Checked before any work, so the file and state stay as they are when offline.
        if (!NetworkManager.isNetworkAvailable(this)) {
            ToastUtils.shortToast(this, AppUtils.getStringResource(DAPApplication.getStringByKey("you_are_not_connected_to_the_internet."), getString(R.string.please_check_internet)));
            return;
        }
        // Playback is paused, and Submit stays disabled until an upload fails or the screen
        // closes.
        pausePlayer();
        setSubmitEnabled(false);
        isBusy = true;
        // The caption is read now, on the UI thread, because the compression callback runs later.
        final String caption = binding.addCaption.getText().toString().trim();
        // Only videos above the compression limit are compressed, and only once per file, since
        // isCompressed stays true after a successful swap.
        if (!isAudio && !isCompressed && mediaFile.length() > AppUtils.getVideoCompressionSizeLimit()) {
            showProgress(getString(R.string.compressing_video), -1);
            // Captured so that the task and onCompressed refer to the same file.
            final File original = mediaFile;
            worker.execute(() -> {
                // compressVideo runs on the worker, and its result path, which may be null,
                // returns to the UI thread.
                String compressed = AppUtils.compressVideo(getApplicationContext(), original.getPath());
                runOnUiThread(() -> onCompressed(original, compressed, caption));
            });
        } else {
            upload(caption);
        }
    }

    /** A compressed copy replaces the file only when it is not larger. */
    private void onCompressed(File original, String compressedPath, String caption) {
        if (isFinishing() || isDestroyed()) {
            // Left before the upload began: the copies are dropped.
            isBusy = false;
            AppUtils.deleteFileIfExist(original.getPath());
            if (compressedPath != null) {
                AppUtils.deleteFileIfExist(compressedPath);
            }
            return;
        }
        if (compressedPath != null) {
            File compressed = new File(compressedPath);
            // The original is deleted only when the compressed copy is non-empty and
            // AppUtils.isCompressedFileValid accepts it; otherwise the copy goes and the original
            // is uploaded.
            if (compressed.length() > 0 && AppUtils.isCompressedFileValid(original, compressed)) {
                AppUtils.deleteFileIfExist(original.getPath());
                mediaFile = compressed;
                isCompressed = true;
            } else {
                AppUtils.deleteFileIfExist(compressedPath);
            }
        }
        // The upload goes ahead in every case, with whichever file remains.
        upload(caption);
    }

    private void upload(String caption) {
        LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
        // A missing user or user id gives an empty id instead of a failure.
        String userId = user != null && user.getUserId() != null ? user.getUserId() : "";
        // The title is chosen in this order: the title extra, then the caption, then the chosen
        // file's name.
        String uploadTitle = title != null && !title.isEmpty() ? title : !caption.isEmpty() ? caption : mediaName;
        String type = isAudio ? "audio" : "video";
        long size = mediaFile.length();
        // Ceiling division with a minimum of one packet. With a BUFFER_SIZE of 1000, 2500 bytes
        // give (2500 + 999) / 1000 = 3 packets, and 0 bytes give 1.
        int packets = (int) Math.max(1, (size + AppConstants.Upload.BUFFER_SIZE - 1) / AppConstants.Upload.BUFFER_SIZE);

        // Share-your-expertise uploads are handed to the queue, and the screen closes without
        // waiting for them.
        if (openFor == AppConstants.RecordVideoFor.SYE) {
            ShareExpertiseEntity media = new ShareExpertiseEntity();
            // Each queue entry gets a random id.
            media.setId(UUID.randomUUID().toString());
            media.setUserId(userId);
            media.setTitle(uploadTitle);
            media.setDes(caption);
            media.setTags("");
            media.setType(type);
            media.setSource(type);
            media.setDur(duration);
            media.setVideoDuration(duration);
            media.setTm(DateUtils.getCurrMilisec10Digit());
            media.setTz(AppUtils.getTimeZone());
            media.setFileSize(size);
            media.setTotalNoOfPackets(packets);
            media.setRecordVideoFor(openFor);
            media.setCompressed(isCompressed);
            media.setFilePath(mediaFile.getPath());
            media.setTimeStamp(System.currentTimeMillis());
            ShareExpertiseRepository.getInstance().addToUploadQueue(media);
            // The queue owns the file now.
            mediaFile = null;
            ToastUtils.shortToast(this, getString(R.string.upload_started));
            isBusy = false;
            hideProgress();
            // RESULT_OK tells the caller the upload was queued.
            setResult(RESULT_OK);
            finish();
            return;
        }

        // On a retry only the title, caption and time fields below are refreshed; the id, path,
        // size and packet count stay from the first attempt.
        if (nativeUpload == null) {
            nativeUpload = new NativeUploadEntity();
            nativeUpload.setId(UUID.randomUUID().toString());
            nativeUpload.setUserId(userId);
            nativeUpload.setType(type);
            nativeUpload.setSource(type);
            nativeUpload.setTags("");
            nativeUpload.setDur(duration);
            nativeUpload.setFileSize(size);
            nativeUpload.setTotalSize(String.valueOf(size));
            nativeUpload.setTotalNoOfPackets(packets);
            nativeUpload.setSourceType(sourceType);
            nativeUpload.setSscToken(sscToken);
            nativeUpload.setMapId(mapId);
            nativeUpload.setRecordVideoFor(openFor);
            nativeUpload.setFilePath(mediaFile.getPath());
            nativeUpload.setTimeStamp(System.currentTimeMillis());
        }
        nativeUpload.setTitle(uploadTitle);
        nativeUpload.setDes(caption);
        nativeUpload.setTm(DateUtils.getCurrMilisec10Digit());
        nativeUpload.setTz(AppUtils.getTimeZone());
        // The bar starts at the share that percent reports for this entity.
        showProgress(getString(R.string.uploading_progress, percent(nativeUpload)), percent(nativeUpload));
        // Observed with this activity as owner, so updates stop reaching it once the screen is
        // destroyed.
        NativeUploadRepository.getInstance().upload(nativeUpload).observe(this, this::onUploadChanged);
    }

    private void onUploadChanged(Resource<NativeUploadEntity> resource) {
        if (resource == null) {
            return;
        }
        // Statuses are compared as raw numbers. Any code other than 6 or 0 counts as a failure and
        // enables Submit again for a retry.
        switch (resource.status) {
            // loading: a packet went
            case 6:
                if (resource.data != null) {
                    showProgress(getString(R.string.uploading_progress, percent(resource.data)), percent(resource.data));
                }
                break;
            // success
            case 0:
                isBusy = false;
                hideProgress();
                showUploadedDialog();
                break;
            default:
                isBusy = false;
                hideProgress();
                setSubmitEnabled(true);
                ToastUtils.shortToast(this, getString(R.string.upload_failed));
                break;
        }
    }

    private static int percent(NativeUploadEntity media) {
        // Returns the uploaded share as a whole percent capped at 100, or 0 when the size is
        // unknown; 750 of 3000 bytes gives 25. Multiplying before dividing keeps precision in long
        // arithmetic.
        return media.getFileSize() > 0 ? (int) Math.min(100, media.getUploadedSize() * 100 / media.getFileSize()) : 0;
    }

    private void showUploadedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SubmitDialogBinding dialogBinding = SubmitDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        // The dialog cannot be cancelled, so the screen closes only through OK, which returns
        // RESULT_OK.
        dialog.setCancelable(false);
        dialogBinding.okButton.setText(text("ok", R.string.btn_ok));
        dialogBinding.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            setResult(RESULT_OK);
            finish();
        });
        dialog.show();
    }

    // ---- screen state

    private void setSubmitEnabled(boolean enabled) {
        binding.submitVideo.setEnabled(enabled);
        // A disabled Submit is drawn at half opacity.
        binding.submitVideo.setAlpha(enabled ? 1f : 0.5f);
    }

    /** percent < 0 shows a progress without amount. */
    private void showProgress(String message, int percent) {
        binding.rlProgress.setVisibility(View.VISIBLE);
        // Copying and compressing pass -1 because no amount is known; uploads pass a percent.
        binding.progress.setIndeterminate(percent < 0);
        if (percent >= 0) {
            binding.progress.setProgress(percent);
        }
        binding.txtProgress.setText(message);
    }

    private void hideProgress() {
        binding.rlProgress.setVisibility(View.GONE);
    }

    private String text(String key, int resId) {
        // Uses the server string for the key, with the bundled resource as the fallback.
        return AppUtils.getStringResource(DAPApplication.getStringByKey(key), getString(resId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen just like Cancel.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when a file is loaded.
        if (mediaFile != null) {
            pausePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        // The file is kept while nativeUpload exists or background work runs, because the upload
        // or the task still uses it.
        if (mediaFile != null && nativeUpload == null && !isBusy) {
            // Chosen but never submitted: the app's copy is dropped.
            AppUtils.deleteFileIfExist(mediaFile.getPath());
        }
        // Drops pending player updates and any other posted callbacks.
        handler.removeCallbacksAndMessages(null);
        // shutdown still lets a queued copy or compression finish; their callbacks see isDestroyed
        // and delete their files.
        worker.shutdown();
        super.onDestroy();
    }
}
