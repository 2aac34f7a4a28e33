/*
 * Sets up process-wide state at application start. It fills static registries (app context,
 * release flag, loggers, audio scope, playlist, sound manager), then, behind a static flag, runs
 * CollectDataJob, launches the world, animation and particle coroutines, creates and connects the
 * billing client, and launches InitCoroutine for UnityAdsManager. Later code reads these statics,
 * so order matters: the context is stored before billing reads it back. Every billing branch
 * either calls the BillingSetupListener directly or hands it to the service connection before
 * binding.
 */
package crocodile8.pixel_plains;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.SystemClock;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import android.util.Log;

import java.util.List;

import animation.FloatingTextFilter;

import audio.AudioEngine;

import app.board.QuestTargetState;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.SupervisorKt;

import util.AppLogger;

import app.game.CollectDataJob;
import app.game.GameState;

import app.ads2.BillingManagerHolder;
import app.ads2.BillingSetupListener;
import app.ads2.PurchaseEventCollector;
import app.ads2.InitCoroutine;
import app.ads2.PurchaseManager;
import app.ads2.RewardHelper;
import app.ads2.UnityAdsHolder;
import app.ads2.UnityAdsManager;

import options.PurchaseOptionsBuilder;

import playback.PlaybackHolder;

import app.billing.compose.AnimationLoopCoroutine;
import runtime.AppLifecycle;
import runtime.Blocking;
import runtime.FloatingTextCollectJob;
import app.billing.compose.ResourceRegistry;
import app.billing.compose.SetCurrentTextLambda;

import shared.BillingConnection;
import shared.BillingEvents;
import shared.BillingResponseCode;
import shared.BillingServiceConnection;
import kotlinx.coroutines.CoroutineScopeKt;

import app.sound.AppConfig;
import app.sound.DebugLoggerKt;
import app.sound.ComposableBlockKt;
import crocodile8.pixel_plains.BuildConfig;
import app.sound.SoundManager;
import app.sound.SoundRegistry;

import app.ui.BubbleStore;
import app.ui.ObserveFlowJob;
import app.ui.ParticleUpdater;
import app.ui.ParticleFilter;

public final class AndroidApp extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        // Stored first, because the billing setup below reads it back through
        // ResourceRegistry.getAppContext.
        ResourceRegistry.appContext = appContext;
        Boolean isFullRelease = BuildConfig.IS_FULL_RELEASE;
        Intrinsics.checkNotNullExpressionValue(isFullRelease, "IS_FULL_RELEASE");
        AppConfig.isFullRelease = isFullRelease;
        AppLogger.logger = DebugLoggerKt.LOGGER;
        AppLogger.errorLogger = ComposableBlockKt.ERROR_LOGGER;
        // A SupervisorJob lets one child coroutine fail without cancelling the others in the
        // scope; the scope is set before AudioEngine.init runs.
        AudioEngine.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
        AudioEngine.init();
        PlaybackHolder.playlist = CollectionsKt.listOf("song1");
        SoundRegistry.soundManager = new SoundManager(this);
        // The flag keeps the start-up block from running twice while the statics live; it is set
        // before any work, so re-entry skips the block.
        if (!AppLifecycle.initialized) {
            AppLifecycle.initialized = true;
            AppLogger.log("AppStart init");
            if (!GameState.loadStarted) {
                GameState.loadStarted = true;
                AppLogger.log("load...");
                long start = SystemClock.elapsedRealtime();
                // The elapsedRealtime start value is passed to the job, which runs through
                // Blocking.runBlocking ahead of every launch below.
                Blocking.runBlocking(EmptyCoroutineContext.INSTANCE, new CollectDataJob(start, null));
            }
            FloatingTextFilter animationSpec = new FloatingTextFilter(4, 40.0f);
            CoroutineScope appScope = AppLifecycle.scope;
            // The world: the frame loop (player, chunk streaming, frames).
            app.board.WorldLoopsKt.startWorldLoops(appScope);
            // These two jobs run in the application scope; the next two run in BubbleStore's scope
            // with the shared ParticleFilter.
            BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FloatingTextCollectJob(animationSpec, null));
            BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationLoopCoroutine(2, null));
            ParticleFilter particleFilter = ParticleFilter.instance;
            CoroutineScope bubbleScope = BubbleStore.scope;
            BuildersKt.launch(bubbleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveFlowJob(particleFilter, null));
            BuildersKt.launch(bubbleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParticleUpdater(2, null));
            QuestTargetState.showQuestDialog = SetCurrentTextLambda.INSTANCE;
            PurchaseManager purchaseManager = BillingManagerHolder.instance;
            AppLogger.log("[B] init");
            // Create and connect the billing client once
            if (purchaseManager.billingClient == null) {
                // A separate flag launches the purchase event collector at most once, before the
                // client exists.
                if (!RewardHelper.collectorStarted) {
                    RewardHelper.collectorStarted = true;
                    BuildersKt.launch(RewardHelper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchaseEventCollector(2, null));
                }
                Context context = ResourceRegistry.getAppContext();
                PurchasesUpdatedListener purchasesUpdatedListener = purchaseManager.purchasesUpdatedListener;
                PurchaseOptionsBuilder optionsBuilder = new PurchaseOptionsBuilder();
                optionsBuilder.pendingPurchasesEnabled = true;
                optionsBuilder.autoReconnect = false;
                // A missing purchases listener aborts start-up with an exception before any client
                // is built.
                if (purchasesUpdatedListener == null) {
                    throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                }
                BillingConnection billingClient = new BillingConnection(optionsBuilder, context, purchasesUpdatedListener);
                // Stored before connecting, so the null check above skips this whole block on any
                // later pass.
                purchaseManager.billingClient = billingClient;
                BillingSetupListener listener = new BillingSetupListener(purchaseManager);
                // Four cases: already ready, connecting (state 1), closed (state 3), or a fresh
                // attempt; the first three call the listener at once with OK, ALREADY_CONNECTING
                // or CLOSED.
                if (billingClient.isReady()) {
                    Log.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                    billingClient.sendResult(BillingEvents.createResult(6));
                    listener.onBillingSetupFinished(BillingResponseCode.OK);
                } else if (billingClient.state == 1) {
                    Log.w("BillingClient", "Client is already in the process of connecting to billing service.");
                    BillingResult alreadyConnecting = BillingResponseCode.ALREADY_CONNECTING;
                    billingClient.reportResult(BillingEvents.createResult(37, 6, alreadyConnecting));
                    listener.onBillingSetupFinished(alreadyConnecting);
                } else if (billingClient.state == 3) {
                    Log.w("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    BillingResult closed = BillingResponseCode.CLOSED;
                    billingClient.reportResult(BillingEvents.createResult(38, 6, closed));
                    listener.onBillingSetupFinished(closed);
                } else {
                    // Marked as connecting before binding starts; every failure path below resets
                    // it to 0.
                    billingClient.state = 1;
                    Log.d("BillingClient", "Starting in-app billing setup.");
                    // On success the listener is not called here; it goes to this connection,
                    // which bindService receives.
                    billingClient.serviceConnection = new BillingServiceConnection(billingClient, listener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    // Stays 1 only when the first resolved service has no ServiceInfo; the
                    // branches below set 39, 40 or 41.
                    int errorCode = 1;
                    // The labelled block lets a successful bind break out and skip the failure
                    // path; every other route falls through to reset the state and report
                    // SERVICE_UNAVAILABLE with errorCode.
                    connect: {
                        List<ResolveInfo> queryIntentServices = billingClient.context.getPackageManager().queryIntentServices(intent, 0);
                        if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                            // Only the first resolved service is considered.
                            ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String name = serviceInfo.name;
                                // The service must belong to com.android.vending and have a class
                                // name, otherwise errorCode becomes 40.
                                if ("com.android.vending".equals(packageName) && name != null) {
                                    ComponentName componentName = new ComponentName(packageName, name);
                                    Intent intent2 = new Intent(intent);
                                    intent2.setComponent(componentName);
                                    // The explicit intent names the component and carries the
                                    // client's billingVersion as an extra.
                                    intent2.putExtra("playBillingLibraryVersion", billingClient.billingVersion);
                                    // Flag 1 is Context.BIND_AUTO_CREATE, so the service is
                                    // created if not running; a false return means the bind was
                                    // refused and errorCode becomes 39.
                                    if (billingClient.context.bindService(intent2, billingClient.serviceConnection, 1)) {
                                        Log.d("BillingClient", "Service was bonded successfully.");
                                        break connect;
                                    }
                                    Log.w("BillingClient", "Connection to Billing service is blocked.");
                                    errorCode = 39;
                                } else {
                                    Log.w("BillingClient", "The device doesn't have valid Play Store.");
                                    errorCode = 40;
                                }
                            }
                        } else {
                            // No service resolved for the bind intent at all.
                            errorCode = 41;
                        }
                        // State 0 is neither checked state 1 nor 3, so a later setup attempt on
                        // this client would reach the binding branch again.
                        billingClient.state = 0;
                        Log.d("BillingClient", "Billing service unavailable on device.");
                        BillingResult unavailable = BillingResponseCode.SERVICE_UNAVAILABLE;
                        billingClient.reportResult(BillingEvents.createResult(errorCode, 6, unavailable));
                        listener.onBillingSetupFinished(unavailable);
                    }
                }
            }
            UnityAdsManager unityAdsManager = UnityAdsHolder.instance;
            // Launched last, on the UnityAdsManager's own scope, after billing setup has started.
            BuildersKt.launch(unityAdsManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitCoroutine(unityAdsManager, null));
        }
    }
}
