/*
 * Common entry point: it defines the mod id and the shared logger used by the other classes, and
 * its initializer only logs a load message.
 */
package borderless.fullscreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class BorderlessFullscreen implements ModInitializer {
	public static final String MOD_ID = "borderless-fullscreen";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Borderless Fullscreen Mod geladen!");
	}
}
