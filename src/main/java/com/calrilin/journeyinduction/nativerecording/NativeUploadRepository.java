package com.calrilin.journeyinduction.nativerecording;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calrilin.application.DAPApplication;
import com.calrilin.database.AppDatabase;
import com.calrilin.database.dao.NativeUploadMediaDao;
import com.calrilin.database.entities.NativeUploadEntity;
import com.calrilin.database.entities.ShareExpertiseEntity;
import com.calrilin.network.Resource;
import com.calrilin.shareexpertise.model.Data;
import com.calrilin.shareexpertise.model.UploadResponse;
import com.calrilin.shareexpertise.repository.ShareExpertiseRepository;
import com.calrilin.utils.AppConstants;
import com.calrilin.utils.EventFileUploadStatus;
import com.calrilin.utils.LogManager;
import com.calrilin.utils.sharedpreference.AppSharedPref;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The native-recording upload queue kept on the device (table NativeUploadEntity): the files the
 * web screens' record/upload dialog sends for a role play, a coaching session (PYP) or a sales
 * skill coaching form (SSC). A file goes in packets and is then posted with its details, as the
 * shared-expertise uploads do; when it is done the row is marked and EventFileUploadStatus tells
 * the web screen, which hands the new item's id (channelId) to its page.
 */
public class NativeUploadRepository {

    private static NativeUploadRepository sInstance;

    private final ExecutorService uploadExecutor = Executors.newSingleThreadExecutor();

    private NativeUploadRepository() {
    }

    public static NativeUploadRepository getInstance() {
        if (sInstance == null) {
            sInstance = new NativeUploadRepository();
        }
        return sInstance;
    }

    /**
     * Drops the queued uploads of every user other than userId. The recorded files stay.
     */
    public void deleteOtherUserData(String userId, Context context) {
        AppDatabase.getAppDatabase().getNativeUploadMediaDao().deleteOtherUserData(userId);
    }

    /** The stored row, or null. */
    public NativeUploadEntity getMediaById(String id) {
        return AppDatabase.getAppDatabase().getNativeUploadMediaDao().getMediaById(id);
    }

    /**
     * Stores the upload (a new row, or a failed one again, which goes on from the packet the
     * server names) and sends it. The value is loading(row) after each packet, then success(row)
     * once the server has made it an item (row.getChannelId() is the item's id), or failed(row)
     * when the file or its details were refused or the connection broke.
     */
    public LiveData<Resource<NativeUploadEntity>> upload(final NativeUploadEntity media) {
        final MutableLiveData<Resource<NativeUploadEntity>> data = new MutableLiveData<>();
        final NativeUploadMediaDao dao = AppDatabase.getAppDatabase().getNativeUploadMediaDao();
        media.setUploadedStatus(AppConstants.Upload.STATUS_UPLOADING);
        dao.insert(media);
        data.setValue(Resource.loading(media));

        final String token = AppSharedPref.getString(DAPApplication.getInstance(), "apiToken", "");
        final File file = new File(media.getFilePath());
        final int packetsSent = media.getPacketNo();
        final Map<String, String> details = ShareExpertiseRepository.getDetails(token, media.getId(), media.getTitle(), media.getDes(),
                media.getTags(), media.getType(), media.getDur(), media.getTm(), media.getTz(), media.getRecordVideoFor(),
                media.getSscToken(), media.getMapId());
        details.put("sourceType", media.getSourceType() != null ? media.getSourceType() : "");
        uploadExecutor.execute(() -> {
            UploadResponse answer = null;
            Data posted = null;
            try {
                answer = ShareExpertiseRepository.uploadFile(token, media.getId(), file, packetsSent,
                        (packetNo, totalNoOfPackets, uploadedSize) -> ShareExpertiseRepository.runOnMainThread(() -> {
                            media.setPacketNo(packetNo);
                            media.setTotalNoOfPackets(totalNoOfPackets);
                            media.setUploadedSize(uploadedSize);
                            dao.update(media);
                            data.setValue(Resource.loading(media));
                        }));
                if (answer != null && AppConstants.UploadFileStatus.SUCCESS.equals(answer.getStatus())) {
                    posted = ShareExpertiseRepository.postDetails(details);
                }
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
            final UploadResponse fileAnswer = answer;
            final Data item = posted;
            ShareExpertiseRepository.runOnMainThread(() -> {
                String status;
                if (item != null) {
                    File uploaded = new File(media.getFilePath());
                    media.setUploadedStatus(ShareExpertiseRepository.STATUS_UPLOADED);
                    media.setChannelId(item.getId());
                    media.setFilePath(fileAnswer.getFilePath());
                    ShareExpertiseRepository.deleteUploadedCopy(uploaded);
                    status = AppConstants.UploadFileStatus.SUCCESS;
                } else {
                    media.setUploadedStatus(ShareExpertiseRepository.STATUS_FAILED);
                    status = AppConstants.UploadFileStatus.FAILED;
                }
                dao.update(media);
                data.setValue(item != null ? Resource.success(media)
                        : Resource.failed(fileAnswer != null && fileAnswer.getMessage() != null ? fileAnswer.getMessage() : "", media));
                EventBus.getDefault().post(new EventFileUploadStatus(status, toShareExpertise(media)));
            });
        });
        return data;
    }

    /** The row as the upload event carries it to the web screens. */
    private static ShareExpertiseEntity toShareExpertise(NativeUploadEntity media) {
        ShareExpertiseEntity entity = new ShareExpertiseEntity();
        entity.setId(media.getId());
        entity.setUserId(media.getUserId());
        entity.setChannelId(media.getChannelId());
        entity.setTitle(media.getTitle());
        entity.setFilePath(media.getFilePath());
        entity.setSource(media.getSource());
        entity.setType(media.getType());
        entity.setTags(media.getTags());
        entity.setDes(media.getDes());
        entity.setDur(media.getDur());
        entity.setTm(media.getTm());
        entity.setTz(media.getTz());
        entity.setFileSize(media.getFileSize());
        entity.setUploadedSize(media.getUploadedSize());
        entity.setPacketNo(media.getPacketNo());
        entity.setTotalNoOfPackets(media.getTotalNoOfPackets());
        entity.setUploadedStatus(media.getUploadedStatus());
        entity.setRecordVideoFor(media.getRecordVideoFor());
        entity.setSscToken(media.getSscToken());
        entity.setMapId(media.getMapId());
        entity.setTimeStamp(media.getTimeStamp());
        return entity;
    }
}
