// Stand-in for the NativeX SDK, which no registry here serves.
package com.nativex.monetization.listeners;

public interface SessionListener {
    void createSessionCompleted(boolean succeeded, boolean offerWallEnabled, String requestResponse);
}
