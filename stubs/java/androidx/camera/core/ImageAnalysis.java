package androidx.camera.core;

import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX (androidx.camera), which no registry serves: the analysis use case. Frames
 * of the bound stand-in camera go to the analyser on the executor it was set with; with
 * STRATEGY_KEEP_ONLY_LATEST a frame is only delivered once the previous one has been closed.
 */
public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    /** Receives the frames. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;
    private boolean frameOpen;

    private ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public int getBackpressureStrategy() {
        return backpressureStrategy;
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    /**
     * Hands one frame to the analyser. Called by the stand-in camera. Returns false when the frame
     * was dropped (no analyser, or the previous frame is still open).
     */
    public boolean deliver(FrameSource frame) {
        final Executor targetExecutor;
        final Analyzer targetAnalyzer;
        synchronized (this) {
            if (analyzer == null || (frameOpen && backpressureStrategy == STRATEGY_KEEP_ONLY_LATEST)) {
                return false;
            }
            frameOpen = true;
            targetExecutor = executor;
            targetAnalyzer = analyzer;
        }
        targetExecutor.execute(() -> targetAnalyzer.analyze(frame.newImage(() -> {
            synchronized (ImageAnalysis.this) {
                frameOpen = false;
            }
        })));
        return true;
    }

    /** Makes the frames the stand-in camera hands out. */
    public interface FrameSource {
        ImageProxy newImage(Runnable onClose);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            this.backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }
}
