// Stand-in for Minecraft 1.21.4's MatrixStack (intermediary class_4587): a stack of JOML position matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Entries hold only a position matrix; the game's entries also keep a normal matrix that scaling
 * and rotation update.
 */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f()));
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().position.translate(x, y, z);
    }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    public void method_22905(float x, float y, float z) {
        stack.getLast().position.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        stack.getLast().position.rotate(rotation);
    }

    public void method_34425(Matrix4f matrix) {
        stack.getLast().position.mul(matrix);
    }

    public void method_22903() {
        stack.addLast(new class_4665(new Matrix4f(stack.getLast().position)));
    }

    public void method_22909() {
        if (stack.size() == 1) throw new NoSuchElementException("MatrixStack popped below its base entry");
        stack.removeLast();
    }

    public class_4665 method_23760() { return stack.getLast(); }

    // Stand-in for MatrixStack.Entry (intermediary class_4587.class_4665): one position matrix.
    public static final class class_4665 {
        private final Matrix4f position;

        class_4665(Matrix4f position) {
            this.position = position;
        }

        public Matrix4f method_23761() { return position; }
    }
}
