/*
 * Client-only mixin into class_310 that adds an empty handler at the start of method_1514, so it
 * leaves the target method's behavior unchanged.
 */
package borderless.fullscreen.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class ExampleClientMixin {
	/**
	 * HEAD runs this before the target method's own code; the callback is never cancelled.
	 */
	@Inject(at = @At("HEAD"), method = "method_1514")
	private void init(CallbackInfo info) {
		// Injected at the start of method_1514
	}
}
