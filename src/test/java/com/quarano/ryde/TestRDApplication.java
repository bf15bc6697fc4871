/*
 * Starts the app under Robolectric the way a device would. Before the app's own onCreate, it
 * clears EventBus's static default bus, then builds and attaches every content provider the
 * package manager lists. When the class loads, it registers a JCA provider named AndroidKeyStore.
 * That provider answers KeyStore and AES KeyGenerator requests with the nested classes. Those
 * classes share one static map from alias to key, so a key generated under an alias is later found
 * by the keystore under that same alias.
 */
package com.quarano.ryde;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.greenrobot.eventbus.EventBus;

/**
 * The app under Robolectric, the host here, with two things a device has and Robolectric hasn't:
 * the manifest's content providers run before the application starts (Firebase's and Facebook's
 * initialise their SDKs, androidx.startup its initializers), and an "AndroidKeyStore" that keeps
 * the AES keys of androidx.security's MasterKeys (here in memory); and a fresh EventBus, as a new
 * process has. Then the app's own onCreate.
 */
public class TestRDApplication extends RDApplication {
    static {
        // Runs once per class load. The null check skips registration when a provider of that name
        // is already installed, since the Security provider list is JVM-wide.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new DeviceKeyStore());
    }

    @Override
    public void onCreate() {
        try {
            // a new process: EventBus's default bus is a static that Robolectric keeps from the test before, whose
            // main-thread poster may still wait for a message that Robolectric dropped when that test ended
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            // The field is private, so setAccessible is needed before the static can be written.
            // Setting it to null makes the next EventBus.getDefault() build a new bus.
            bus.setAccessible(true);
            bus.set(null, null);
            // GET_PROVIDERS asks the package manager to fill the providers array from the
            // manifest's declarations.
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            // The array is null when the package declares no providers, and the loop is then
            // skipped.
            if (providers != null) {
                // Each provider is built through its public no-argument constructor and handed to
                // attachInfo, which also runs the provider's onCreate. A class that can't be found
                // or built lands in the catch below.
                for (ProviderInfo info : providers) {
                    ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // The app doesn't go on half-initialised; the launch fails and so does the test.
            throw new IllegalStateException(e);
        }
        // Called last, so the app's own start-up sees the new bus and the providers' work already
        // done.
        super.onCreate();
    }

    /** The device keystore, as far as MasterKeys and Tink use it: AES keys generated under an alias. */
    public static final class DeviceKeyStore extends Provider {
        /**
         * Shared by every AesGenerator and Store instance the JCA creates, and static, so keys
         * stay for the life of the class, across tests. A concurrent map keeps puts and gets from
         * different threads consistent.
         */
        static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

        public DeviceKeyStore() {
            // The name must be "AndroidKeyStore" so that lookups such as
            // KeyStore.getInstance("AndroidKeyStore") resolve to this provider.
            super("AndroidKeyStore", 1.0, "the device keystore under Robolectric");
            // Services are registered as class names that the JCA instantiates by reflection. This
            // is why both classes are public and static with implicit no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", AesGenerator.class.getName());
        }
    }

    /**
     * Only the init that takes a KeyGenParameterSpec is accepted; the other two init overloads
     * throw.
     */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // A spec of any other type fails this cast with ClassCastException.
            spec = (KeyGenParameterSpec) params;
            // A null random keeps the SecureRandom created with the generator.
            if (random != null) this.random = random;
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The key size is in bits, so a 256-bit spec gives 32 bytes. Generating before init
            // leaves spec null and throws NullPointerException.
            byte[] bytes = new byte[spec.getKeySize() / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // The key is stored under the spec's alias before it is returned, so
            // Store.engineGetKey finds it by that alias. Generating again under the same alias
            // replaces the earlier key.
            DeviceKeyStore.KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return DeviceKeyStore.KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Replaces any key already held under the alias.
            DeviceKeyStore.KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            DeviceKeyStore.KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(DeviceKeyStore.KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return DeviceKeyStore.KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return DeviceKeyStore.KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, since certificate entries can't be set.
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Keys live only in KEYS, so store and load do nothing, and a load(null) before first use
         * succeeds.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
