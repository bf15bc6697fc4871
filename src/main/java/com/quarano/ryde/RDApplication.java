/*
 * Starts up the app process and holds the clients, state and helper functions that the rest of the
 * app shares. onCreate sets up image loading, the user and build configuration, analytics,
 * deep-link, app-check, messaging, logging and crash reporting. It stores the clients it creates
 * in public static fields, which any code can read later. The static helpers build cached network
 * queues, schedule and cancel reminder alarms and work, format dates, and hand out cached image
 * options and listeners. They also hold default location and country values, write to Firestore
 * and send events to both Firebase Analytics and Braze. Helpers that read fields set in onCreate
 * or initializeSecondaryFirebase only work after those have run.
 */
package com.quarano.ryde;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.multidex.MultiDexApplication;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.braze.Braze;
import com.braze.BrazeActivityLifecycleCallbackListener;
import com.braze.configuration.BrazeConfig;
import com.braze.enums.Gender;
import com.braze.enums.Month;
import com.braze.enums.NotificationSubscriptionType;
import com.braze.models.outgoing.BrazeProperties;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.datadog.android.log.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.segment.analytics.Analytics;
import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.galvedex.ryde.buildconfig.BuildConfiguration;
import com.galvedex.ryde.data.UserManager;
import com.galvedex.ryde.data.model.CountryLanguageInfo;
import com.galvedex.ryde.data.model.RDLocation;
import com.galvedex.ryde.define.AppConstant;
import com.galvedex.ryde.mvvm.model.firestore.AppModules;
import com.galvedex.ryde.mvvm.tools.datadog.RydeDatadog;
import com.galvedex.ryde.mvvm.tools.firebase.FirebaseManager;
import com.galvedex.ryde.mvvm.tools.grpc.server.GrpcServerClient;
import com.galvedex.ryde.mvvm.utils.ApiKeysLibrary;
import com.galvedex.ryde.mvvm.utils.RydeLogger;
import com.galvedex.ryde.network.RydeOkHttpStack;
import com.galvedex.ryde.service.AdvanceReminderReceiver;
import com.galvedex.ryde.service.BoostPopupReceiver;
import com.galvedex.ryde.ui.SplashActivity;
import com.galvedex.ryde.utils.PreferenceUtils;
import com.galvedex.ryde.utils.StringUtils;
import com.galvedex.ryde.utils.Utils;
import com.galvedex.ryde.mvvm.ui.MainActivity;
import com.galvedex.ryde.v5.kotlin.model.firestoretrip.FirestoreTrip;
import com.galvedex.ryde.v5.utils.BoostPopupWorker;

import io.branch.referral.Branch;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public class RDApplication extends MultiDexApplication {
    public static final String ADVANCE_DATE_FORMAT_NO_TIME_01 = " EEE, dd MMM yyyy";
    public static final String ADVANCE_DATE_FORMAT_NO_TIME_02 = " EEEE dd MMM";
    public static final String ADVANCE_DATE_FORMAT_NO_TIME_03 = " EEEE, dd MMM yyyy";
    public static final String ADVANCE_DATE_FORMAT = "HH:mm EEE dd MMM";
    public static final String ADVANCE_DATE_FORMAT_FULL_WEEK_DAY = "HH:mm EEEE dd MMM";
    public static final String DATE_FORMAT_SHARE = "ddMMM hh:mma";
    public static final String DATE_FORMAT_AVIVA = "dd/MM/yyyy";
    public static final String DATE_FORMAT_FULL_TIME_01 = "EEE, dd MMM, yyyy, HH:mm a";
    public static final String DATE_FORMAT_FULL_TIME_02 = "EEE, MMMM d, yyyy, hh:mm a";
    public static final String DATE_FORMAT_FULL_TIME_03 = "EEE, dd MMM, yyyy, hh:mm a";
    public static final String DATE_FORMAT_FULL_TIME_04 = "dd MMM yyyy\nhh:mm a";
    public static final String DATE_FORMAT_FULL_TIME_05 = "dd MMM, hh:mm a";
    public static final String ADVANCE_HOUR_FORMAT_01 = "HH:mm";
    public static final String ADVANCE_HOUR_FORMAT_02 = "hh:mm a";
    public static final String ADVANCE_DATE_FORMAT_02 = "dd MMMM yyyy";
    public static final String TAG_NAME = "RYDE";
    public static final String ADVANCE_TIME_NOTIFICATION = "advanceTimeNotification";
    public static final String REMINDER_IS_DRIVER_KEY = "isDriver";
    public static final String REMINDER_ID_KEY = "rydeReminderId";
    public static final String REMINDER_TIME_KEY = "rydeReminderTime";
    private static final String BRAZE_PROMO_SUBSCRIPTION_KEY = "braze_promo_subscription";
    public static FirebaseAnalytics mFirebaseAnalytics;
    public static Braze brazeEvent;
    public static FirebaseFirestore fireStoreDb;
    public static FirebaseStorage fireStoreStorage;
    public static FirebaseCrashlytics crashlytics;
    public static Logger datadogLogger;
    public static GrpcServerClient grpcClient;
    public static GooglePayLauncher googlePayLauncher;
    public static RydeLogger logger;
    /**
     * Holds the platform ANDROID_ID, read once at the end of onCreate through getUniqueId.
     */
    public static String deviceId;
    /**
     * Public and shared by the whole process; nothing in this class reads or writes it.
     */
    public static RDLocation currentAddress;
    public static FirebaseApp secondaryFirebaseApp;
    /**
     * Set by the constructor, so static helpers can reach an application context through
     * getInstance.
     */
    private static RDApplication instance;
    private static RequestQueue mRequestQueue;
    private static RequestQueue requestQueueWithoutCertificate;
    /**
     * Stays null until setCurrentCountryCode is called or getCurrentCountryCode fills in its
     * default.
     */
    private static String mCurrentCountryCode;
    /**
     * Stays null until setCurrentLocation is called or getCurrentLocation fills in its placeholder
     * coordinates.
     */
    private static Location mCurrentLocation;
    /**
     * Starts true, so isActivityVisible reports visible until the first activityPaused call.
     */
    private static boolean activityVisible = true;
    /**
     * This and the other DisplayImageOptions fields are built on first request and then reused.
     * The exception is withLoading, which is rebuilt on every call.
     */
    private static DisplayImageOptions defaultDisplayImageOptions;
    private static DisplayImageOptions withoutBgDisplayImageOptions;
    private static DisplayImageOptions withLoading;
    private static DisplayImageOptions withLoadingExactly;
    private static DisplayImageOptions grayBgDisplayImageOptions;
    private static ImageLoadingListener animateFirstListener;
    private static ImageLoadingListener autoScaleDisplayListener;
    public static FirebaseRemoteConfig firebaseRemoteConfig;
    private static DisplayImageOptions withLoadingRounded;
    /**
     * A new random UUID is generated each time onCreate runs, so each process start gets its own
     * value.
     */
    public static String sessionId;
    private LocationManager locationManager;
    private String provider;
    private int countError = 0;

    /**
     * The platform creates the Application before onCreate, so instance is set before any startup
     * code runs.
     */
    public RDApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so the global ImageLoader is configured before any screen asks it to load an
        // image.
        initImageLoader(getApplicationContext());
        UserManager.init(this);
        BuildConfiguration.init(false);
        // mFirebaseAnalytics must be set before the firebaseLogEvents and updateFirebaseProperties
        // helpers are used, because they call it without a null check.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Branch.getAutoInstance(this, ApiKeysLibrary.INSTANCE.getBranchKey());

        // Installs the Play Integrity provider, so later Firebase requests carry App Check tokens
        // from that provider.
        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());

        // Sets brazeEvent, which the event-logging and user-profile helpers below depend on.
        brazeInit();
        RydeDatadog.Companion.initializeApp(this);
        // logger has to exist before firebaseCrashlyticsInit, which sets its level.
        // getRequestQueue's error branches also write to it.
        logger = new RydeLogger();

        // Assigned before firebaseCrashlyticsInit because that method writes a custom key through
        // this field.
        crashlytics = FirebaseCrashlytics.getInstance();
        firebaseCrashlyticsInit();
        sessionId = UUID.randomUUID().toString();
        deviceId = getUniqueId(this);
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the given context's content resolver.
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Picks the logger level and a Crashlytics "environment" key from
     * AppConstant.isProductionBuild. Non-production builds log at DEBUG and production builds log
     * only at ERROR. Both logger and crashlytics must already be assigned.
     */
    public static void firebaseCrashlyticsInit() {
        String environment;
        if (!AppConstant.isProductionBuild) {
            logger.setLogLevel(RydeLogger.LogLevel.DEBUG);
            environment = "development";
        } else {
            logger.setLogLevel(RydeLogger.LogLevel.ERROR);
            environment = "production";
        }
        crashlytics.setCustomKey("environment", environment);
    }

    /**
     * Builds the Braze configuration, configures the SDK, keeps the instance in brazeEvent, and
     * registers for activity lifecycle and in-app message events.
     */
    private void brazeInit() {
        BrazeConfig brazeConfig = new BrazeConfig.Builder()
                .setApiKey(getBrazeApiKey())
                .setCustomEndpoint(getString(R.string.com_braze_custom_endpoint))
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setIsLocationCollectionEnabled(true)
                .setHandlePushDeepLinksAutomatically(true)
                .setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID")
                .build();
        // configure has to run before getInstance so the instance picks up this configuration.
        Braze.configure(this, brazeConfig);
        brazeEvent = Braze.getInstance(this);
        // The lifecycle listener lets Braze follow activity starts and stops across the whole app
        // without any code in each activity.
        registerActivityLifecycleCallbacks(new BrazeActivityLifecycleCallbackListener());
        BrazeInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(this);
    }

    public static RDApplication getInstance() {
        return instance;
    }

    /**
     * Builds a Segment client that records lifecycle events and screen views, and makes it the
     * process-wide Analytics singleton.
     */
    private void initSegment() {
        Analytics analytics = new Analytics.Builder(getApplicationContext(), AppConstant.SEGMENT_WRITE_KEY)
                .trackApplicationLifecycleEvents()
                .recordScreenViews()
                .build();
        Analytics.setSingletonInstance(analytics);
    }

    /**
     * Token storage goes through PreferenceUtils with the application context, so it survives
     * process restarts.
     */
    public static String getDeviceToken() {
        return PreferenceUtils.getDeviceToken(instance.getApplicationContext());
    }

    public static void saveDeviceToken(String deviceToken) {
        PreferenceUtils.saveDeviceToken(instance.getApplicationContext(), deviceToken);
    }

    /**
     * Builds the queue on the first call and reuses it afterwards. With
     * CERTIFICATE_PINNING on, requests present a client certificate for mutual TLS, while the
     * server is still checked against the platform's trusted CAs.
     */
    public static RequestQueue getRequestQueue() {
        // If no Application instance was set, this creates one so the calls below have an object
        // to use.
        if (instance == null)
            instance = new RDApplication();
        // After the first successful build, every call returns the same queue. The certificate
        // setting is therefore read only once.
        if (mRequestQueue != null)
            return mRequestQueue;
        if (AppConstant.CERTIFICATE_PINNING) {
            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // This password unlocks both the PKCS12 store and the private key inside it. A
                // password that doesn't match the chosen certificate makes load or kmf.init throw.
                String password = getApiCertKey();
                // Client certificate store used for mutual TLS
                InputStream clientCertInput = instance.getResources().openRawResource(getApiCert());
                KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
                char[] passwordChar = password.toCharArray();
                try {
                    // The stream is closed in finally whether or not load succeeds. A load failure
                    // then falls into one of the catch branches below.
                    clientKeyStore.load(clientCertInput, passwordChar);
                } finally {
                    clientCertInput.close();
                }

                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Passing a null KeyStore makes the factory use the platform's default trust
                // store.
                tmf.init((KeyStore) null);
                TrustManager[] trustManagers = tmf.getTrustManagers();

                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                // The key managers taken from this store supply the client certificate during the
                // TLS handshake.
                kmf.init(clientKeyStore, passwordChar);

                KeyManager[] keyManagers = kmf.getKeyManagers();
                SSLContext context = SSLContext.getInstance("TLS");
                // A null SecureRandom would also pick a default source; here an explicit new
                // instance is passed.
                context.init(keyManagers, trustManagers, new SecureRandom());
                SSLSocketFactory factory = context.getSocketFactory();
                // The custom stack sends each request through a socket factory that carries the
                // client key managers.
                RydeOkHttpStack rydeOkHttpStack = new RydeOkHttpStack(null, factory);
                mRequestQueue = Volley.newRequestQueue(instance, rydeOkHttpStack);
            } catch (CertificateException e) {
                logger.warn("RYDE CertificateException", String.valueOf(e));
                e.printStackTrace();
                // Every failure branch falls back to a queue without a client
                // certificate.
                mRequestQueue = Volley.newRequestQueue(instance, new RydeOkHttpStack());
            } catch (NoSuchAlgorithmException e) {
                logger.warn("RYDE NoSuchAlgorithmException", String.valueOf(e));
                e.printStackTrace();
                mRequestQueue = Volley.newRequestQueue(instance, new RydeOkHttpStack());
            } catch (KeyStoreException e) {
                logger.warn("RYDE KeyStoreException", String.valueOf(e));
                e.printStackTrace();
                mRequestQueue = Volley.newRequestQueue(instance, new RydeOkHttpStack());
            } catch (KeyManagementException e) {
                logger.warn("RYDE KeyManagementException", String.valueOf(e));
                e.printStackTrace();
                mRequestQueue = Volley.newRequestQueue(instance, new RydeOkHttpStack());
            } catch (IOException e) {
                logger.warn("RYDE IOException", String.valueOf(e));
                e.printStackTrace();
                mRequestQueue = Volley.newRequestQueue(instance, new RydeOkHttpStack());
            } catch (UnrecoverableKeyException e) {
                logger.warn("RYDE UnrecoverableKeyException", String.valueOf(e));
                e.printStackTrace();
                mRequestQueue = Volley.newRequestQueue(instance, new RydeOkHttpStack());
            }
        } else {
            // With certificate pinning off, the default RydeOkHttpStack is used and no client
            // certificate is sent.
            mRequestQueue = Volley.newRequestQueue(instance, new RydeOkHttpStack());
        }
        return mRequestQueue;
    }

    /**
     * Returns a raw resource id. A LIVE build gets the live client certificate and every other
     * build state gets the other certificate.
     */
    public static int getApiCert() {
        if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE) {
            return R.raw.ryde_io_client_cert;
        } else {
            return R.raw.certificate;
        }
    }

    /**
     * Uses the same LIVE test as getApiCert, so the certificate and its password are always chosen
     * from the same branch.
     */
    public static String getApiCertKey() {
        if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE) {
            return ApiKeysLibrary.INSTANCE.getCertKeyLive();
        } else {
            return ApiKeysLibrary.INSTANCE.getCertKey();
        }
    }

    /**
     * LIVE builds get the gRPC key and every other build state gets the development key.
     */
    public static String getGrpcCertKey() {
        if (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE) {
            return ApiKeysLibrary.INSTANCE.getGrpcKey();
        } else {
            return ApiKeysLibrary.INSTANCE.getGrpcKeyDev();
        }
    }

    /**
     * A separate lazily built queue that uses Volley's default network stack. It never uses the
     * client certificate, whatever CERTIFICATE_PINNING is set to.
     */
    public static RequestQueue getRequestQueueWithoutCertificate() {
        if (instance == null)
            instance = new RDApplication();
        if (requestQueueWithoutCertificate == null)
            requestQueueWithoutCertificate = Volley.newRequestQueue(instance);
        return requestQueueWithoutCertificate;
    }

    //Remove all alarms
    public static void removeAllAlarms(Context context) {
        Intent intent = new Intent(context, AdvanceReminderReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    //Add alarm
    public static void addAlarmForAdvance(Context context, long triggerTime, int jobId, boolean isDriverDevice) {
        Intent intent = new Intent(context, AdvanceReminderReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putLong(REMINDER_TIME_KEY, triggerTime);
        bundle.putBoolean(REMINDER_IS_DRIVER_KEY, isDriverDevice);
        bundle.putInt(REMINDER_ID_KEY, jobId);
        intent.putExtras(bundle);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Every call uses request code 0 with FLAG_UPDATE_CURRENT, so a second call replaces the
        // first alarm instead of adding another. For example, scheduling job 7 and then job 9
        // leaves only job 9's alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Sets an alarm for BoostPopupReceiver, with the job id under "jobID". Request code 0 again
     * means only the latest boost alarm remains.
     */
    public static void addAlarmForRydeBoost(Context context, long triggerTime, int jobId) {
        Intent intent = new Intent(context, BoostPopupReceiver.class);
        Bundle bundle = new Bundle();
        bundle.putLong(REMINDER_TIME_KEY, triggerTime);
        bundle.putInt("jobID", jobId);
        intent.putExtras(bundle);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, PendingIntent.getBroadcast(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Schedules the boost popup as a one-time WorkManager job instead of an alarm. All fare and
     * payment values go into the worker's input Data.
     */
    public static void addAlarmForRydeBoost(Context context, long triggerTime, int jobId,
                                            double boostFare, double boostPreAuthFare,
                                            String priceId, String paymentBrandName) {
        Data data = new Data.Builder()
                .putLong(REMINDER_TIME_KEY, triggerTime).putInt("jobID", jobId)
                .putDouble("boostFare", boostFare).putDouble("boostPreAuthFare", boostPreAuthFare)
                .putString("priceId", priceId)
                .putBoolean("isRydePlus", UserManager.getInstance().getMemberInfo().isRydePlus)
                .putString("paymentBrand", paymentBrandName)
                .build();

        // The delay is measured from now. For example, a triggerTime 600000 ms ahead gives a delay
        // of 600000 ms, or 10 minutes.
        long delayBoostTime = triggerTime - System.currentTimeMillis();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BoostPopupWorker.class)
                .setInitialDelay(delayBoostTime, TimeUnit.MILLISECONDS)
                .setInputData(data)
                .build();
        // Only the latest request id is kept, so removeRydeBoostPopup can cancel only the work
        // enqueued by the most recent call.
        PreferenceUtils.saveString(context, "RYDE_BOOST_WORK_REQUEST_ID", workRequest.getId().toString());
        WorkManager.getInstance(context).enqueue(workRequest);
    }

    /**
     * Clears every trace of a pending boost popup: the saved WorkManager request, the boost alarm
     * and the boost notification.
     */
    public static void removeRydeBoostPopup(Context context) {
        try {
            String boostWorkRequestId = PreferenceUtils.loadString(context,
                    "RYDE_BOOST_WORK_REQUEST_ID", null);
            if (boostWorkRequestId != null) {
                UUID workId = UUID.fromString(boostWorkRequestId);
                WorkManager.getInstance(context).cancelWorkById(workId);
                // The saved id is cleared after the cancel, so a second call won't try to cancel
                // the same work again.
                PreferenceUtils.saveString(context, "RYDE_BOOST_WORK_REQUEST_ID", null);
            }

            Intent intent = new Intent(context, BoostPopupReceiver.class);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Builds the same target and request code 0 that addAlarmForRydeBoost used, so the
            // cancel finds that alarm.
            alarmManager.cancel(PendingIntent.getBroadcast(context,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels a notification by a fixed id, which is not the jobId that
            // createNotificationForRydeBoost uses.
            nManager.cancel(131313);
        } catch (Exception ignore) {
        }
    }

    //Show reminder notification
    public static void createNotificationForRydeBoost(Context context, int jobId, long whenMilis) {
        Intent timerReminderIntent = new Intent();
        // An implicit broadcast with only an action. Receivers registered in code for
        // ADVANCE_TIME_NOTIFICATION can react, for example a visible screen refreshing itself.
        timerReminderIntent.setAction(ADVANCE_TIME_NOTIFICATION);
        context.sendBroadcast(timerReminderIntent);

        String title = context.getResources().getString(R.string.reminder);
        String text = context.getResources().getString(R.string.your_ryde_will_start);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "ryde_reminders")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(title)
                        .setContentText(text);
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // With a value of zero or less, the builder keeps its default timestamp and showWhen
        // setting.
        if (whenMilis > 0) {
            mBuilder.setWhen(whenMilis);
            mBuilder.setShowWhen(true);
        }

        Intent resultIntent = new Intent(context, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // This adds the parents declared in the manifest for SplashActivity, so Back from
        // MainActivity leads up that chain.
        stackBuilder.addParentStack(SplashActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // The same request code 0 is used for every call, so FLAG_UPDATE_CURRENT updates the one
        // shared content PendingIntent.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android 8 a notification is shown only on a channel that exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so calling this on
            // every notification is harmless.
            mNotificationManager.createNotificationChannel(new NotificationChannel("ryde_reminders", title, NotificationManager.IMPORTANCE_HIGH));
        }
        // Posting with jobId as the id means a second reminder for the same job replaces the first
        // on screen.
        mNotificationManager.notify(jobId, mBuilder.build());
    }

    /**
     * Formats with ADVANCE_DATE_FORMAT in English, for example "14:30 Mon 05 Jun". A null date
     * gives an empty string.
     */
    public static String convertDateToDateString(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(ADVANCE_DATE_FORMAT, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Same pattern as convertDateToDateString, but it starts from epoch milliseconds and uses the
     * device's default time zone.
     */
    public static String convertMilisecondsToDateString(long miliseconds) {
        Date date = new Date(miliseconds);
        SimpleDateFormat format = new SimpleDateFormat(ADVANCE_DATE_FORMAT, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Like convertDateToDateString, but with the full weekday name, for example "14:30 Monday 05
     * Jun".
     */
    public static String convertDateToDateStringWeek(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(ADVANCE_DATE_FORMAT_FULL_WEEK_DAY, Locale.ENGLISH);
        return format.format(date);
    }

    public static String convertMilisecondsToDateStringWeek(long miliseconds) {
        Date date = new Date(miliseconds);
        SimpleDateFormat format = new SimpleDateFormat(ADVANCE_DATE_FORMAT_FULL_WEEK_DAY, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Gives the 24-hour time only, for example "09:05".
     */
    public static String convertMilisecondsToTimeString(long miliseconds) {
        Date date = new Date(miliseconds);
        SimpleDateFormat format = new SimpleDateFormat(ADVANCE_HOUR_FORMAT_01, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Uses an inline pattern with the short weekday, for example "Mon 05 Jun", and no time.
     */
    public static String convertMilisecondsToDateNotTimeString(long miliseconds) {
        Date date = new Date(miliseconds);
        SimpleDateFormat format = new SimpleDateFormat("EEE dd MMM", Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Uses an English locale so month and day names don't depend on the device language.
     * dateFormat must be a valid SimpleDateFormat pattern, or the constructor throws.
     */
    public static String convertMilisecondsToString(long miliseconds, String dateFormat) {
        Date date = new Date(miliseconds);
        SimpleDateFormat format = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
        return format.format(date);
    }

    /**
     * Long.parseLong throws NumberFormatException for text that isn't a whole number, including
     * null or empty strings.
     */
    public static Long removeTimeInMillisecons(String miliseconds) {
        return removeTimeInMillisecons(Long.parseLong(miliseconds));
    }

    /**
     * Returns the start of the same day in the default time zone. For example, 14:37:12.500 on
     * some day becomes 00:00:00.000 on that day.
     */
    public static Long removeTimeInMillisecons(long miliseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(miliseconds));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Bolds the first five characters, which is the "HH:mm" part of strings built with
     * ADVANCE_DATE_FORMAT. date must be at least five characters long, or setSpan throws.
     */
    public static SpannableString formatDateString(String date) {
        SpannableString spannable = new SpannableString(date);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Looks up the stored country list by id, ignoring case, and returns that entry's countryCode.
     * It returns "" when the input is null or empty, or when no entry matches.
     */
    public static String getMobileCountryCode(String countryCode) {
        if (StringUtils.isNullOrEmptyString(countryCode)) {
            return "";
        } else {
            CountryLanguageInfo countryLanguageInfo = UserManager.getInstance().loadCountryLanguageData();
            // Expects loadCountryLanguageData to return a fully filled structure, because every
            // step of the chain is dereferenced.
            for (CountryLanguageInfo.CountryInfo country : countryLanguageInfo.data.items.countryInfos) {
                if (country.id.equalsIgnoreCase(countryCode)) {
                    return country.countryCode;
                }
            }
        }
        return "";
    }

    /**
     * Downsampled by a whole-number factor, cached in memory and on disk, and rotated by EXIF
     * data. No placeholder images are set.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        if (defaultDisplayImageOptions == null) {
            defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return defaultDisplayImageOptions;
    }

    /**
     * Currently built with the same settings as getDisplayImageOptions, but kept as a separate
     * cached object.
     */
    public static DisplayImageOptions getDisplayWithoutBgImageOptions() {
        if (withoutBgDisplayImageOptions == null) {
            withoutBgDisplayImageOptions = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return withoutBgDisplayImageOptions;
    }

    /**
     * Not cached: every call builds new options with the given loading placeholder and overwrites
     * withLoading.
     */
    public static DisplayImageOptions getDisplayImageOptionsExactly(int loadingPlaceHolder) {
        withLoading = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(loadingPlaceHolder)
                .showImageForEmptyUri(R.drawable.v5_bg_light_gray_rounded)
                .considerExifParams(true)
                .build();
        return withLoading;
    }

    /**
     * Stretches to the exact view size and shows the gray rounded drawable only when the URI is
     * empty.
     */
    public static DisplayImageOptions getDisplayImageOptionsExactly_1() {
        if (withLoadingExactly == null) {
            withLoadingExactly = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageForEmptyUri(R.drawable.v5_bg_light_gray_rounded)
                    .considerExifParams(true)
                    .build();
        }
        return withLoadingExactly;
    }

    /**
     * Draws the bitmap with rounded corners of radius 10 and shows the gray rounded drawable while
     * loading or when the URI is empty.
     */
    public static DisplayImageOptions getDisplayImageRoundedCorner() {
        if (withLoadingRounded == null) {
            withLoadingRounded = new DisplayImageOptions.Builder()
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.v5_bg_light_gray_rounded)
                    .showImageForEmptyUri(R.drawable.v5_bg_light_gray_rounded)
                    .displayer(new RoundedBitmapDisplayer(10))
                    .considerExifParams(true)
                    .build();
        }
        return withLoadingRounded;
    }

    /**
     * Uses the gray rounded drawable for all three states: loading, empty URI and failure.
     */
    public static DisplayImageOptions getDisplayGrayBgImageOptions() {
        if (grayBgDisplayImageOptions == null) {
            grayBgDisplayImageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.v5_bg_light_gray_rounded)
                    .showImageForEmptyUri(R.drawable.v5_bg_light_gray_rounded)
                    .showImageOnFail(R.drawable.v5_bg_light_gray_rounded)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }
        return grayBgDisplayImageOptions;
    }

    /**
     * All callers share one listener instance, so they also share its record of images already
     * faded in.
     */
    public static ImageLoadingListener getAnimateFirstListener() {
        if (animateFirstListener == null) {
            animateFirstListener = new AnimateFirstDisplayListener();
        }
        return animateFirstListener;
    }

    public static ImageLoadingListener getAutoScaleDisplayListener() {
        if (autoScaleDisplayListener == null) {
            autoScaleDisplayListener = new AutoScaleDisplayListener();
        }
        return autoScaleDisplayListener;
    }

    /**
     * Sets the global ImageLoader defaults, using an avatar drawable as placeholder, fallback and
     * error image, and then initializes the singleton.
     */
    public void initImageLoader(Context context) {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_avatar)
                .showImageForEmptyUri(R.drawable.ic_avatar)
                .showImageOnFail(R.drawable.ic_avatar)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
        // LIFO order serves the most recent requests first, which helps lists that scroll quickly.
        // Only one size of each image is kept in memory, and the disk cache is limited to 50 *
        // 1024 * 1024 = 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3).denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs().defaultDisplayImageOptions(defaultOptions).build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * After the fade-in from its parent class, resizes the ImageView to the measured width of its
     * parent and keeps the bitmap's aspect ratio.
     */
    private static class AutoScaleDisplayListener extends AnimateFirstDisplayListener {
        @Override
        public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
            super.onLoadingComplete(s, view, loadedImage);
            if (loadedImage != null) {
                // Measures the parent against an exact width equal to the screen width in pixels.
                int maxSize = view.getContext().getResources().getDisplayMetrics().widthPixels;
                int widthSpec = View.MeasureSpec.makeMeasureSpec(maxSize,
                        View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
                        View.MeasureSpec.UNSPECIFIED);
                // The view must be an ImageView whose parent is a View, or these casts throw.
                View parentView = (View) view.getParent();
                parentView.measure(widthSpec, heightSpec);
                // For example, a parent width of 1080 and a bitmap of 540 by 300 give a ratio of
                // 2.0 and a new height of 600.
                double ratio = (float) (parentView.getMeasuredWidth()) / loadedImage.getWidth();
                int newHeight = (int) ((float) loadedImage.getHeight() * ratio);

                ImageView iv = (ImageView) view;
                iv.getLayoutParams().width = parentView.getMeasuredWidth();
                iv.getLayoutParams().height = newHeight;
            }
        }
    }

    /**
     * Fades each image URI in only the first time it is shown in this process. Later displays of
     * the same URI appear at once.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        /**
         * Static and synchronized, so every instance of this class and its subclass shares one
         * thread-safe record of displayed URIs.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    // The fade lasts 1000 ms, and the URI is recorded only once the animation
                    // starts.
                    FadeInBitmapDisplayer.animate(imageView, 1000);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Reports the flag that callers update through activityResumed and activityPaused. This class
     * does not track activities on its own.
     */
    public static boolean isActivityVisible() {
        return activityVisible;
    }

    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    /**
     * Falls back to "65" and stores it on first read, so later reads return the same value until
     * setCurrentCountryCode changes it.
     */
    public static String getCurrentCountryCode() {

        if (mCurrentCountryCode == null) {
            mCurrentCountryCode = "65";
        }

        return mCurrentCountryCode;
    }

    public static void setCurrentCountryCode(String currentCountryCode) {

        mCurrentCountryCode = currentCountryCode;
    }

    /**
     * Passes lng before lat to the Utils helper, the order that helper's parameters take.
     */
    public static String getLetterCountryCode(Context context, double lat, double lng) {
        return com.galvedex.ryde.utils.Utils.getLetterCountryCode(context,
                lng, lat);
    }

    public static void getLetterCountryCodeAsync(Context context, double lat, double lng, com.galvedex.ryde.utils.Utils.GetLetterCountryCodeCallback callback) {
        com.galvedex.ryde.utils.Utils.getLetterCountryCodeAsync(context,
                lng, lat, callback);
    }

    /**
     * When no location has been set, this creates and stores a placeholder Location with fixed
     * coordinates.
     */
    public static Location getCurrentLocation() {
        if (mCurrentLocation == null) {
            mCurrentLocation = new Location("gps");
            mCurrentLocation.setLatitude(1.29027);
            mCurrentLocation.setLongitude(103.851959);
        }
        return mCurrentLocation;
    }

    /**
     * Because && binds tighter than ||, this is true when no location is set, or when both
     * coordinates equal the placeholder from getCurrentLocation.
     */
    public static boolean isCurrentLocationNull() {
        if (mCurrentLocation == null || mCurrentLocation.getLongitude() == 103.851959
                && mCurrentLocation.getLatitude() == 1.29027) {
            return true;
        } else {
            return false;
        }
    }

    public static void setCurrentLocation(Location currentLocation) {
        mCurrentLocation = currentLocation;
    }

    /**
     * Merges the device token, profile fields, app version and the rider role into document
     * userKey of collection identifier. fireStoreDb must already be set by
     * initializeSecondaryFirebase.
     */
    public static void saveDeviceTokenRydeChat(Context context, String identifier, String userKey, String deviceToken, String firstName, String phone, int countryCode, boolean isHuawei) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName comes from the PackageInfo of this same package.
        String version = info.versionName;
        Map<String, Object> userValues = new HashMap<>();
        userValues.put("deviceToken", deviceToken);
        userValues.put("firstName", firstName);
        userValues.put("phoneNumber", phone);
        userValues.put("countryCode", countryCode);
        userValues.put("deviceType", "ANDROID");
        userValues.put("appName", "com.quarano.ryde");
        userValues.put("version", version);
        userValues.put("role", "rider");
        userValues.put("hms", isHuawei);
        // SetOptions.merge updates these fields and leaves any other fields in the document
        // untouched.
        fireStoreDb.collection(identifier).document(userKey)
                .set(userValues, SetOptions.merge());
    }

    /**
     * Sets up a second named Firebase app and points remote config, fireStoreDb and
     * fireStoreStorage at it.
     */
    public static void initializeSecondaryFirebase(Context context) {
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setApplicationId(ApiKeysLibrary.INSTANCE.getSecondaryFirebaseAppId())
                .setProjectId("YOUR_FIREBASE_PROJECT_ID")
                .setApiKey(ApiKeysLibrary.INSTANCE.getSecondaryFirebaseApiKey())
                .setDatabaseUrl("https://secondary-project.example")
                .build();
        try {
            // Firebase rejects a second app with the same name by throwing. The empty catch then
            // keeps whatever the fields held before, so repeated calls change nothing.
            FirebaseApp.initializeApp(context, options, "ryde-cdg-taxi-app-webview");
            secondaryFirebaseApp = FirebaseApp.getInstance("ryde-cdg-taxi-app-webview");
            FirebaseManager.INSTANCE.initRemoteConfig(secondaryFirebaseApp);
            fireStoreDb = FirebaseFirestore.getInstance(secondaryFirebaseApp);
            fireStoreStorage = FirebaseStorage.getInstance(secondaryFirebaseApp
                    , "gs://secondary-project.example");
        } catch (Exception e) {

        }
    }

    /**
     * Sets the user id and properties for Firebase Analytics, then switches Braze to the same user
     * and copies the profile fields across.
     */
    public static void updateFirebaseProperties(String userKey, String firstName, String email,
                                                String countryCode, String phoneNumber, String dateOfBirth, Gender gender) {
        mFirebaseAnalytics.setUserId(userKey);
        mFirebaseAnalytics.setUserProperty("first_name", firstName);
        mFirebaseAnalytics.setUserProperty("member_type", "rider");
        mFirebaseAnalytics.setUserProperty("uuid", userKey);
        brazeEvent.changeUser(userKey);
        brazeEvent.getCurrentUser().setFirstName(firstName);
        brazeEvent.getCurrentUser().setEmail(email);
        // The phone number is joined to a leading "+" and the country code. For example, country
        // code "1" and number "5550100" give "+15550100".
        String phoneWithCountryCode = "+" + countryCode + phoneNumber;
        brazeEvent.getCurrentUser().setPhoneNumber(phoneWithCountryCode);
        // Date of birth is split into three parts, taken from Utils.getDateOfBirth with index 1, 2
        // and 3. The second part goes through Month.getMonth.
        if (dateOfBirth != null)
            brazeEvent.getCurrentUser().setDateOfBirth(Utils.getDateOfBirth(dateOfBirth, 1),
                    Month.getMonth(Utils.getDateOfBirth(dateOfBirth, 2)),
                    Utils.getDateOfBirth(dateOfBirth, 3));
        if (gender != null)
            brazeEvent.getCurrentUser().setGender(gender);

    }

    /**
     * True only when Google Play services reports SUCCESS. Missing, outdated or disabled services
     * all count as unavailable.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Reads the app id from the AppGallery Connect config and asks HMS for a push token. It
     * returns "" if the SDK throws ApiException.
     */
    public static String getHuaweiToken(Context context) {
        String token = "";
        try {
            String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
        } catch (ApiException e) {
        }
        return token;
    }

    /**
     * Writes only when status is 0: it merges status 0 into document uuid. Any other status leaves
     * Firestore unchanged.
     */
    public static void setOnDemandJobFireStore(Context context, String identifier, String uuid,
                                               int status) {
        Map<String, Object> userValues = new HashMap<>();
        if (status == 0) {
            userValues.put("status", status);
            RDApplication.fireStoreDb.collection(identifier).document(uuid)
                    .set(userValues, SetOptions.merge());
        }
    }

    /**
     * Stores the trip as JSON in preferences under "FIRESTORE_TRIP", replacing any earlier trip.
     */
    public static void saveFirestoreTripInfo(Context context, FirestoreTrip firestoreTrip) {
        String firestoreJson = new Gson().toJson(firestoreTrip);
        PreferenceUtils.saveString(context, "FIRESTORE_TRIP", firestoreJson);
    }

    /**
     * Returns null both when no trip was saved and when the stored JSON can't be parsed into
     * FirestoreTrip.
     */
    public static FirestoreTrip loadFirestoreTrip(Context context) {
        String firestoreJson = PreferenceUtils.loadString(context, "FIRESTORE_TRIP", null);
        if (firestoreJson != null) {
            try {
                return new Gson().fromJson(firestoreJson, FirestoreTrip.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Each firebaseLogEvents overload logs to Firebase Analytics first, without a guard, and then
     * to Braze inside a try block. A Braze failure is only logged and doesn't affect the Firebase
     * event.
     */
    public static void firebaseLogEvents(String eventName) {
        mFirebaseAnalytics.logEvent(eventName, null);
        try {
            brazeEvent.logCustomEvent(eventName, null);
        } catch (Exception ex) {
            Log.e("BrazeEx", String.valueOf(ex));
        }
    }

    /**
     * Sends the same three string parameters to both services, as a Bundle for Firebase and as
     * JSON properties for Braze.
     */
    public static void firebaseLogEvents(String eventName, String address, String lat, String lng) {
        Bundle bndle = new Bundle();
        bndle.putString("address", address);
        bndle.putString("lat", lat);
        bndle.putString("lng", lng);
        mFirebaseAnalytics.logEvent(eventName, bndle);
        try {
            JSONObject propertiesJSONObject = new JSONObject();
            propertiesJSONObject.put("address", address);
            propertiesJSONObject.put("lat", lat);
            propertiesJSONObject.put("lng", lng);
            brazeEvent.logCustomEvent(eventName, new BrazeProperties(propertiesJSONObject));
        } catch (Exception ex) {
            Log.e("BrazeEx", String.valueOf(ex));
        }
    }

    /**
     * Records one string parameter under the caller's key. For example, trackAppScreen sends event
     * "screen" with name set to the screen name.
     */
    public static void firebaseLogEvents(String eventName, String key, String value) {
        Bundle bndle = new Bundle();
        bndle.putString(key, value);
        mFirebaseAnalytics.logEvent(eventName, bndle);
        try {
            JSONObject propertiesJSONObject = new JSONObject();
            propertiesJSONObject.put(key, value);
            brazeEvent.logCustomEvent(eventName, new BrazeProperties(propertiesJSONObject));
        } catch (Exception ex) {
            Log.e("BrazeEx", String.valueOf(ex));
        }

    }

    /**
     * The boolean value keeps its type in both the Bundle and the JSON properties.
     */
    public static void firebaseLogEvents(String eventName, String key, boolean value) {
        Bundle bndle = new Bundle();
        bndle.putBoolean(key, value);
        mFirebaseAnalytics.logEvent(eventName, bndle);
        try {
            JSONObject propertiesJSONObject = new JSONObject();
            propertiesJSONObject.put(key, value);
            brazeEvent.logCustomEvent(eventName, new BrazeProperties(propertiesJSONObject));
        } catch (Exception ex) {
            Log.e("BrazeEx", String.valueOf(ex));
        }
    }

    /**
     * The int value is stored as a Bundle int and a JSON number.
     */
    public static void firebaseLogEvents(String eventName, String key, int value) {
        Bundle bndle = new Bundle();
        bndle.putInt(key, value);
        mFirebaseAnalytics.logEvent(eventName, bndle);
        try {
            JSONObject propertiesJSONObject = new JSONObject();
            propertiesJSONObject.put(key, value);
            brazeEvent.logCustomEvent(eventName, new BrazeProperties(propertiesJSONObject));
        } catch (Exception ex) {
            Log.e("BrazeEx", String.valueOf(ex));
        }
    }

    /**
     * Sends the "reviewed_driver" event to Braze only. Nothing goes to Firebase Analytics.
     */
    public static void firebaseLogEventsReviewDriver(int rating, String review, String serviceType) {
        try {
            JSONObject propertiesJSONObject = new JSONObject();
            propertiesJSONObject.put("rating", rating);
            propertiesJSONObject.put("review", review);
            propertiesJSONObject.put("service_type", serviceType);
            brazeEvent.logCustomEvent("reviewed_driver", new BrazeProperties(propertiesJSONObject));
        } catch (Exception ex) {
            Log.e("BrazeEx", String.valueOf(ex));
        }
    }

    /**
     * Sets a Braze custom attribute named tagNames to false when isRemove is true, and to true
     * otherwise.
     */
    public static void setAirshipChannelTag(String tagNames, boolean isRemove) {
        if (isRemove)
            brazeEvent.getCurrentUser().setCustomUserAttribute(tagNames, false);
        else
            brazeEvent.getCurrentUser().setCustomUserAttribute(tagNames, true);
    }

    /**
     * Links crash reports to the user's uuid and also records a separate generated uuid as a
     * custom key.
     */
    public static void updateFirebaseCrashlyticsUser(String userUuid, String generatedUuid) {
        crashlytics.setUserId(userUuid);
        crashlytics.setCustomKey("uuid", generatedUuid);
    }

    /**
     * Maps a service type number to its trip name. Numbers not listed, such as 10 or 14, return
     * "".
     */
    public static String getTripType(int serviceType) {
        String tripName = "";
        switch (serviceType) {
            case 1:
                tripName = "rydeflash";
                break;
            case 2:
                tripName = "rydepool";
                break;
            case 3:
            case 4:
            case 13:
                tripName = "rydetaxi";
                break;
            case 5:
                tripName = "rydepet";
                break;
            case 6:
                tripName = "rydex";
                break;
            case 7:
                tripName = "rydeluxe";
                break;
            case 8:
                tripName = "rydexl";
                break;
            case 9:
                tripName = "rydesend";
                break;
            case 11:
            case 12:
                tripName = "rydehire";
                break;
            case 15: //LuxeXL
                tripName = "rydeluxexl";
                break;
        }
        return tripName;
    }

    /**
     * Returns true as soon as an "su" file exists in any of the eight listed directories.
     */
    public static boolean isRooted() {
        String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String path : paths) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system share chooser with the URL as plain text, started from the application
     * instance.
     */
    public static void createShareUrlIntent(String urlToShare) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
        sendIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
        Intent chooser = Intent.createChooser(sendIntent, "Share URL");
        // Started from the application context, so a new task is required
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RDApplication.getInstance().startActivity(chooser);
    }

    /**
     * Four-way choice: production or not, combined with Play services available or not. Devices
     * without Play services get the HMS key for the same environment.
     */
    private String getBrazeApiKey() {
        if (!AppConstant.isProductionBuild) {
            if (isGooglePlayServicesAvailable(this))
                return ApiKeysLibrary.INSTANCE.getBrazeKeyDev();
            else
                return ApiKeysLibrary.INSTANCE.getBrazeHMSKeyDev();
        } else {
            if (isGooglePlayServicesAvailable(this))
                return ApiKeysLibrary.INSTANCE.getBrazeKey();
            else
                return ApiKeysLibrary.INSTANCE.getBrazeHMSKey();
        }
    }

    /**
     * Production builds get the proxy key and every other build gets the development key.
     */
    public static String getProxyKey() {
        if (AppConstant.isProductionBuild) {
            return ApiKeysLibrary.INSTANCE.getProxyKey();
        } else {
            return ApiKeysLibrary.INSTANCE.getProxyKeyDev();
        }
    }

    /**
     * Checks BUILD_STATE for LIVE, the same test the certificate helpers use, not
     * isProductionBuild.
     */
    public static Boolean isProductionEnv() {
        return AppConstant.BUILD_STATE == BuildConfiguration.BuildState.LIVE;
    }

    /**
     * Routes screen tracking through firebaseLogEvents. The outer try also catches failures in the
     * Firebase call, which that overload doesn't guard.
     */
    public static void trackAppScreen(String screenName) {
        try {
            RDApplication.firebaseLogEvents("screen", "name", screenName);
        } catch (Exception ex) {
            Log.e("BrazeEx", String.valueOf(ex));
        }
    }


    /**
     * Stores the module settings as JSON in preferences under APP_MODULE_INFO, overwriting any
     * earlier value.
     */
    public static void saveAppModule(AppModules appModule) {
        String appModuleJson = new Gson().toJson(appModule);
        PreferenceUtils.saveString(RDApplication.getInstance(),
                AppConstant.APP_MODULE_INFO, appModuleJson);
    }

    /**
     * Gson returns null when nothing was saved. Malformed JSON makes fromJson throw, since no
     * catch is present here.
     */
    public static AppModules loadAppModule() {
        String appModuleJson = PreferenceUtils.loadString(RDApplication.getInstance()
                , AppConstant.APP_MODULE_INFO, null);
        return new Gson().fromJson(appModuleJson, AppModules.class);
    }

    /**
     * Replaces the shared grpcClient with a new one built on the stored member token and no
     * callback, then opens its channel.
     */
    public static void setGrpcClient(Activity activity) {
        grpcClient = new GrpcServerClient(activity, null,
                UserManager.getInstance().loadMemberToken());
        grpcClient.setGrpcChannel();
    }

    /**
     * Same as setGrpcClient, but the new client reports through the given callback.
     */
    public static void setGrpcClientCallback(Activity activity, GrpcServerClient.GrpcServerCallback callback) {
        grpcClient = new GrpcServerClient(activity, callback,
                UserManager.getInstance().loadMemberToken());
        grpcClient.setGrpcChannel();
    }

    /**
     * Unlike getTripType, unknown numbers (including 6) default to "rydex", 7 maps to "rydeexec",
     * and 10 maps to "rydesend".
     */
    public static String getServiceType(int advanceServiceType) {
        String serviceType = "rydex";
        switch (advanceServiceType) {
            case 1:
                serviceType = "rydeflash";
                break;
            case 2:
                serviceType = "rydepool";
                break;
            case 3:
            case 4:
            case 13:
                serviceType = "rydetaxi";
                break;
            case 5:
                serviceType = "rydepet";
                break;
            case 7:
                serviceType = "rydeexec";
                break;
            case 8:
                serviceType = "rydexl";
                break;
            case 9:
            case 10:
                serviceType = "rydesend";
                break;
            case 11:
            case 12:
                serviceType = "rydehire";
                break;
            case 15: //LuxeXL
                serviceType = "rydeluxexl";
                break;
        }
        return serviceType;
    }

    /**
     * Runs one ping as a child process and blocks the calling thread until it exits. Only exit
     * code 0 counts as reachable, and an IO error or interruption returns false.
     */
    public static boolean isInternetReachable() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("ping -c 1 google.com");
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Joins the member uuid and the current epoch milliseconds with no separator. For example,
     * uuid "abc" and 1234 give "abc1234".
     */
    public static String getPricingUUID() {
        return UserManager.getInstance().getMemberInfo().uuid +
                String.valueOf(new Date().getTime());
    }

    /**
     * Records countryCode as the current country and saves the tourist flag. For example, a member
     * registered in "MY" who is now in "sg" gets true, and a member registered in "SG" gets false.
     */
    public static Boolean setTouristStatus(Context context, String countryCode) {
        AppConstant.CURRENT_COUNTRY = countryCode;
        if (!UserManager.getInstance().getMemberInfo().countryIsoCode
                .equalsIgnoreCase("SG") &&
                countryCode.equalsIgnoreCase("SG")) {
            PreferenceUtils.saveBool(context, "IS_SG_TOURIST", true);
            return true;
        } else {
            PreferenceUtils.saveBool(context, "IS_SG_TOURIST", false);
            return false;
        }
    }

    public static Boolean getTouristStatus(Context context) {
        return PreferenceUtils.loadBool(context, "IS_SG_TOURIST", false);
    }

    public static String getTrtcAppId() {
        if (!AppConstant.isProductionBuild) {
            return ApiKeysLibrary.INSTANCE.getTRTCAppIdDev();
        } else {
            return ApiKeysLibrary.INSTANCE.getTRTCAppId();
        }
    }

    public static String getTrtcAppSecret() {
        if (!AppConstant.isProductionBuild) {
            return ApiKeysLibrary.INSTANCE.getTRTCAppSecretDev();
        } else {
            return ApiKeysLibrary.INSTANCE.getTRTCAppSecret();
        }
    }

    /**
     * Updates the Braze push subscription and logs a matching event when a Braze user exists. The
     * local preference is saved afterwards whether or not Braze succeeded.
     */
    public static void setBrazePromoSubscription(boolean isSubscribed) {
        try {
            if (RDApplication.brazeEvent != null && RDApplication.brazeEvent.getCurrentUser() != null) {
                if (isSubscribed) {
                    RDApplication.brazeEvent.getCurrentUser()
                            .setPushNotificationSubscriptionType(NotificationSubscriptionType.OPTED_IN);
                    RDApplication.firebaseLogEvents("promo_subscribed");
                } else {
                    RDApplication.brazeEvent.getCurrentUser()
                            .setPushNotificationSubscriptionType(NotificationSubscriptionType.UNSUBSCRIBED);
                    RDApplication.firebaseLogEvents("promo_unsubscribed");
                }
            }
        } catch (Exception ex) {
            RDApplication.logger.warn("RYDE setBrazePromoSubscription", String.valueOf(ex));
        }
        saveBrazePromoSubscription(isSubscribed);
    }

    public static void saveBrazePromoSubscription(boolean value) {
        PreferenceUtils.saveBool(getInstance(), BRAZE_PROMO_SUBSCRIPTION_KEY, value);
    }

    /**
     * Defaults to true when nothing has been saved yet.
     */
    public static boolean loadBrazePromoSubscription() {
        return PreferenceUtils.loadBool(getInstance(), BRAZE_PROMO_SUBSCRIPTION_KEY
                , true);
    }
}
