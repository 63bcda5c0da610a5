// Stand-in for Minecraft 1.21.4's Window (intermediary class_1041): a real hidden GLFW window with a current OpenGL context, plus the frame image the host draws into.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;

public class class_1041 {
    private static final int GUI_SCALE = 2;
    private static Thread glThread;
    private final long handle;
    private final int width, height, framebufferWidth, framebufferHeight;
    private final BufferedImage frame;
    Rectangle scissor;

    public class_1041(int width, int height) {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start (no X display? run under xvfb-run -a)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(width, height, "Minecraft 1.21.4", 0L, 0L);
        if (handle == 0L) throw new IllegalStateException("GLFW could not create the window");
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
        glThread = Thread.currentThread();
        int[] w = new int[1], h = new int[1];
        GLFW.glfwGetWindowSize(handle, w, h);
        this.width = w[0];
        this.height = h[0];
        GLFW.glfwGetFramebufferSize(handle, w, h);
        framebufferWidth = w[0];
        framebufferHeight = h[0];
        frame = new BufferedImage(method_4486(), method_4502(), BufferedImage.TYPE_INT_ARGB);
        clearFrame();
    }

    public int method_4480() { return width; }
    public int method_4507() { return height; }
    public long method_4490() { return handle; }
    public int method_4489() { return framebufferWidth; }
    public int method_4506() { return framebufferHeight; }
    public double method_4495() { return GUI_SCALE; }
    public int method_4486() { return (int) Math.ceil(framebufferWidth / (double) GUI_SCALE); }
    public int method_4502() { return (int) Math.ceil(framebufferHeight / (double) GUI_SCALE); }

    // host: true on the thread whose GL context is current, so GL calls are safe there
    public static boolean glReady() { return glThread == Thread.currentThread(); }

    // host: the frame (scaled size) that DrawContext, TextRenderer and BufferRenderer paint on
    public BufferedImage getFrame() { return frame; }

    // host: clears the frame to opaque black
    public void clearFrame() {
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, frame.getWidth(), frame.getHeight());
        g.dispose();
    }

    // host: writes the frame as a PNG file
    public void saveFrame(Path file) throws IOException {
        if (!ImageIO.write(frame, "png", file.toFile())) throw new IOException("no PNG writer");
    }

    Graphics2D graphics() {
        Graphics2D g = frame.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        if (scissor != null) g.setClip(scissor);
        return g;
    }
}
