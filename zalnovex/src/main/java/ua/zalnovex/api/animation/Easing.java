package ua.zalnovex.api.animation;

import java.util.function.DoubleUnaryOperator;

import lombok.RequiredArgsConstructor;

/**
 * Maps progress 0..1 to eased progress; each curve starts at 0 and ends at 1 (EASE_OUT_BACK
 * overshoots 1 on the way).
 */
@RequiredArgsConstructor
public enum Easing {
    LINEAR(t -> t),
    EASE_IN_CUBIC(t -> t * t * t),
    EASE_OUT_CUBIC(t -> 1 - Math.pow(1 - t, 3)),
    EASE_IN_OUT_CUBIC(t -> t < 0.5 ? 4 * t * t * t : 1 - Math.pow(-2 * t + 2, 3) / 2),
    EASE_IN_OUT_SINE(t -> -(Math.cos(Math.PI * t) - 1) / 2),
    EASE_OUT_BACK(t -> 1 + 2.70158 * Math.pow(t - 1, 3) + 1.70158 * Math.pow(t - 1, 2));

    private final DoubleUnaryOperator curve;

    public double apply(double t) {
        return curve.applyAsDouble(t);
    }
}
