// Stand-in for Fabric Loader's launcher: applies the mod's mixins, runs its entrypoints, starts the game.
package net.fabricmc.loader;

import com.google.gson.*;
import java.io.*;
import java.net.URL;
import java.util.*;
import net.fabricmc.api.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	static IMixinTransformer transformer;

	public static final ClassLoader LOADER = new ClassLoader(Knot.class.getClassLoader()) {
		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			// Only classes under net.minecraft go through the mixin transformer here, while
			// Fabric's Knot also transforms mod classes it loads.
			if (!name.startsWith("net.minecraft.")) return super.loadClass(name, resolve);
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) return loaded;
			byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
			return defineClass(name, bytes, 0, bytes.length);
		}
	};

	/**
	 * The args are ignored and class_310's method_1514 is always launched, while Fabric's Knot
	 * hands its launch arguments on to the game.
	 */
	public static void main(String[] args) throws Exception {
		System.setProperty("mixin.service", Knot.class.getName());
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		JsonObject mod = new JsonParser().parse(new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
		for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		transformer = ((Knot) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
		JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		for (JsonElement main : entrypoints.getAsJsonArray("main")) ((ModInitializer) create(main.getAsString())).onInitialize();
		for (JsonElement client : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(client.getAsString())).onInitializeClient();
		Object game = create("net.minecraft.class_310");
		game.getClass().getMethod("method_1514").invoke(game);
	}

	static Object create(String name) throws Exception {
		return LOADER.loadClass(name).getConstructor().newInstance();
	}

	static byte[] bytes(String name) throws ClassNotFoundException {
		try (InputStream in = LOADER.getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in.readAllBytes();
		} catch (Exception e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
		ClassNode node = new ClassNode();
		new ClassReader(bytes(name)).accept(node, readerFlags);
		return node;
	}

	public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }
	public Class<?> findClass(String name) throws ClassNotFoundException { return LOADER.loadClass(name); }
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, LOADER); }
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }
	public URL[] getClassPath() { return new URL[0]; }
	public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }
	public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
	public String getName() { return "Knot"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return this; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

	record Key(String name) implements IPropertyKey {}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
}
