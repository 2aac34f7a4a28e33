// Stand-in for the Unity Ads 4 SDK (com.unity3d.ads:unity-ads) as the game calls it: UnityAds
// initialize / load / show, the three listener interfaces, their error and state enums and
// UnityAdsShowOptions. Only the members called. No network: initialize reports completion, load
// reports the ad loaded (a load before initialize fails, as the SDK's does), show reports start and
// completion of a loaded ad (a show of an unloaded placement fails with NOT_READY), all through the
// listeners passed in, on the calling thread.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowFailure(placementId: String, error: UnityAds.UnityAdsShowError, message: String)
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowClick(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}

class UnityAdsShowOptions

object UnityAds {
    enum class UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }
    enum class UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }
    enum class UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    private var initialized = false
    private val loaded = HashSet<String>()

    @JvmStatic
    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        // The arguments are ignored and setup never fails here, while the SDK can call
        // onInitializationFailed.
        initialized = true
        listener.onInitializationComplete()
    }

    @JvmStatic
    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        if (!initialized) {
            listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "SDK not initialized")
            return
        }
        synchronized(loaded) { loaded.add(placementId) }
        listener.onUnityAdsAdLoaded(placementId)
    }

    @JvmStatic
    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        // One load allows exactly one show, even if the placement was loaded twice. A show before
        // initialize fails with NOT_READY, where the SDK reports NOT_INITIALIZED.
        if (!synchronized(loaded) { loaded.remove(placementId) }) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement $placementId is not ready")
            return
        }
        listener.onUnityAdsShowStart(placementId)
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
    }
}
