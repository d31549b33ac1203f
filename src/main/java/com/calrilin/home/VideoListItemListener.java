/*
 * Receives the user's actions on a single entry of a video list. Each callback is passed that
 * entry's RecomendedVideoResponse, so the implementer can act on the item without looking it up by
 * position.
 */
package com.calrilin.home;

import com.calrilin.home.model.RecomendedVideoResponse;

public interface VideoListItemListener {

    void onItemClicked(RecomendedVideoResponse response);

    void onChatJoinClicked(RecomendedVideoResponse response);

    void onDownloadCertificateClicked(RecomendedVideoResponse response);

    void onMeetingButtonClick(RecomendedVideoResponse response);

    void onDownloadClicked(RecomendedVideoResponse response);

    void onShareResourceClicked(RecomendedVideoResponse response);

    void onNotesClick(RecomendedVideoResponse response);

    void onRatingClick(RecomendedVideoResponse response);
}
