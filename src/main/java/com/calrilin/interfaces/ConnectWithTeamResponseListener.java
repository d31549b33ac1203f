/*
 * Declares a single callback that receives the Resource wrapping a ConnectWithTeamResponse.
 */
package com.calrilin.interfaces;

import com.calrilin.home.model.ConnectWithTeamResponse;
import com.calrilin.network.Resource;

public interface ConnectWithTeamResponseListener {

    void onConnectWithTeamResponse(Resource<ConnectWithTeamResponse> connectWithTeamResponse);
}
