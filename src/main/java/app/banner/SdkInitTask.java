/*
 * Runs one of two start-up jobs, chosen by mode. Mode 0 stores the PlatformFlags mask in
 * preferences under "sdk_flags". Any other mode runs the SDK setup in a fixed order. First, unless
 * CertState is already initialized, it builds an SSL context from the bundled CAs plus the device
 * CA store. It then collects device info and, only off the main thread, provider data, and
 * initializes the disk cache. It flushes runnables queued in ThreadUtils.pending to the executor
 * and marks it ready, sends a launch event carrying the Kotlin runtime version, and finally
 * records the operator and network type in CertState.
 */
package app.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.KotlinVersion;

import app.certs.CertLoader;
import app.common.CertState;
import app.runnables.CertData;
import app.sdk.AdSdkInitializer;
import app.support.ConnectionInfo;
import app.util.AdLogger;
import voicerecorder.audiorecorder.voice.R;

public final class SdkInitTask implements Runnable {
    /**
     * 0 selects the flag-saving job; every other value runs the full setup.
     */
    public final int mode;
    public final Context context;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Reading PlatformFlags.flags runs its static initializer on first use, so the
                // class and library probes happen on this thread at that point.
                PreferenceStore.get(this.context).putInt("sdk_flags", PlatformFlags.flags);
                return;
            default:
                Context context = this.context;
                CertData certData = null;
                // Builds an SSL context that trusts the bundled CAs together with the system CA store
                if (!CertState.initialized) {
                    List<Integer> certResIds = new ArrayList<>();
                    certResIds.add(R.raw.russian_trusted_root_ca);
                    certResIds.add(R.raw.russian_trusted_sub_ca);
                    
                    CertificateFactory certificateFactory = null;
                    try {
                        // Each step logs a failure and leaves its result null, and later steps
                        // check for that null. Any failure therefore ends with certData null
                        // rather than a thrown exception.
                        certificateFactory = CertificateFactory.getInstance("X.509");
                    } catch (CertificateException e) {
                        Log.e("CertManager", "", e);
                    }
                    if (certificateFactory == null) {
                        Log.e("CertManager", "Error make certData – certificateFactory is null");
                    } else {
                        KeyStore keyStore = null;
                        try {
                            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                            // Loading with null arguments creates an empty key store, which the
                            // bundled and device certificates are then added to.
                            keyStore.load(null, null);
                        } catch (Throwable e) {
                            Log.e("CertManager", "", e);
                            keyStore = null;
                        }
                        if (keyStore == null) {
                            Log.e("CertManager", "Error make certData – keyStore is null");
                        } else {
                            CertLoader certLoader = new CertLoader(context, certificateFactory);
                            // For each bundled resource, the text is loaded, turned into a stream
                            // and parsed. An empty resource, a load error or a parse error skips
                            // only that certificate.
                            for (Integer certResId : certResIds) {
                                Certificate certificate = null;
                                ByteArrayInputStream stream = null;
                                try {
                                    String certString = certLoader.loadCertString(certResId);
                                    if (!TextUtils.isEmpty(certString)) {
                                        stream = CertLoader.toStream(certString);
                                    }
                                } catch (Exception e3) {
                                    Log.e("CertLoader", "unexpected error, certResId=" + certResId, e3);
                                }
                                try {
                                    if (stream != null) {
                                        certificate = certLoader.factory.generateCertificate(stream);
                                    }
                                } catch (CertificateException e2) {
                                    Log.e("CertLoader", "", e2);
                                }
                                if (certificate != null) {
                                    String alias;
                                    // The two known resources get fixed aliases and any other gets
                                    // "resid_" plus its id. All aliases share one prefix, so they
                                    // cannot collide with the issuer-name keys added later unless
                                    // an issuer name happens to match.
                                    if (certResId == R.raw.russian_trusted_root_ca) {
                                        alias = "root_ca";
                                    } else if (certResId == R.raw.russian_trusted_sub_ca) {
                                        alias = "sub_ca";
                                    } else {
                                        alias = "resid_" + certResId;
                                    }
                                    try {
                                        keyStore.setCertificateEntry("russian_trusted_" + alias, certificate);
                                    } catch (KeyStoreException e4) {
                                        Log.e("CertManager", "", e4);
                                    }
                                }
                            }
                            // Copies every readable certificate from the AndroidCAStore key store.
                            // A failing alias is skipped on its own; a failure opening the store
                            // leaves the list empty, so only the bundled CAs are trusted.
                            List<X509Certificate> androidCAs = new ArrayList<>();
                            try {
                                KeyStore ks = KeyStore.getInstance("AndroidCAStore");
                                if (ks != null) {
                                    ks.load(null, null);
                                    for (Enumeration<String> aliases = ks.aliases(); aliases.hasMoreElements(); ) {
                                        try {
                                            String alias2 = aliases.nextElement();
                                            X509Certificate cert = (X509Certificate) ks.getCertificate(alias2);
                                            if (cert != null) {
                                                androidCAs.add(cert);
                                            }
                                        } catch (Throwable e5) {
                                            Log.e("CertLoader", "", e5);
                                        }
                                    }
                                }
                            } catch (Throwable e6) {
                                Log.e("CertLoader", "", e6);
                            }
                            for (X509Certificate cert2 : androidCAs) {
                                try {
                                    // Entries are keyed by issuer name. KeyStore replaces an
                                    // existing certificate entry under the same alias, so device
                                    // CAs sharing an issuer name leave only the last one in the
                                    // store.
                                    keyStore.setCertificateEntry(cert2.getIssuerDN().getName(), cert2);
                                } catch (KeyStoreException e7) {
                                    Log.e("CertManager", "", e7);
                                }
                            }
                            
                            TrustManagerFactory trustManagerFactory = null;
                            String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                            try {
                                trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm);
                                // Initializing with the combined store makes the trust managers
                                // accept chains that end at either a bundled CA or a device CA.
                                trustManagerFactory.init(keyStore);
                            } catch (Throwable e8) {
                                Log.e("CertManager", "", e8);
                                trustManagerFactory = null;
                            }
                            if (trustManagerFactory == null) {
                                Log.e("CertManager", "Error make certData – trustManagerFactory is null");
                            } else {
                                X509TrustManager x509TrustManager = null;
                                // The X509TrustManager is only checked for presence. The SSL
                                // context is built from all of the factory's trust managers.
                                for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                                    if (trustManager instanceof X509TrustManager) {
                                        x509TrustManager = (X509TrustManager) trustManager;
                                        break;
                                    }
                                }
                                if (x509TrustManager == null) {
                                    Log.e("CertManager", "Error make certData – x509TrustManager is null");
                                } else {
                                    SSLContext sslContext = null;
                                    try {
                                        sslContext = SSLContext.getInstance("SSL");
                                        // Null key managers mean no client certificate is offered.
                                        sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
                                    } catch (Throwable e9) {
                                        Log.e("CertManager", "", e9);
                                        sslContext = null;
                                    }
                                    if (sslContext == null) {
                                        Log.e("CertManager", "Error make certData – sslContext is null");
                                    } else {
                                        // CertData keeps both the SSL context and the trust
                                        // manager factory so other code can read them from
                                        // CertState.
                                        CertData cd = new CertData();
                                        cd.sslContext = sslContext;
                                        cd.trustManagerFactory = trustManagerFactory;
                                        certData = cd;
                                    }
                                }
                            }
                        }
                    }
                    CertState.certData = certData;
                    if (certData == null) {
                        AdLogger.warn(null, "DigitalGovCertsUtils: can't init digital gov certs – certData is null");
                    }
                    CertState.initialized = true;
                }
                
                // Runs on every non-zero run, even when the certificate block was skipped.
                DeviceInfoCollector.collect(context);
                
                AppUtils instance = AppUtils.instance;
                AtomicBoolean atomicBoolean = AdSdkInitializer.started;
                // On the main thread, provider collection is skipped with only an info log, so
                // this task must run on a background thread for that data to be gathered.
                if (ThreadUtils.isMainThread()) {
                    AdLogger.info(null, "FingerprintDataProvider: You must not call " + "collectData" + " method from main thread");
                } else {
                    instance.fingerprintProvider.collectData(context);
                    instance.networkProvider.collectInfo(context);
                    instance.dataProvider.collectData(context);
                    instance.locationProvider.collectData(context);
                }
                
                BgmChunkDiskLruCache.init(context);
                // Executing, clearing and setting ready all happen under the lock on pending, so
                // code that synchronizes on the same list sees either queued tasks or the ready
                // flag, never a half-drained list.
                synchronized (ThreadUtils.pending) {
                    Iterator<Runnable> it = ThreadUtils.pending.iterator();
                    while (it.hasNext()) {
                        ThreadUtils.executor.execute(it.next());
                    }
                    ThreadUtils.pending.clear();
                    ThreadUtils.ready.set(true);
                }
                
                // Stays "0" when the reflective lookup throws, for example when the Kotlin runtime
                // classes are absent.
                String kotlinVersion = "0";
                try {
                    Field field = KotlinVersion.class.getDeclaredField("CURRENT");
                    Object value = field.get(new Object());
                    if (value != null) {
                        kotlinVersion = value.toString();
                    }
                } catch (Throwable unused) {
                }
                // The payload is built as key=value pairs joined by "&". With the single entry and
                // a failed lookup it is "kotlin_version=0".
                HashMap<String, String> hashMap = new HashMap<>(1);
                hashMap.put("kotlin_version", kotlinVersion);
                SdkLaunchEvent eventPostBackTask = new SdkLaunchEvent("SDK Launch", "info");
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : hashMap.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(entry.getValue());
                }
                eventPostBackTask.payload = sb.toString();
                eventPostBackTask.send(context);
                
                ConnectionInfo connectionInfo = AppUtils.instance.networkProvider.connectionInfo;
                // Without connection info, "undefined" is recorded for both the operator and the
                // network type.
                if (connectionInfo == null) {
                    CertState.setDeviceInfo(context, "undefined", "undefined");
                    return;
                } else {
                    CertState.setDeviceInfo(context, (String) connectionInfo.operator, (String) connectionInfo.networkType);
                    return;
                }
        }
    }

    public SdkInitTask(Context context, int i) {
        this.mode = i;
        this.context = context;
    }
}
