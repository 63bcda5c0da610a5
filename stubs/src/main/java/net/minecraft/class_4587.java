// Stand-in for Minecraft 1.21.4's MatrixStack (intermediary class_4587): a stack of JOML position/normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.addLast(new class_4665(new Matrix4f(), new Matrix3f()));
    }

    public void method_46416(float x, float y, float z) {
        stack.getLast().position.translate(x, y, z);
    }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    public void method_22905(float x, float y, float z) {
        class_4665 entry = stack.getLast();
        entry.position.scale(x, y, z);
        if (Math.abs(x) == Math.abs(y) && Math.abs(y) == Math.abs(z)) {
            if (x < 0 || y < 0 || z < 0) entry.normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
        } else {
            entry.normal.scale(1 / x, 1 / y, 1 / z);
        }
    }

    public void method_22907(Quaternionf rotation) {
        class_4665 entry = stack.getLast();
        entry.position.rotate(rotation);
        entry.normal.rotate(rotation);
    }

    public void method_34425(Matrix4f matrix) {
        class_4665 entry = stack.getLast();
        entry.position.mul(matrix);
        entry.normal.set(entry.position).invert().transpose();
    }

    public void method_22903() {
        class_4665 top = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }

    public void method_22909() {
        if (stack.size() == 1) throw new NoSuchElementException("MatrixStack popped below its base entry");
        stack.removeLast();
    }

    public class_4665 method_23760() { return stack.getLast(); }

    // Stand-in for MatrixStack.Entry (intermediary class_4587.class_4665): one position matrix and its normal matrix.
    public static final class class_4665 {
        private final Matrix4f position;
        private final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) {
            this.position = position;
            this.normal = normal;
        }

        public Matrix4f method_23761() { return position; }
        public Matrix3f method_23762() { return normal; }
    }
}
