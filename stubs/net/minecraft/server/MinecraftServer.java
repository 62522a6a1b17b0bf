// Stand-in for Minecraft's server: loadWorld() is method_3735.
package net.minecraft.server;

public class MinecraftServer {
	public void method_3735() {
	}
}
