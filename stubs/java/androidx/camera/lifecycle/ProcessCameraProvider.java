/*
 * Frames are produced on the main thread: bindToLifecycle starts a looping task that reads and
 * decodes the picture file again on each tick and hands the result to the bound analyses, and
 * unbindAll stops it.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX (androidx.camera), which no registry serves. The camera it provides films
 * one still picture: the image file named by the system property {@value #IMAGE_PROPERTY}. While
 * use cases are bound to a started lifecycle, every {@value #FRAME_INTERVAL_MS} ms that picture is
 * handed to each bound ImageAnalysis as a YUV_420_888 frame (plane 0 the luminance, planes 1 and 2
 * neutral chroma). Without the property, or when the file cannot be decoded, no frames come.
 */
public final class ProcessCameraProvider {

    public static final String IMAGE_PROPERTY = "camerax.stub.image";
    static final long FRAME_INTERVAL_MS = 100;

    private static ProcessCameraProvider instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageAnalysis> analyses = new ArrayList<>();
    private LifecycleOwner boundOwner;
    private boolean running;

    private final Runnable frameLoop = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            ImageAnalysis.FrameSource frame = readFrame();
            if (frame != null && boundOwner != null
                    && boundOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                for (ImageAnalysis analysis : new ArrayList<>(analyses)) {
                    analysis.deliver(frame);
                }
            }
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    private ProcessCameraProvider() {
    }

    /**
     * Unlike CameraX, whose future can complete only after the camera has been set up, this one is
     * already done and ignores the context.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        synchronized (ProcessCameraProvider.class) {
            if (instance == null) {
                instance = new ProcessCameraProvider();
            }
            return new DoneFuture(instance);
        }
    }

    /**
     * Unlike CameraX, which opens the lens the selector names and returns the bound Camera, this
     * stub ignores the selector and returns nothing; a Preview passed here is accepted but never
     * drawn on.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        boundOwner = owner;
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis && !analyses.contains(useCase)) {
                analyses.add((ImageAnalysis) useCase);
            }
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && source == boundOwner) {
                unbindAll();
            }
        });
        if (!running) {
            running = true;
            handler.post(frameLoop);
        }
    }

    public void unbindAll() {
        analyses.clear();
        boundOwner = null;
        running = false;
        handler.removeCallbacks(frameLoop);
    }

    private static ImageAnalysis.FrameSource readFrame() {
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        final byte[] luminance = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xFF;
            int g = (pixels[i] >> 8) & 0xFF;
            int b = pixels[i] & 0xFF;
            luminance[i] = (byte) ((299 * r + 587 * g + 114 * b) / 1000);
        }
        final int chromaWidth = (width + 1) / 2;
        final byte[] chroma = new byte[chromaWidth * ((height + 1) / 2)];
        Arrays.fill(chroma, (byte) 128);
        return onClose -> new Frame(width, height, new Plane[]{
                new Plane(luminance, width), new Plane(chroma, chromaWidth), new Plane(chroma, chromaWidth)}, onClose);
    }

    private static final class Plane implements ImageProxy.PlaneProxy {
        private final byte[] data;
        private final int rowStride;

        Plane(byte[] data, int rowStride) {
            this.data = data;
            this.rowStride = rowStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return ByteBuffer.wrap(data.clone());
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return 1;
        }
    }

    private static final class Frame implements ImageProxy {
        private final int width;
        private final int height;
        private final Plane[] planes;
        private Runnable onClose;

        Frame(int width, int height, Plane[] planes, Runnable onClose) {
            this.width = width;
            this.height = height;
            this.planes = planes;
            this.onClose = onClose;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
            if (onClose != null) {
                onClose.run();
                onClose = null;
            }
        }
    }

    /** A future that is already complete with the provider. */
    private static final class DoneFuture implements ListenableFuture<ProcessCameraProvider> {
        private final ProcessCameraProvider value;

        DoneFuture(ProcessCameraProvider value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public ProcessCameraProvider get() {
            return value;
        }

        @Override
        public ProcessCameraProvider get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
