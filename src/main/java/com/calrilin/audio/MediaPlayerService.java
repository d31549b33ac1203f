/*
 * Plays a list of recommended-video items as audio inside a bound Android service that runs in the
 * foreground. A start intent carrying "media" supplies the list, the start index and the
 * notification text. onStartCommand asks for audio focus and posts a first notification; on the
 * first start it also builds a media session and a MediaPlayer that prepares the current item's
 * URL asynchronously. Notification buttons come back as service intents and are sent through the
 * session's transport controls to pauseMedia, resumeMedia, stopMedia or the listener. Bound
 * clients get the instance through LocalBinder and share currentPlayingIndex, audioFile and
 * resumePosition with those paths.
 */
package com.calrilin.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import androidx.core.app.NotificationCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.calrilin.audio.interfaces.PlayerListener;
import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.utils.LogManager;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

    /**
     * Action names for service intents and notification states; buildNotification treats PLAY as
     * "now playing" and PAUSE as "now paused", the reverse of the command each button sends.
     */
    public static final String ACTION_INIT = "ACTION_INIT";
    public static final String ACTION_PLAY = "ACTION_PLAY";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_PREVIOUS = "ACTION_PREVIOUS";
    public static final String ACTION_NEXT = "ACTION_NEXT";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_PROGRESS = "ACTION_PROGRESS";
    public static final String ACTION_HIDE_PREV = "ACTION_HIDE_PREV";
    public static final String ACTION_HIDE_NEXT = "ACTION_HIDE_NEXT";
    public static final String ACTION_HIDE_BOTH = "ACTION_HIDE_BOTH";

    /**
     * Used both for the channel created on Android 8+ and for every notification builder, so they
     * must match.
     */
    private static final String CHANNEL_ID = "ForegroundServiceChannel";
    /**
     * Every startForeground call reuses this ID, so each rebuild replaces the one notification
     * instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;

    // Binder given to clients
    private final IBinder iBinder = new LocalBinder();
    /**
     * Gates media-button toggling in the session callback; it starts true and only
     * setNetworkConnected changes it.
     */
    private boolean isNetworkConnected = true;
    private Notification notification;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    /**
     * Millisecond position that resumeMedia seeks to; pauseMedia and setSeekerValue set it, and
     * stopMedia zeroes it so the next resume restarts the item.
     */
    private int resumePosition;
    private MediaSessionManager sessionManager;
    private MediaSessionCompat mediaSession;
    private MediaControllerCompat.TransportControls transportControls;
    private PlayerListener listener;
    private RecomendedVideoResponse audioFile;
    /**
     * Set by the first onPrepared and never cleared in this class, so media keys stay enabled
     * while later items prepare.
     */
    private boolean isPrepared;
    private int currentPlayingIndex = 0;
    /**
     * True only when a transient loss interrupted active playback, so regaining focus undoes that
     * pause but not one the user made.
     */
    private boolean pausedByFocusLoss;

    private String title, text;
    private List<RecomendedVideoResponse> list = new ArrayList<>();

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mediaPlayer == null) initMediaPlayer();
                else if (!mediaPlayer.isPlaying() && pausedByFocusLoss) resumeMedia();
                pausedByFocusLoss = false;
                // Restores full volume after a duck to 0.1, whether or not playback resumed.
                mediaPlayer.setVolume(1.0f, 1.0f);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                pauseMedia();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // Read before pauseMedia, because once paused isPlaying would report false and the
                // resume on regain would be lost.
                pausedByFocusLoss = mediaPlayer != null && mediaPlayer.isPlaying();
                pauseMedia();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // A loss that allows ducking lowers volume to 10% instead of pausing;
                // AUDIOFOCUS_GAIN later restores it.
                if (mediaPlayer.isPlaying()) mediaPlayer.setVolume(0.1f, 0.1f);
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Passes true so listener.onStop can tell a finished track from a user action; on the last
        // item skipToNext only stops.
        skipToNext(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // All release steps share one try, so an exception from any step skips the ones after it,
        // yet super.onDestroy still runs.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            if (mediaSession != null) mediaSession.release();
            mediaSession = null;
            sessionManager = null;
            stopForeground(true);
            audioManager.abandonAudioFocus(this);
            unregisterReceiver(receiverDisconnect);
            resumePosition = 0;
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }

        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        if (listener != null) {
            listener.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        isPrepared = true;
        if (listener != null) {
            listener.onPrepared(audioFile, currentPlayingIndex);
        }
        // prepareAsync only prepares; nothing starts playback here, so the notification switches
        // to the paused layout with a play button until resumeMedia or startMedia runs.
        buildNotification(ACTION_PAUSE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            try {
                Bundle bundle = intent.getExtras();
                // Only intents carrying "media" reload the playlist; button intents carry just an
                // action and keep the current list and index.
                if (bundle != null && bundle.containsKey("media")) {
                    if (list != null) list.clear();
                    // The list is replaced, not merged, and only when the "media" extra is present.
                    // A null value leaves the field null, which the null checks below and in
                    // playListMedia allow for.
                    list = bundle.getParcelableArrayList("media");
                    title = bundle.getString("title");
                    text = bundle.getString("text");
                    // getInt yields 0 when "init_index" is absent, so playback then starts at the
                    // first item.
                    currentPlayingIndex = bundle.getInt("init_index");
                }
            } catch (NullPointerException e) {
                // stopSelf only requests a stop; the rest of onStartCommand still runs.
                stopSelf();
                LogManager.printStackTrace(e);
            }
        }

        if (list != null && !list.isEmpty()) {
            // Re-read on every start command, so audioFile always matches currentPlayingIndex when
            // a list is held.
            audioFile = list.get(currentPlayingIndex);
        }

        // Denied focus requests a stop, but the notification below is still posted in this call.
        if (!requestAudioFocus()) {
            stopSelf();
        }
        Intent service = new Intent(this, MediaPlayerService.class);
        // Kept in the field before initMediaSession, which passes it to the session as its
        // media-button intent on Android 12+.
        pendingItent = PendingIntent.getService(this, NOTIFICATION_ID, service, PendingIntent.FLAG_IMMUTABLE);
        // Posts the basic notification, which needs no session token because the session may not
        // exist yet.
        buildNotification(ACTION_INIT);
        // sessionManager stays null only until the first initMediaSession, so the session and
        // player are created once and later commands reuse them.
        if (audioFile != null && !audioFile.getAudioURL().isEmpty() && sessionManager == null) {
            try {
                initMediaSession();
                initMediaPlayer();
            } catch (Exception e) {
                stopSelf();
                LogManager.printStackTrace(e);
                e.printStackTrace();
            }
        }

        // Acts only on media-button intents; other intents fall through to handleIncomingActions.
        MediaButtonReceiver.handleIntent(mediaSession, intent);
        handleIncomingActions(intent);
        // START_STICKY lets the system recreate the service with a null intent, which the null
        // checks above allow for.
        return START_STICKY;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {

    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {

    }

    /**
     * Posts one of three layouts: INIT with title and text only; PROGRESS with an indeterminate
     * bar while loading; any other action with play/pause and previous/next buttons tied to the
     * session token.
     */
    public void buildNotification(String action) {
        createNotificationChannel();
        // With no current item the last built notification, if any, is posted again unchanged.
        if (audioFile != null) {
            if (action.equals(ACTION_INIT)) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(audioFile.getTitle())
                        .setContentText(text)
                        .setStyle(new MediaStyle())
                        .setSmallIcon(android.R.drawable.stat_sys_headset)
                        .setAutoCancel(false);
                notification = builder.build();
            } else if (action.equals(ACTION_PROGRESS)) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(audioFile.getTitle())
                        .setContentText(text)
                        .setStyle(new MediaStyle().setMediaSession(mediaSession.getSessionToken()))
                        .setSmallIcon(android.R.drawable.stat_sys_headset)
                        .setProgress(0, 0, true)
                        .setAutoCancel(false);
                notification = builder.build();
            } else {
                // An action other than PLAY or PAUSE keeps the pause icon with a null button
                // intent.
                int notificationAction = android.R.drawable.ic_media_pause;
                PendingIntent pendingItent = null;
                if (action.equalsIgnoreCase(ACTION_PLAY)) {
                    notificationAction = android.R.drawable.ic_media_pause;
                    pendingItent = playbackAction(1);
                } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
                    notificationAction = android.R.drawable.ic_media_play;
                    pendingItent = playbackAction(0);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setContentTitle(audioFile.getTitle())
                        .setContentText(text)
                        .setStyle(new MediaStyle().setMediaSession(mediaSession.getSessionToken()))
                        .setSmallIcon(android.R.drawable.stat_sys_headset)
                        .setAutoCancel(false);

                // Button visibility comes from the index. With three items: index 0 hides
                // previous, index 1 shows all three, index 2 hides next. A one-item list takes the
                // index 0 branch, so next stays visible.
                if (list != null && !list.isEmpty()) {
                    if (currentPlayingIndex > 0 && currentPlayingIndex < list.size() - 1) {
                        builder.addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3));
                        builder.addAction(notificationAction, "pause", pendingItent);
                        builder.addAction(android.R.drawable.ic_media_next, "next", playbackAction(2));
                    } else if (currentPlayingIndex == 0) {
                        builder.addInvisibleAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3));
                        builder.addAction(notificationAction, "pause", pendingItent);
                        builder.addAction(android.R.drawable.ic_media_next, "next", playbackAction(2));
                    } else if (currentPlayingIndex <= list.size() - 1) {
                        builder.addAction(android.R.drawable.ic_media_previous, "previous", playbackAction(3));
                        builder.addAction(notificationAction, "pause", pendingItent);
                        builder.addInvisibleAction(android.R.drawable.ic_media_next, "next", playbackAction(2));
                    }
                }

                notification = builder.build();
            }
        }
        // Calling startForeground again with the same ID also updates the shown notification.
        if (notification != null) {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    /**
     * Returns 0 when there is no player or when reading the position throws.
     */
    public int getCurrentPosition() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return 0;
    }

    public int getDuration() {
        try {
            if (mediaPlayer != null) {
                return mediaPlayer.getDuration();
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        return 0;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    /**
     * Acts only while playing, so repeated calls leave resumePosition and the notification as they
     * are; the position is read after the pause.
     */
    public void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            resumePosition = mediaPlayer.getCurrentPosition();
            buildNotification(ACTION_PAUSE);

            if (listener != null) {
                listener.onPlayPause();
            }
        }
    }

    /**
     * Ignores an index outside the list; otherwise stopMedia reports onStop(false) before the new
     * item loads.
     */
    public void playListMedia(int index) {
        if (list != null && !list.isEmpty()) {
            if (index < 0 || index >= list.size()) {
                return;
            }
            currentPlayingIndex = index;
            audioFile = list.get(currentPlayingIndex);
            stopMedia(false);
            playAudiFile(audioFile.getAudioURL(), ACTION_PROGRESS);
        }
    }

    /**
     * Seeks before starting; after stopMedia the position is 0, so the item plays from its start.
     */
    public void resumeMedia() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
            buildNotification(ACTION_PLAY);
            if (listener != null) {
                listener.onPlayPause();
            }
        }
    }

    public void setNetworkConnected(boolean networkConnected) {
        isNetworkConnected = networkConnected;
    }

    public void setPlayingCallBack(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the position too, so a later resumeMedia continues from here; mediaPlayer must
     * already exist.
     */
    public void setSeekerValue(int resumePosition) {
        this.resumePosition = resumePosition;
        mediaPlayer.seekTo(resumePosition);
    }

    /**
     * At the last index it only stops and keeps the index. Otherwise it advances, for example 1 to
     * 2 in a three-item list, and loads that item.
     */
    public void skipToNext(boolean isAutomatic) {
        if (currentPlayingIndex == list.size() - 1) {
            audioFile = list.get(currentPlayingIndex);
            stopMedia(isAutomatic);
        } else {
            //get next in playlist
            audioFile = list.get(++currentPlayingIndex);
            stopMedia(isAutomatic);
            playAudiFile(audioFile.getAudioURL(), ACTION_PROGRESS);
        }
    }

    /**
     * At index 0 the first item reloads from the start instead of stopping, unlike skipToNext at
     * the end of the list.
     */
    public void skipToPrevious() {
        if (currentPlayingIndex == 0) {
            audioFile = list.get(currentPlayingIndex);
        } else {
            //get previous in playlist
            audioFile = list.get(--currentPlayingIndex);
        }
        stopMedia(false);
        playAudiFile(audioFile.getAudioURL(), ACTION_PROGRESS);
    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }

    /**
     * Unlike resumeMedia it does not seek to resumePosition and does not notify the listener.
     */
    public void startMedia() {
        if (mediaPlayer == null) return;
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            buildNotification(ACTION_PLAY);
        }

    }

    /**
     * Pauses rather than calling MediaPlayer.stop and zeroes resumePosition, so resumeMedia can
     * replay the item from its start and playAudiFile's reset still applies.
     */
    public void stopMedia(boolean isAutomatic) {
        if (mediaPlayer == null) return;
        mediaPlayer.pause();
        buildNotification(ACTION_PAUSE);
        resumePosition = 0;
        if (listener != null) {
            listener.onStop(isAutomatic);
        }
    }

    /**
     * Clients bound in the same process cast the returned binder to this type to get the service.
     */
    class LocalBinder extends Binder {
        MediaPlayerService getService() {
            // Return this instance so clients can call public methods.
            return MediaPlayerService.this;
        }
    }

    private void createNotificationChannel() {
        // Channels exist only on Android 8+; creating the same ID on every rebuild keeps the
        // existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            android.app.NotificationManager manager = getSystemService(android.app.NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Sends button intents through the transport controls so they reach the session callback: PLAY
     * goes to onPlay and then resumeMedia, NEXT to onSkipToNext and then the listener.
     */
    private void handleIncomingActions(Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        String action = intent.getAction();
        if (action.equalsIgnoreCase(ACTION_PLAY)) {
            transportControls.play();
        } else if (action.equalsIgnoreCase(ACTION_PAUSE)) {
            transportControls.pause();
        } else if (action.equalsIgnoreCase(ACTION_NEXT)) {
            transportControls.skipToNext();
        } else if (action.equalsIgnoreCase(ACTION_PREVIOUS))
            transportControls.skipToPrevious();
        else if (action.equalsIgnoreCase(ACTION_STOP)) {
            transportControls.stop();
        }
    }

    /**
     * The new player reports every event back to this service, and loading the current item starts
     * at once.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        playAudiFile(audioFile.getAudioURL(), ACTION_PLAY);
    }

    private void initMediaSession() {
        if (mediaSession != null) return;
        sessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        try {
            // Create a media session
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12+ the fourth argument is the media-button PendingIntent, here the
                // service intent stored in onStartCommand.
                mediaSession = new MediaSessionCompat(getApplicationContext(), "MediaPlayer", null, pendingItent);
                mediaSession.setActive(true);
            } else {
                mediaSession = new MediaSessionCompat(getApplicationContext(), "MediaPlayer");
                mediaSession.setActive(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The controls come from the session's own controller, so their calls return to the
        // callback set below.
        transportControls = mediaSession.getController().getTransportControls();
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                // Toggles only on key-down, so one press and release toggles once, and only after
                // an item has prepared and while the network flag is set.
                if (isPrepared && isNetworkConnected) {
                    KeyEvent event = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            if (mediaPlayer != null) {
                                if (mediaPlayer.isPlaying()) {
                                    pauseMedia();
                                } else resumeMedia();
                            }
                        } catch (Exception e) {
                            LogManager.printStackTrace(e);
                        }
                    }
                }
                // The event still goes to the default handling, and its result is returned.
                return super.onMediaButtonEvent(mediaButtonEvent);
            }

            @Override
            public void onPause() {
                super.onPause();
                pauseMedia();
            }

            @Override
            public void onPlay() {
                super.onPlay();
                resumeMedia();
            }

            @Override
            public void onSeekTo(long position) {
                super.onSeekTo(position);
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                // Choosing the next item is left to the listener, which must be registered before
                // notification buttons are used, since it is called without a null check.
                listener.onNotificationNextClick();
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                listener.onNotificationPrevClick();
            }

            @Override
            public void onStop() {
                super.onStop();
                stopMedia(false);
            }
        });
        // These flags let the session receive media keys and transport-control commands.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setActive(true);
    }

    /**
     * The listener is told first, and the notification is reposted before reset. reset returns the
     * player to idle so setDataSource is allowed from any state, and prepareAsync returns at once,
     * with onPrepared or onError following.
     */
    private void playAudiFile(String audioUrl, String action) {
        if (listener != null) {
            listener.onAudioChange(audioFile);
            listener.handleNextPrev(currentPlayingIndex);
            listener.onShowProgressBar();
        }

        buildNotification(action);
        mediaPlayer.reset();
        // Routes output to the music stream, the same stream named in the focus request.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // A load failure requests a stop through the catch below.
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.prepareAsync();
            // Registers the unplug receiver on every successful load call.
            registerNoisy();
        } catch (Exception e) {
            stopSelf();
            LogManager.printStackTrace(e);
            e.printStackTrace();
        }
    }

    /**
     * Set in onStartCommand and read by initMediaSession on Android 12+.
     */
    PendingIntent pendingItent;

    /**
     * Maps 0 to play, 1 to pause, 2 to next and 3 to previous; the number also serves as the
     * request code. FLAG_IMMUTABLE applies only on Android 12+.
     */
    private PendingIntent playbackAction(int actionNumber) {
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
        Intent playbackAction = new Intent(this, MediaPlayerService.class);
        switch (actionNumber) {
            case 0:
                // Play
                playbackAction.setAction(ACTION_PLAY);
                return PendingIntent.getService(this, actionNumber, playbackAction, flag);
            case 1:
                // Pause
                playbackAction.setAction(ACTION_PAUSE);
                return PendingIntent.getService(this, actionNumber, playbackAction, flag);
            case 2:
                // Next track
                playbackAction.setAction(ACTION_NEXT);
                return PendingIntent.getService(this, actionNumber, playbackAction, flag);
            case 3:
                // Previous track
                playbackAction.setAction(ACTION_PREVIOUS);
                return PendingIntent.getService(this, actionNumber, playbackAction, flag);
            default:
                return null;
        }
    }

    private void registerNoisy() {
        // The system sends this broadcast when audio output is about to move to the speaker, such
        // as when headphones are unplugged.
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(receiverDisconnect, filter);
    }

    /**
     * Requests lasting focus for the music stream with this service as listener, so later changes
     * arrive in onAudioFocusChange.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        if (audioManager != null) {
            result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        // With no AudioManager the result stays AUDIOFOCUS_REQUEST_FAILED, which is treated as denied.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Pauses when output turns noisy, then reposts the paused layout even if nothing was playing
     * and pauseMedia did nothing.
     */
    private BroadcastReceiver receiverDisconnect = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pauseMedia();
            buildNotification(ACTION_PAUSE);
        }
    };
}
