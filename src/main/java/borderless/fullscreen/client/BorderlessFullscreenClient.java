/*
 * Client entry point that only logs through the shared logger; the window is changed by the
 * constructor injection in WindowMixin, not here.
 */
package borderless.fullscreen.client;

import borderless.fullscreen.BorderlessFullscreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BorderlessFullscreenClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        BorderlessFullscreen.LOGGER.info("Borderless Fullscreen initialisiert via Mixin!");
    }
}
