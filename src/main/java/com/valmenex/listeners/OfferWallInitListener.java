package com.valmenex.listeners;

/**
 * Answers ValmeNex.init(...); called on the main thread.
 */
public interface OfferWallInitListener {
    void onInitSuccess();

    void onInitFailed(String message);

    /**
     * An init is still running or has already succeeded; nothing else is done.
     */
    void onAlreadyInitializing();
}
