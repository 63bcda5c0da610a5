// Stand-in for Minecraft 1.21.4's VertexConsumerProvider (intermediary class_4597): the buffers a renderer draws into; text given to it is painted at once here.
package net.minecraft;

public interface class_4597 {
    // Stand-in for VertexConsumerProvider.Immediate (intermediary class_4597.class_4598): batches until draw(); Java2D paints at once, so nothing is left to flush.
    class class_4598 implements class_4597 {
        public void method_22993() { }
    }
}
