// Stand-in for Minecraft's game window: opens a real GLFW window, keeps its handle.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_1041 {
	long field_5187;

	public class_1041() {
		GLFW.glfwInit();
		field_5187 = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0, 0);
		GLFW.glfwMakeContextCurrent(field_5187);
	}
}
