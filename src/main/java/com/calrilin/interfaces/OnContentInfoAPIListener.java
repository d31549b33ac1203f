package com.calrilin.interfaces;

import com.calrilin.home.model.RecomendedVideoResponse;
import com.calrilin.network.Resource;

public interface OnContentInfoAPIListener {

    /**
     * Receives the content item fetched by get_content_info.
     */
    void onContentInfoResponse(Resource<RecomendedVideoResponse> contentInfoResponseResource);
}
