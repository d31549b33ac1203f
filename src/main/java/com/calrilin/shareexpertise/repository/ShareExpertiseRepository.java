package com.calrilin.shareexpertise.repository;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.dao.UploadMediaDao;
import com.calrilin.database.entities.LoginEntity;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.login.LoginRepository;
import com.calrilin.network.ApiServiceManager;
import com.calrilin.network.GenericResponse;
import com.calrilin.network.Resource;
import com.calrilin.network.WebServiceCallBack;
import com.calrilin.shareexpertise.model.Data;
import com.calrilin.shareexpertise.model.UploadResponse;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.AppUtils;
import com.calrilin.utils.EventFileUploadStatus;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's shared expertise: the list the server keeps of the user's uploads, sharing one of
 * them with others, and the upload queue kept on the device (table ShareExpertiseEntity).
 * A queued file is sent in packets of AppConstants.Upload.BUFFER_SIZE bytes (upload_expert_videos,
 * each packet Base64 in the JSON body) and then posted with its details (post_expertise), which
 * makes it an item of the list. Uploads run one at a time, in the order they were queued; the
 * rows are written on the main thread.
 */
public class ShareExpertiseRepository {

    /** The list's route: ApiServiceManager.getShareExpertise sends its second argument as _r. */
    private static final String SHARE_EXPERTISE_LIST = "share_expertise_list";

    /** Row states besides AppConstants.Upload.STATUS_UPLOADING, as in AppConstants.UploadFileStatus. */
    public static final int STATUS_FAILED = 0;
    public static final int STATUS_UPLOADED = 1;

    /** The app's own copies of picked, recorded or compressed files waiting to be uploaded. */
    private static final String UPLOAD_FOLDER = "uploads";

    private static ShareExpertiseRepository sInstance;

    private final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<List<ShareExpertiseEntity>> uploadQueue = new MutableLiveData<>();
    /** Ids of the rows queued or uploading in this run of the app. */
    private final Set<String> runningUploads = Collections.synchronizedSet(new HashSet<>());

    private ShareExpertiseRepository() {
    }

    public static ShareExpertiseRepository getInstance() {
        if (sInstance == null) {
            sInstance = new ShareExpertiseRepository();
        }
        return sInstance;
    }

    /**
     * The queued uploads of any user other than userId.
     */
    public List<ShareExpertiseEntity> getMediaForOtherUsers(String userId) {
        return AppDatabase.getAppDatabase().getUploadMediaDao().getMediaForOtherUsers(userId);
    }

    /**
     * Drops the queued uploads of every user other than userId, with the app's own copies of
     * their files. Files that are not the app's own copies stay.
     */
    public void deleteOtherUserData(String userId, Context context) {
        for (ShareExpertiseEntity media : getMediaForOtherUsers(userId)) {
            if (media.getFilePath() != null) {
                deleteUploadedCopy(new File(media.getFilePath()));
            }
        }
        AppDatabase.getAppDatabase().getUploadMediaDao().deleteOtherUserData(userId);
    }

    /**
     * The user's uploads as the server lists them: loading, then success(list) for status "1",
     * failed for another status and serverError when there is no usable answer.
     */
    public LiveData<Resource<List<ShareExpertiseEntity>>> getShareExpertise(String token) {
        final MutableLiveData<Resource<List<ShareExpertiseEntity>>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(null));
        Call<GenericResponse<List<ShareExpertiseEntity>>> call = ApiServiceManager.getShareExpertise(token, SHARE_EXPERTISE_LIST);
        new WebServiceCallBack<GenericResponse<List<ShareExpertiseEntity>>>().call(call, new Callback<GenericResponse<List<ShareExpertiseEntity>>>() {
            @Override
            public void onResponse(Call<GenericResponse<List<ShareExpertiseEntity>>> call, Response<GenericResponse<List<ShareExpertiseEntity>>> response) {
                GenericResponse<List<ShareExpertiseEntity>> body = response.body();
                if (!response.isSuccessful() || body == null || body.getStatus() == null) {
                    data.setValue(Resource.serverError("", null));
                } else if (body.getStatus().equalsIgnoreCase("1")) {
                    data.setValue(Resource.success(body.getData() != null ? body.getData() : new ArrayList<>()));
                } else {
                    data.setValue(Resource.failed("", null));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse<List<ShareExpertiseEntity>>> call, Throwable t) {
                data.setValue(Resource.serverError("", null));
            }
        });
        return data;
    }

    /**
     * Shares one of the user's uploads with others: success for status "1", failed otherwise.
     */
    public LiveData<Resource<String>> shareVideo(String token, String mid) {
        final MutableLiveData<Resource<String>> data = new MutableLiveData<>();
        data.setValue(Resource.loading(mid));
        Call<GenericResponse> call = ApiServiceManager.shareVideo(token, mid);
        new WebServiceCallBack<GenericResponse>().call(call, new Callback<GenericResponse>() {
            @Override
            public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
                GenericResponse body = response.body();
                if (response.isSuccessful() && body != null && "1".equals(body.getStatus())) {
                    data.setValue(Resource.success(mid));
                } else {
                    data.setValue(Resource.failed("", mid));
                }
            }

            @Override
            public void onFailure(Call<GenericResponse> call, Throwable t) {
                data.setValue(Resource.serverError("", mid));
            }
        });
        return data;
    }

    /**
     * The logged-in user's uploads that have not reached the server yet (waiting, uploading or
     * failed), oldest first. The value changes as their packets go.
     */
    public LiveData<List<ShareExpertiseEntity>> getUploadQueue() {
        publishUploadQueue();
        return uploadQueue;
    }

    /** Whether the row is being uploaded (or waits for its turn) in this run of the app. */
    public boolean isUploading(String id) {
        return runningUploads.contains(id);
    }

    /** Stores a new upload and starts it after the ones queued before it. */
    public void addToUploadQueue(ShareExpertiseEntity media) {
        media.setUploadedStatus(AppConstants.Upload.STATUS_UPLOADING);
        AppDatabase.getAppDatabase().getUploadMediaDao().insert(media);
        startUpload(media);
    }

    /**
     * Starts a failed or interrupted upload again. The server keeps the packets it has, so the
     * upload goes on from the packet it names.
     */
    public void retryUpload(ShareExpertiseEntity media) {
        if (isUploading(media.getId())) {
            return;
        }
        media.setUploadedStatus(AppConstants.Upload.STATUS_UPLOADING);
        AppDatabase.getAppDatabase().getUploadMediaDao().update(media);
        startUpload(media);
    }

    private void startUpload(final ShareExpertiseEntity media) {
        if (!runningUploads.add(media.getId())) {
            return;
        }
        publishUploadQueue();
        final UploadMediaDao dao = AppDatabase.getAppDatabase().getUploadMediaDao();
        final String token = AppSharedPref.getString(DAPApplication.getInstance(), "apiToken", "");
        final File file = new File(media.getFilePath());
        final int packetsSent = media.getPacketNo();
        final Map<String, String> details = getDetails(token, media.getId(), media.getTitle(), media.getDes(), media.getTags(),
                media.getType(), media.getDur(), media.getTm(), media.getTz(), media.getRecordVideoFor(), media.getSscToken(), media.getMapId());
        uploadExecutor.execute(() -> {
            UploadResponse answer = null;
            Data posted = null;
            try {
                answer = uploadFile(token, media.getId(), file, packetsSent, (packetNo, totalNoOfPackets, uploadedSize) -> runOnMainThread(() -> {
                    media.setPacketNo(packetNo);
                    media.setTotalNoOfPackets(totalNoOfPackets);
                    media.setUploadedSize(uploadedSize);
                    dao.update(media);
                    publishUploadQueue();
                }));
                if (answer != null && AppConstants.UploadFileStatus.SUCCESS.equals(answer.getStatus())) {
                    posted = postDetails(details);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            final UploadResponse fileAnswer = answer;
            final Data item = posted;
            runOnMainThread(() -> finishUpload(dao, media, fileAnswer, item));
        });
    }

    private void finishUpload(UploadMediaDao dao, ShareExpertiseEntity media, UploadResponse fileAnswer, Data item) {
        runningUploads.remove(media.getId());
        String status;
        if (item != null) {
            File uploaded = new File(media.getFilePath());
            media.setUploadedStatus(STATUS_UPLOADED);
            media.setChannelId(item.getId());
            media.setFilePath(fileAnswer.getFilePath());
            deleteUploadedCopy(uploaded);
            status = AppConstants.UploadFileStatus.SUCCESS;
        } else {
            media.setUploadedStatus(STATUS_FAILED);
            status = AppConstants.UploadFileStatus.FAILED;
        }
        dao.update(media);
        publishUploadQueue();
        EventBus.getDefault().post(new EventFileUploadStatus(status, media));
    }

    private void publishUploadQueue() {
        List<ShareExpertiseEntity> queue = new ArrayList<>();
        try {
            LoginEntity user = LoginRepository.getInstance().getLoggedInUser();
            UploadMediaDao dao = AppDatabase.getAppDatabase().getUploadMediaDao();
            List<ShareExpertiseEntity> rows = new ArrayList<>(dao.getMediaByUploadStatus(AppConstants.Upload.STATUS_UPLOADING));
            rows.addAll(dao.getMediaByUploadStatus(STATUS_FAILED));
            for (ShareExpertiseEntity row : rows) {
                if (user != null && user.getUserId() != null && user.getUserId().equals(row.getUserId())) {
                    queue.add(row);
                }
            }
            Collections.sort(queue, (a, b) -> Long.compare(a.getTimeStamp(), b.getTimeStamp()));
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            uploadQueue.setValue(queue);
        } else {
            uploadQueue.postValue(queue);
        }
    }

    // ---- shared with NativeUploadRepository

    /** Told after each packet the server has taken: packets done, packets in all, bytes it holds. */
    public interface PacketListener {
        void onPacketSent(int packetNo, int totalNoOfPackets, long uploadedSize);
    }

    /**
     * Where the app keeps its own copies of the files it uploads (picked files are copied here,
     * recordings are made here); a copy is deleted once it is uploaded.
     */
    public static File getUploadFolder(Context context) {
        File folder = new File(context.getFilesDir(), UPLOAD_FOLDER);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            LogManager.e("ShareExpertiseRepository", "cannot create " + folder);
        }
        return folder;
    }

    /**
     * Sends the file in packets of AppConstants.Upload.BUFFER_SIZE bytes, numbered from 1, starting
     * after the packetsSent the server already has. Each answer "2" names the packet the server
     * wants next; "1" means the server holds the whole file. Returns the last answer: status "1"
     * when complete, else the failing one (null when the server gave none). Blocks: run it off the
     * main thread.
     */
    public static UploadResponse uploadFile(String token, String uploadId, File file, int packetsSent, PacketListener listener) throws IOException {
        long fileSize = file.length();
        int totalNoOfPackets = (int) Math.max(1, (fileSize + AppConstants.Upload.BUFFER_SIZE - 1) / AppConstants.Upload.BUFFER_SIZE);
        int packetNo = Math.max(1, packetsSent + 1);
        UploadResponse answer = null;
        byte[] buffer = new byte[AppConstants.Upload.BUFFER_SIZE];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            while (packetNo <= totalNoOfPackets) {
                long offset = (long) (packetNo - 1) * AppConstants.Upload.BUFFER_SIZE;
                int length = (int) Math.min(AppConstants.Upload.BUFFER_SIZE, fileSize - offset);
                in.seek(offset);
                in.readFully(buffer, 0, length);
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("uploadId", uploadId);
                map.put("packetNo", String.valueOf(packetNo));
                map.put("totalNoOfPackets", String.valueOf(totalNoOfPackets));
                map.put("fileName", file.getName());
                map.put("packet", Base64.encodeToString(buffer, 0, length, Base64.NO_WRAP));
                answer = ApiServiceManager.uploadVideoFilePacket(map).toBlocking().first();
                if (answer == null) {
                    return null;
                }
                if (AppConstants.UploadFileStatus.SUCCESS.equals(answer.getStatus())) {
                    listener.onPacketSent(totalNoOfPackets, totalNoOfPackets, answer.getUploadedSize());
                    return answer;
                }
                if (!AppConstants.Upload.PACKET_SENT.equals(answer.getStatus())) {
                    return answer;
                }
                packetNo = answer.getNextPacket() > 0 ? answer.getNextPacket() : packetNo + 1;
                listener.onPacketSent(packetNo - 1, totalNoOfPackets, answer.getUploadedSize());
            }
        }
        // Every packet went and the server still waits for more: the upload is not complete.
        return answer;
    }

    /** The details post_expertise takes with a complete upload. */
    public static Map<String, String> getDetails(String token, String uploadId, String title, String des, String tags, String type,
                                                 String dur, long tm, String tz, int recordVideoFor, String sscToken, String mapId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uploadId", uploadId);
        map.put("title", title != null ? title : "");
        map.put("des", des != null ? des : "");
        map.put("tags", tags != null ? tags : "");
        map.put("type", type != null ? type : "");
        map.put("dur", dur != null ? dur : "0");
        map.put("tm", String.valueOf(tm));
        map.put("tz", tz != null ? tz : "");
        map.put("recordVideoFor", String.valueOf(recordVideoFor));
        map.put("sscToken", sscToken != null ? sscToken : "");
        map.put("mapId", mapId != null ? mapId : "");
        return map;
    }

    /**
     * Posts a complete upload's details (post_expertise), after uploadFile (which sets up the
     * service this call uses). The new item, or null when the server refused it. Blocks.
     */
    public static Data postDetails(Map<String, String> details) {
        GenericResponse<Data> answer = ApiServiceManager.saveVideoObservable(details).toBlocking().value();
        if (answer != null && "1".equals(answer.getStatus()) && answer.getData() != null) {
            return answer.getData();
        }
        return null;
    }

    /**
     * Deletes an uploaded file if it is the app's own copy: a copy in the upload folder, or a
     * compressed video where AppUtils.compressVideo puts it (picked files are always copied first,
     * so a file uploaded from there is never the user's own).
     */
    public static void deleteUploadedCopy(File file) {
        try {
            String folder = file.getParentFile().getCanonicalPath();
            File uploads = getUploadFolder(DAPApplication.getInstance());
            File compressed = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (folder.equals(uploads.getCanonicalPath()) || folder.equals(compressed.getCanonicalPath())) {
                AppUtils.deleteFileIfExist(file.getPath());
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    /** Runs on the main thread, where the rows are written and the screens told. */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
