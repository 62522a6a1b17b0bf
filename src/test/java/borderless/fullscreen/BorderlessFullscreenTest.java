/*
 * Launches the game once through Knot with standard error captured, then checks the logged
 * entrypoint messages, that the current GLFW window is undecorated and exactly fills the primary
 * monitor's video mode, and that the example mixins were merged into their targets.
 */
package borderless.fullscreen;

import static org.junit.Assert.*;
import static org.lwjgl.glfw.GLFW.*;

import java.io.*;
import net.fabricmc.loader.Knot;
import org.junit.*;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

public class BorderlessFullscreenTest {
	static final ByteArrayOutputStream err = new ByteArrayOutputStream();

	@BeforeClass
	public static void start() throws Exception {
		System.setErr(new PrintStream(err, true));
		Knot.main(new String[0]);
	}

	@Test
	public void entrypointsLogAtStart() {
		assertTrue(err.toString().contains("Mod geladen!"));
		assertTrue(err.toString().contains("initialisiert via Mixin!"));
	}

	@Test
	public void gameWindowCoversPrimaryMonitor() {
		long window = glfwGetCurrentContext();
		var mode = glfwGetVideoMode(glfwGetPrimaryMonitor());
		// Position starts at 1 and size at 0, so GLFW calls that leave the arrays untouched cannot
		// match the expected 0, 0, width, height.
		int[] x = {1}, y = {1}, width = {0}, height = {0};
		glfwGetWindowPos(window, x, y);
		glfwGetWindowSize(window, width, height);
		assertEquals(GLFW_FALSE, glfwGetWindowAttrib(window, GLFW_DECORATED));
		assertArrayEquals(new int[] {0, 0, mode.width(), mode.height()}, new int[] {x[0], y[0], width[0], height[0]});
	}

	@Test
	public void exampleMixinsAreMerged() throws Exception {
		assertTrue(merged("net.minecraft.class_310").contains("client.mixin.ExampleClientMixin\""));
		assertTrue(merged("net.minecraft.server.MinecraftServer").contains("fullscreen.mixin.ExampleMixin\""));
	}

	static String merged(String target) throws Exception {
		String merged = "";
		// Appends each declared method's MixinMerged annotation (null when it has none), so the
		// tests can search the text for the mixin class name followed by a closing quote.
		for (var method : Knot.LOADER.loadClass(target).getDeclaredMethods()) merged += method.getAnnotation(MixinMerged.class);
		return merged;
	}
}
