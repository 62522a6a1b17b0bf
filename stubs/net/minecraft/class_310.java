// Stand-in for Minecraft's client: run() (method_1514) opens the game window.
package net.minecraft;

public class class_310 {
	public void method_1514() {
		new class_1041();
	}
}
