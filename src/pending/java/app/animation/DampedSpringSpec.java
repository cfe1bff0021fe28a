/*
 * Models a damped spring that moves toward the end value. The damping ratio and natural frequency
 * live in a mutable params object. getValueAt and getVelocityAt retarget that object to endValue
 * on every call and then read the packed state at the play time, so all calls share that state.
 * getDurationNanos solves the spring's closed-form motion for the time at which it settles within
 * one valueScale of the target. The damping ratio selects the overdamped, underdamped or
 * critically damped formula.
 */
package app.animation;

public final class DampedSpringSpec implements AnimationSpec {
    public final ArrayUtils params;
    public final float valueScale;

    /**
     * threshold becomes valueScale, the displacement that counts as settled in getDurationNanos.
     */
    public DampedSpringSpec(float damp, float springStiffness, float threshold) {
        this.valueScale = threshold;
        ArrayUtils spring = new ArrayUtils();
        spring.target = 1.0f;
        spring.stiffness = Math.sqrt(50.0d);
        spring.dampingRatio = 1.0f;
        if (damp < 0.0f) {
            Preconditions.check("Damping ratio must be non-negative");
        }
        spring.dampingRatio = damp;
        float f = (float) (spring.stiffness * spring.stiffness);
        if (f <= 0.0f) {
            Preconditions.check("Spring stiffness constant must be positive.");
        }
        // The stiffness field holds the natural frequency, the square root of the stiffness
        // constant: a stiffness of 400 is kept as 20, and getDurationNanos squares it back to 400.
        spring.stiffness = Math.sqrt(springStiffness);
        this.params = spring;
    }

    @Override
    public final float getEndValue(float startValue, float endValue, float startVelocity) {
        // Returns the target itself instead of sampling the curve at the computed duration.
        return endValue;
    }

    @Override
    public final float getValueAt(float startValue, float endValue, float startVelocity, long playTimeNanos) {
        // Integer division truncates to whole milliseconds, so 1,999,999 ns reads as 1 ms.
        long playTimeMillis = playTimeNanos / 1000000;
        // The target lives in the shared params object rather than being passed to getStateAtTime,
        // so it is reset on every call.
        this.params.target = endValue;
        long stateAtTime = this.params.getStateAtTime(startValue, startVelocity, playTimeMillis);
        // getStateAtTime packs two float bit patterns into one long: the low 32 bits hold the
        // value, and getVelocityAt reads the velocity from the high 32 bits.
        Float result = Float.intBitsToFloat((int) (stateAtTime & 4294967295L));
        return result.floatValue();
    }

    @Override
    public final float getVelocityAt(float startValue, float endValue, float startVelocity, long playTimeNanos) {
        long playTimeMillis = playTimeNanos / 1000000;
        this.params.target = endValue;
        long stateAtTime = this.params.getStateAtTime(startValue, startVelocity, playTimeMillis);
        Float result = Float.intBitsToFloat((int) (stateAtTime >> 32));
        return result.floatValue();
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        ArrayUtils spring = this.params;
        double naturalFrequency = spring.stiffness;
        float stiffness = (float) (naturalFrequency * naturalFrequency);
        float dampingRatio = spring.dampingRatio;
        float scale = this.valueScale;
        // Dividing by valueScale makes the settle threshold of 1 below equal valueScale in real
        // units: with valueScale 0.01, settling means coming within 0.01 of the target.
        float scaledDisplacement = (initialValue - targetValue) / scale;
        float scaledVelocity = initialVelocity / scale;
        long durationMillis;
        if (dampingRatio == 0.0f) {
            // With no damping the spring never settles, so the duration is capped: 9223372036854
            // ms times 1,000,000 is 9223372036854000000 ns, just below Long.MAX_VALUE.
            durationMillis = 9223372036854L;
        } else {
            double stiffnessValue = stiffness;
            double damping = dampingRatio;
            double velocity = scaledVelocity;
            double displacement = scaledDisplacement;
            // delta is the settle threshold in scaled units; its sign is flipped below to choose
            // which side of the target the solver aims for.
            double delta = 1.0f;
            // The motion follows x'' + c·x' + k·x = 0 with c = 2·ζ·√k. partialRoot is the
            // discriminant c² − 4k of its characteristic equation.
            double dampingCoefficient = damping * 2.0d * Math.sqrt(stiffnessValue);
            double partialRoot = dampingCoefficient * dampingCoefficient - stiffnessValue * 4.0d;
            double partialRootReal;
            if (partialRoot < 0.0d) {
                partialRootReal = 0.0d;
            } else {
                partialRootReal = Math.sqrt(partialRoot);
            }
            // A negative discriminant gives complex roots, with the real part in firstRoot and the
            // imaginary part in firstRootImaginary. Example: k = 100 and ζ = 0.5 give c = 10,
            // discriminant −300, and roots −5 ± 8.66i.
            double partialRootImaginary = partialRoot < 0.0d ? Math.sqrt(Math.abs(partialRoot)) : 0.0d;
            double negatedCoefficient = -dampingCoefficient;
            double firstRoot = (negatedCoefficient + partialRootReal) * 0.5d;
            double firstRootImaginary = partialRootImaginary * 0.5d;
            double secondRoot = (negatedCoefficient - partialRootReal) * 0.5d;
            // A spring already at rest on its target needs no time.
            if (displacement == 0.0d && velocity == 0.0d) {
                durationMillis = 0L;
            } else {
                // Mirroring a negative displacement together with its velocity lets the formulas
                // below assume the spring starts above the target.
                if (displacement < 0.0d) {
                    velocity = -velocity;
                }
                double absDisplacement = Math.abs(displacement);
                double change = Double.MAX_VALUE;
                double time;
                if (damping > 1.0d) {
                    // Overdamped: two real roots
                    double rootGap = firstRoot - secondRoot;
                    // These coefficients of x(t) = c1·e^(r1·t) + c2·e^(r2·t) make x(0) equal the
                    // displacement and x'(0) equal the velocity.
                    double secondCoefficient = (firstRoot * absDisplacement - velocity) / rootGap;
                    double firstCoefficient = absDisplacement - secondCoefficient;
                    time = Math.log(Math.abs(delta / firstCoefficient)) / firstRoot;
                    double secondTime = Math.log(Math.abs(delta / secondCoefficient)) / secondRoot;
                    // Use the later of both estimates when both are finite
                    if ((Double.doubleToRawLongBits(time) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(secondTime) & Long.MAX_VALUE) < 9218868437227405312L) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    double firstSlope = firstCoefficient * firstRoot;
                    // This is the time at which x'(t) = 0, where the curve turns; NaN or a
                    // non-positive value means there is no turn after the start.
                    double extremumTime = Math.log(firstSlope / (-secondCoefficient * secondRoot)) / (secondRoot - firstRoot);
                    if (!Double.isNaN(extremumTime) && !(extremumTime <= 0.0d)) {
                        if (extremumTime > 0.0d) {
                            double firstTerm = Math.exp(firstRoot * extremumTime) * firstCoefficient;
                            // If the turning point stays above −delta, the curve settles from
                            // above, so delta is negated and the solver targets x = +1. Otherwise
                            // the curve overshoots past −1, and Newton's method starts from the
                            // inflection point, where x''(t) = 0.
                            if (-(Math.exp(extremumTime * secondRoot) * secondCoefficient + firstTerm) < delta) {
                                if (secondCoefficient > 0.0d && firstCoefficient < 0.0d) {
                                    time = 0.0d;
                                }
                                delta = -delta;
                            } else {
                                time = Math.log(-(secondCoefficient * secondRoot * secondRoot) / (firstSlope * firstRoot)) / rootGap;
                            }
                        } else {
                            time = Math.log(-(secondCoefficient * secondRoot * secondRoot) / (firstSlope * firstRoot)) / rootGap;
                        }
                    } else {
                        delta = -delta;
                    }
                    double firstSlopeTerm = Math.exp(firstRoot * time) * firstSlope;
                    double secondSlope = secondCoefficient * secondRoot;
                    // Newton's method is skipped when the slope at the guess is below 1e-4,
                    // because dividing by that slope would throw the step far off.
                    if (!(Math.abs(Math.exp(secondRoot * time) * secondSlope + firstSlopeTerm) < 1.0E-4d)) {
                        // Refine with Newton's method
                        int iteration = 0;
                        // Solves x(t) + delta = 0, stopping when a step moves less than 0.001 s or
                        // after 100 steps.
                        while (change > 0.001d && iteration < 100) {
                            iteration++;
                            double firstExponent = firstRoot * time;
                            double firstValue = Math.exp(firstExponent) * firstCoefficient;
                            double secondExponent = secondRoot * time;
                            double position = Math.exp(secondExponent) * secondCoefficient + firstValue + delta;
                            double firstDerivative = Math.exp(firstExponent) * firstSlope;
                            double nextTime = time - position / (Math.exp(secondExponent) * secondSlope + firstDerivative);
                            change = Math.abs(time - nextTime);
                            time = nextTime;
                        }
                    }
                } else if (damping < 1.0d) {
                    // Underdamped
                    double sineCoefficient = (velocity - firstRoot * absDisplacement) / firstRootImaginary;
                    // Underdamped motion stays inside the envelope A·e^(r·t) with A = √(B² + x0²),
                    // so the time is taken as the moment the envelope reaches the threshold, with
                    // no refinement. Example: k = 100, ζ = 0.5, x0 = 10 and v = 0 give B ≈ 5.77, A
                    // ≈ 11.55, and t = ln(1/11.55)/−5 ≈ 0.489 s.
                    time = Math.log(delta / Math.sqrt(sineCoefficient * sineCoefficient + absDisplacement * absDisplacement)) / firstRoot;
                } else {
                    // Critically damped
                    double rootDisplacement = firstRoot * absDisplacement;
                    // Critical damping gives x(t) = (x0 + c2·t)·e^(r·t), with c2 chosen so that
                    // x'(0) equals the velocity.
                    double secondCoefficient = velocity - rootDisplacement;
                    time = Math.log(Math.abs(delta / absDisplacement)) / firstRoot;
                    double log;
                    double initialLog = log = Math.log(Math.abs(delta / secondCoefficient));
                    // Six fixed-point steps of r·t = ln|delta/c2| − ln|t| estimate when the
                    // c2·t·e^(r·t) term alone reaches the threshold.
                    for (int i = 0; i < 6; i++) {
                        log = initialLog - Math.log(Math.abs(log / firstRoot));
                    }
                    double secondTime = log / firstRoot;
                    // Use the later of both estimates when both are finite
                    if ((Double.doubleToRawLongBits(time) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(secondTime) & Long.MAX_VALUE) < 9218868437227405312L) {
                            time = Math.max(time, secondTime);
                        }
                    } else {
                        time = secondTime;
                    }
                    // This is the turning point where x'(t) = 0, and extremumValue is x at that
                    // time.
                    double extremumTime = -(rootDisplacement + secondCoefficient) / (firstRoot * secondCoefficient);
                    double exponent = firstRoot * extremumTime;
                    double firstTerm = Math.exp(exponent) * absDisplacement;
                    double extremumValue = Math.exp(exponent) * (secondCoefficient * extremumTime) + firstTerm;
                    if (!Double.isNaN(extremumTime) && !(extremumTime <= 0.0d)) {
                        if (extremumTime > 0.0d && -extremumValue < delta) {
                            delta = -delta;
                            time = secondCoefficient < 0.0d && absDisplacement > 0.0d ? 0.0d : time;
                        } else {
                            // When the curve overshoots past −delta, Newton's method starts from
                            // the inflection point t = −2/r − x0/c2, where x''(t) = 0.
                            time = -(2.0d / firstRoot) - absDisplacement / secondCoefficient;
                        }
                    } else {
                        delta = -delta;
                    }
                    // Refine with Newton's method
                    int iteration = 0;
                    while (change > 0.001d && iteration < 100) {
                        iteration++;
                        double exponentAtTime = firstRoot * time;
                        // Each step divides x(t) + delta by x'(t) = e^(r·t)·((1 + r·t)·c2 + r·x0).
                        double nextTime = time
                                - (Math.exp(exponentAtTime) * (secondCoefficient * time + absDisplacement) + delta)
                                / (Math.exp(exponentAtTime) * ((1 + exponentAtTime) * secondCoefficient + rootDisplacement));
                        change = Math.abs(time - nextTime);
                        time = nextTime;
                    }
                }
                // Seconds are truncated to whole milliseconds before conversion to nanoseconds, so
                // the underdamped example yields 489 ms, or 489,000,000 ns.
                durationMillis = (long) (time * 1000.0d);
            }
        }
        return durationMillis * 1000000L;
    }
}
