// Stand-in for the native library libPiano (System.loadLibrary("Piano")), which is not in the project.
// stubs/native/piano.c builds the stand-in libPiano: it exports Crypto's external functions and
// hands each call on to this class. getString(context, 0 | 2) gives a Tink keyset (streaming AEAD /
// AEAD) in Tink's JSON keyset format, getString(context, 1) the key bytes that Crypto passes as
// associated data; each is created once per install and kept in the app's private storage. It
// decodes nothing and holds no fixed key. encodeToken/decodeToken turn a file id into a URL token
// and back (URL-safe Base64 of the id's UTF-8 bytes).
package libpiano;

import android.content.Context;
import android.util.Base64;
import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.TinkJsonProtoKeysetFormat;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;

public final class PianoNative {
    private static final int TOKEN_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private PianoNative() {
    }

    public static synchronized String getString(Context context, int id) throws Exception {
        File dir = new File(context.getNoBackupFilesDir(), "piano");
        File file = new File(dir, "key" + id);
        if (file.exists()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        String value;
        switch (id) {
            case 0:
                value = newKeyset("AES256_GCM_HKDF_4KB");
                break;
            case 1:
                byte[] key = new byte[32];
                new SecureRandom().nextBytes(key);
                value = Base64.encodeToString(key, Base64.NO_WRAP);
                break;
            case 2:
                value = newKeyset("AES256_GCM");
                break;
            default:
                throw new IllegalArgumentException("Unknown id " + id);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("Cannot create " + dir);
        }
        File temp = new File(dir, "key" + id + ".tmp");
        Files.write(temp.toPath(), value.getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE);
        return value;
    }

    private static String newKeyset(String template) throws Exception {
        KeysetHandle handle = KeysetHandle.generateNew(KeyTemplates.get(template));
        return TinkJsonProtoKeysetFormat.serializeKeyset(handle, InsecureSecretKeyAccess.get());
    }

    public static String encodeToken(Context context, String string) {
        return Base64.encodeToString(string.getBytes(StandardCharsets.UTF_8), TOKEN_FLAGS);
    }

    public static String decodeToken(Context context, String string) {
        try {
            return new String(Base64.decode(string, TOKEN_FLAGS), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
