/*
 * After each class_1041 is constructed, this reads a native GLFW window handle from it by
 * reflection. It then makes that window undecorated, moves it to 0,0 and sizes it to the primary
 * monitor's current video mode. The handle is taken as the first nonzero long field declared on
 * class_1041. If no such field is found, or GLFW reports no primary monitor or video mode, the
 * method returns and leaves the window unchanged. Any Exception from reflection or GLFW is caught
 * and printed, so it does not propagate out of the constructor.
 */
package borderless.fullscreen.client.mixin;

import java.lang.reflect.Field;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1041.class)
public class WindowMixin {

    /**
     * TAIL runs after the constructor body, so the fields holding the handle are already assigned.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void onWindowInit(CallbackInfo ci) {
        try {
            System.out.println("Borderless Fullscreen: Ermittle Fenster-Handle...");

            // The double cast is needed because the compiler types this as the mixin class, which
            // becomes class_1041 at runtime.
            class_1041 currentWindow = (class_1041) (Object) this;

            long windowHandle = 0;

            // Das erste von 0 verschiedene long-Feld wird als GLFW-Handle angenommen
            Field[] fields = class_1041.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.getType() == long.class) {
                    // This is needed because the long fields may be private; field order from
                    // getDeclaredFields is not guaranteed.
                    field.setAccessible(true);
                    long val = field.getLong(currentWindow);
                    if (val != 0) {
                        windowHandle = val;
                        break;
                    }
                }
            }

            if (windowHandle == 0) {
                System.err.println("Borderless Fullscreen: Fenster-Handle konnte nicht ausgelesen werden!");
                return;
            }

            long monitor = GLFW.glfwGetPrimaryMonitor();
            // A zero return means GLFW found no primary monitor, so there is no size to match.
            if (monitor == 0) return;

            GLFWVidMode vidMode = GLFW.glfwGetVideoMode(monitor);
            if (vidMode == null) return;

            int width = vidMode.width();
            int height = vidMode.height();

            // Decorations entfernen
            GLFW.glfwSetWindowAttrib(windowHandle, GLFW.GLFW_DECORATED, GLFW.GLFW_FALSE);

            // Position oben links setzen
            GLFW.glfwSetWindowPos(windowHandle, 0, 0);

            // With a 1920x1080 video mode, the window ends at 0,0 with size 1920x1080.
            GLFW.glfwSetWindowSize(windowHandle, width, height);

            System.out.println("Borderless Fullscreen: Modus erfolgreich erzwungen (" + width + "x" + height + ")");

        } catch (Exception e) {
            System.err.println("Borderless Fullscreen: Fehler beim Erzwingen des Modus!");
            e.printStackTrace();
        }
    }
}
