/*
 * Checks DesStringCipher.create for each cipher type against the Context of a plain Application.
 * NewAdConfig gives a ProductKeyCipher keyed by the product set on AdSdkManager, so that product
 * must be in place before create is called. Ab, AdConfig and UserInfo get an empty key and leave
 * text as it is. BuyChannel passes its input through.
 */
package app.crypto;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import com.cs.bd.product.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

import ad.image.cache.AdSdkManager;

/** The string ciphers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DesStringCipherTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void productKeyCipherRoundTrip() {
        AdSdkManager.getInstance().product = new Product("test-product-key", "1", "access");
        DesStringCipher cipher = DesStringCipher.create(DesStringCipher.CipherType.NewAdConfig, ctx);
        assertTrue(cipher instanceof DesStringCipher.ProductKeyCipher);
        String secret = cipher.encrypt("hello 你好");
        assertNotEquals("hello 你好", secret);
        assertEquals("hello 你好", cipher.decrypt(secret));
        // decode takes the UTF-8 bytes of the encrypted string and must give the same plaintext as
        // decrypt.
        assertEquals("hello 你好", cipher.decode(secret.getBytes(StandardCharsets.UTF_8)));
        // Input that is not Base64 gives null rather than an exception.
        assertNull(cipher.decrypt("not base64 *"));

        AdSdkManager.getInstance().product = new Product("short", "1", "access"); // DES needs 8 bytes
        // With a five-byte key, encrypt returns null instead of throwing.
        assertNull(DesStringCipher.create(DesStringCipher.CipherType.NewAdConfig, ctx).encrypt("hello"));
    }

    @Test
    public void emptyKeyAndPassThroughCiphers() {
        for (DesStringCipher.CipherType type : new DesStringCipher.CipherType[]{
                DesStringCipher.CipherType.Ab, DesStringCipher.CipherType.AdConfig, DesStringCipher.CipherType.UserInfo}) {
            DesStringCipher cipher = DesStringCipher.create(type, ctx);
            assertEquals("", cipher.key);
            assertEquals("text", cipher.encrypt("text"));
            // With an empty key even valid Base64 comes back undecoded; decodeBase64 below shows
            // the decoded text.
            assertEquals("dGV4dA==", cipher.decrypt("dGV4dA=="));
        }
        DesStringCipher passThrough = DesStringCipher.create(DesStringCipher.CipherType.BuyChannel, ctx);
        assertEquals("text", passThrough.decrypt("text"));
        assertEquals("text", passThrough.decode("text".getBytes(StandardCharsets.UTF_8)));
        assertEquals("text", Base64Helper.decodeBase64("dGV4dA=="));
    }
}
