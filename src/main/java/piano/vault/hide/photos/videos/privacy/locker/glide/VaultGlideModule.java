package piano.vault.hide.photos.videos.privacy.locker.glide;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * MyAppGlideModule as javac sees it: Glide's annotation processor reads only Java sources, and the
 * module takes effect only through the GeneratedAppGlideModuleImpl it writes for this class.
 */
@GlideModule
public final class VaultGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        new MyAppGlideModule().registerComponents(context, glide, registry);
    }
}
