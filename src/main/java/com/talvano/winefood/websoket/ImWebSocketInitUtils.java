/*
 * Lazy singleton whose init starts the socket client with the Application stored in Constants, so
 * Constants.application must be set first, as IMCenter.IMStart does before calling init.
 */
package com.talvano.winefood.websoket;

public class ImWebSocketInitUtils {

    private static ImWebSocketInitUtils instance;

    private ImWebSocketInitUtils() {
    }

    public static ImWebSocketInitUtils getInstance() {
        if (instance == null) {
            synchronized (ImWebSocketInitUtils.class) {
                if (instance == null) {
                    instance = new ImWebSocketInitUtils();
                }
            }
        }
        return instance;
    }

    public void init() {
        ImWebSocketBackgroundService.initAndStartHeartBeat(Constants.application);
    }

}
