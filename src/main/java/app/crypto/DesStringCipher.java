/*
 * Chooses a string cipher for each configuration kind and decrypts or encrypts Base64 text with
 * DES. create maps a CipherType to a subclass that supplies the key. decode reads bytes as UTF-8
 * and passes the text to decrypt, which Base64-decodes it and then DES-decrypts it. The key is set
 * at construction and is the only state that decrypt and encrypt share. The product-backed cipher
 * sends decode and encrypt through KeyedCodec instead, and types without their own case get a
 * cipher whose decrypt returns its input unchanged.
 */
package app.crypto;

import android.content.Context;
import android.util.Base64;

import com.cs.bd.product.Product;

import java.nio.charset.StandardCharsets;

import app.base.common.codec.KeyedCodec;
import ad.image.cache.AdSdkManager;
import app.sdk.ad.core.security.DeviceChecker;
import app.sdk.ad.core.security.KeyConfig;
import adsdk.common.text.builder.Strings;
import adsdk.banner.lib.util.AdBannerUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES String cipher.
 * <p>
 * Use this class together with {@link CipherType}, switch with different
 * {@link CipherType} to use different keys.
 */
public abstract class DesStringCipher implements ByteStringDecoder {

    public final String key;
    public final Context context;

    public DesStringCipher(String key, Context context) {
        this.key = key;
        this.context = context;
    }

    /**
     * Each call builds a new instance, so no cipher is shared between callers. URoi has an empty
     * block and falls through to default, as do BuyChannel and any type without a case. A null
     * cipherType throws NullPointerException from the enum switch.
     */
    public static DesStringCipher create(CipherType cipherType, Context context) {
        switch (cipherType) {
        case NewAdConfig: {
            return new ProductKeyCipher(context);
        }
        case AdConfig: {
            return new PrimaryKeyCipher(context);
        }
        case Avoid: {
            return new SecondaryKeyCipher(context);
        }
        case FreqTime: {
            return new TertiaryKeyCipher(context);
        }
        case UserInfo: {
            return new QuaternaryKeyCipher(context);
        }
        case Ab: {
            return new EmptyKeyCipher(context);
        }
        case URoi: {
        }
        //noinspection DefaultCharacterCaseWithDefault
        default: {
            // Pass-through cipher without a key.
            return new DesStringCipher(null, context) {

                @Override
                public String decrypt(String decryptStr) {
                    return decryptStr;
                }
            };
        }
        }
    }

    /**
     * Subclasses that override decrypt change decode as well; ProductKeyCipher overrides decode
     * itself and skips this path.
     */
    @Override
    public String decode(byte[] bytes) {
        String string = new String(bytes, StandardCharsets.UTF_8);
        return decrypt(string);
    }

    /**
     * des解密
     *
     * @param str Base64 string.
     */
    public String decrypt(String str) {
        // When AdBannerUtils.isEmpty reports either the input or the key as empty, the input is
        // returned as given, without decryption.
        if (!AdBannerUtils.isEmpty(str) && !AdBannerUtils.isEmpty(key)) {
            try {
                // DESKeySpec uses the first 8 bytes of the key, encoded in the platform default
                // charset. A key shorter than 8 bytes throws, and the catch below turns that into
                // null.
                DESKeySpec keySpec = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secretKey = keyFactory.generateSecret(keySpec);
                // Only the algorithm is named, so mode and padding fall to the provider default;
                // encrypt builds its cipher the same way, so the two match.
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] bytes = cipher.doFinal(Base64.decode(str, Base64.NO_WRAP));
                str = new String(bytes, "utf-8");
            } catch (Throwable t) {
                str = null;
            }
        }
        return str;
    }

    /**
     * 加密
     *
     * @param str content string.
     * @return Base64 string.
     */
    public String encrypt(String str) {
        // Unlike decrypt, only the key is checked here. With a usable key, a null str throws
        // NullPointerException inside the try, and the method returns null.
        if (!AdBannerUtils.isEmpty(key)) {
            try {
                DESKeySpec keySpec = new DESKeySpec(key.getBytes());
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                SecretKey secretKey = keyFactory.generateSecret(keySpec);
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                // NO_WRAP keeps the output on a single line, the form that decrypt reads back.
                str = Base64.encodeToString(cipher.doFinal(str.getBytes("utf-8")),Base64.NO_WRAP);
            } catch (Throwable t) {
                str = null;
            }
        }
        return str;
    }

    /**
     * Used for CipherType.Ab and always built with an empty key.
     */
    public static class EmptyKeyCipher extends DesStringCipher {

        public EmptyKeyCipher(Context context) {
            super("", context);
        }
    }

    public static class PrimaryKeyCipher extends DesStringCipher {

        public static final String defaultKey;

        static {
            String str = "";
            try {
                str = Strings.decode(str, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            defaultKey = str;
        }

        public PrimaryKeyCipher(Context context) {
            // When DeviceChecker.isTestDevice accepts the context, an empty key replaces
            // defaultKey. The check runs on every construction, because create makes a new
            // instance each time.
            super(DeviceChecker.isTestDevice(context) ? "" : defaultKey , context);
        }
    }

    /**
     * Built like PrimaryKeyCipher, with its own static key; create maps Avoid to it.
     */
    public static class SecondaryKeyCipher extends DesStringCipher {

        public static final String defaultKey;

        static {
            String str = "";
            try {
                str = Strings.decode(str, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            defaultKey = str;
        }

        public SecondaryKeyCipher(Context context) {
            super(DeviceChecker.isTestDevice(context) ? "" : defaultKey , context);
        }
    }

    /**
     * Built like PrimaryKeyCipher, with its own static key; create maps FreqTime to it.
     */
    public static class TertiaryKeyCipher extends DesStringCipher {

        public static final String defaultKey;

        static {
            String str = "";
            try {
                str = Strings.decode(str, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            defaultKey = str;
        }

        public TertiaryKeyCipher(Context context) {
            super(DeviceChecker.isTestDevice(context) ? "" : defaultKey, context);
        }
    }

    /**
     * Built like PrimaryKeyCipher, with its own static key; create maps UserInfo to it.
     */
    public static class QuaternaryKeyCipher extends DesStringCipher {

        public static final String defaultKey;

        static {
            String str = "";
            try {
                str = Strings.decode(str, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            defaultKey = str;
        }

        public QuaternaryKeyCipher(Context context) {
            super(DeviceChecker.isTestDevice(context) ? "" : defaultKey , context);
        }
    }

    /**
     * decrypt is not overridden, so decrypt(String) still runs the base DES path with the product
     * key, while decode goes through KeyedCodec.
     */
    public static class ProductKeyCipher extends DesStringCipher {

        public ProductKeyCipher(Context context) {
            super(productKey(), context);
        }

        /**
         * Reads the product from the AdSdkManager singleton on each construction and calls
         * checkValue with "DesKey" before picking a key.
         */
        private static String productKey() {
            Product product = AdSdkManager.getInstance().product;
            product.checkValue("DesKey");
            // The flag is read at construction, so changing it affects only ciphers created
            // afterwards.
            return KeyConfig.useAlternateKey ? product.alternateDesKey : product.desKey;
        }

        /**
         * The raw bytes go straight to KeyedCodec.decrypt, with no UTF-8 or Base64 step here.
         */
        @Override
        public String decode(byte[] bytes) {
            try {
                return KeyedCodec.decrypt(bytes, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On failure this returns an empty string, not null as the base decrypt does.
            return "";
        }

        @Override
        public String encrypt(String content) {
            try {
                return KeyedCodec.encrypt(content, key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On failure this returns the content unencrypted, whereas the base encrypt returns
            // null.
            return content;
        }
    }

    public enum CipherType {
        Ab,
        AdConfig,
        Avoid,
        FreqTime,
        UserInfo,
        URoi,
        BuyChannel,
        NewAdConfig,
        ;
    }
}
