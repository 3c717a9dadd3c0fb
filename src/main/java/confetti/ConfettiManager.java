/*
 * Spawns and recycles confetti pieces for a full-size ConfettiView that shares this manager's
 * particles list, so any piece added by emit is visible to the view. Each emitted piece is taken
 * from the pool if one is waiting, otherwise built from a random bitmap of the BitmapSource, then
 * wiped by reset and given fresh random motion by initialize. The range fields, interpolator,
 * delay and bounds are read at emit time, so they must be set before emitting. stop cancels the
 * animator and marks the view stopped.
 */
package confetti;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import events.tracx.cyclehartstichting.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import pieces.BitmapConfettiPiece;
import pieces.ConfettiPiece;
import confetti.BitmapSource;

public final class ConfettiManager {

    public int minSize;
    public int maxSize;

    public float minSpeedX;
    public float maxSpeedX;

    public float minSpeedY;
    public float maxSpeedY;

    public float minSpin;
    public float maxSpin;

    public Float minWobble;
    public Float maxWobble;

    public ValueAnimator animator;
    /**
     * Pieces waiting for reuse; emit polls this before allocating a new one.
     */
    public final LinkedList<ConfettiPiece> pool;
    /**
     * The 300 is only the starting capacity, not a limit on the number of live pieces.
     */
    public final ArrayList<ConfettiPiece> particles;
    public final ViewGroup container;
    public final ConfettiView view;
    public Interpolator interpolator;
    public final BitmapSource bitmapSource;

    public long delay;
    public long startTime;
    public long lastUpdateTime;

    public final Random random;

    public int spinCount;
    public Rect bounds;

    public float gravity;
    public float drag;

    public final ConfettiSettings settings;

    public ConfettiManager(final Context context, BitmapSource bitmapSource, final ConfettiSettings confettiSettings, final ViewGroup container) {
        view = new ConfettiView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setElevation(context.getResources().getDimensionPixelOffset(R.dimen.confetti_default_elevation));
        random = new Random();
        pool = new LinkedList<>();
        particles = new ArrayList<>(300);
        this.bitmapSource = bitmapSource;
        this.settings = confettiSettings;
        this.container = container;
        view.particles = particles;
        // The listener receives this manager, so attach and detach events of the view can act on
        // its state.
        view.addOnAttachStateChangeListener(new ConfettiAttachListener(this));

        // Copied into every piece's delay by initialize until changed.
        this.delay = -1;
        // Taken once from the container's current size; before the container is laid out this is
        // an empty rect. Every piece later gets this same rect through setBounds.
        this.bounds = new Rect(0, 0, container.getWidth(), container.getHeight());
    }

    public final void emit(int count, long startTime) {
        for (int i = 0; i < count; ++i) {
            ConfettiPiece item = pool.poll();
            if (item == null) {
                // When the pool is empty this list must be non-empty, since nextInt(0) throws
                // IllegalArgumentException.
                List bitmaps = (List) bitmapSource.bitmapList;
                item = new BitmapConfettiPiece((Bitmap) bitmaps.get(random.nextInt(bitmaps.size())));
            }
            // Reset comes before initialize so a reused piece keeps nothing from its previous
            // flight.
            reset(item);
            initialize(item, settings, startTime);
            particles.add(item);
        }
    }

    public final void stop() {
        if (animator != null) {
            animator.cancel();
        }

        if (!view.stopped) {
            view.stopped = true;
            // Only the first stop requests a layout on the parent; later calls find stopped
            // already set.
            view.getParent().requestLayout();
        }
    }

    /**
     * Returns a value in [center - range, center + range): for center 5, range 2 and a draw of
     * 0.75, the factor is 0.5 and the result is 6.
     */
    public final float randomRange(float center, float range, Random random) {
        return center + (2f * random.nextFloat() - 1f) * range;
    }

    private void reset(ConfettiPiece item) {
        item.positionX = 0;
        item.positionY = 0;
        item.speedY = 0;
        item.speedX = 0;
        item.accelerationY = 0;
        item.accelerationX = 0;
        item.wobbleY = null;
        item.wobbleX = null;
        item.rotationSpeed = null;
        item.rotation = null;
        item.size = 0;
        item.wobbleSpeed = 0;
        item.spin = 0;
        item.wobbleAmplitude = null;
        item.scale = null;
        item.delay = 0;
        item.tilt = 0;
        item.tiltSpeed = 0;
        item.interpolator = null;
        item.fadeStart = 0;
        item.fadeEnd = 0;
        item.fadeRange = 0;
        item.alpha = 255;
        item.isFlipped = false;
        item.isRemoved = false;
    }

    private void initialize(ConfettiPiece item, ConfettiSettings settings, long time) {
        item.startTime = time;
        item.positionX = settings.width * random.nextFloat();
        // The random draw does not change the start height but keeps the sequence of values.
        item.positionY = 0f * random.nextFloat() - 100f;
        // The speed lies within minSpeedX plus or minus maxSpeedX, because the first argument is
        // the center and the second the spread.
        item.speedX = randomRange(minSpeedX, maxSpeedX, random);
        item.speedY = randomRange(minSpeedY, maxSpeedY, random);
        // A zero range always yields zero, but the call still consumes a random draw.
        item.accelerationX = randomRange(0f, 0f, random);
        item.accelerationY = randomRange(0f, 0f, random);
        item.wobbleX = null;
        item.wobbleY = null;
        item.size = randomRange(minSize, maxSize, random);
        item.wobbleSpeed = randomRange(0f, 0f, random);
        item.spin = randomRange(minSpin, maxSpin, random);
        // A null minWobble leaves the amplitude null, so the piece does not wobble from this
        // setting.
        item.wobbleAmplitude = minWobble != null ? randomRange(minWobble, maxWobble, random) : null;
        item.delay = delay;
        item.interpolator = interpolator;

        item.setBounds(bounds);
    }

}
