package androidx.camera.core;

import java.nio.ByteBuffer;

/**
 * Stand-in for CameraX (androidx.camera), which no registry serves: one camera frame handed to an
 * analyser. It must be closed before the next frame is delivered.
 */
public interface ImageProxy extends AutoCloseable {

    /** One plane of the frame's pixel data. */
    interface PlaneProxy {
        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    @Override
    void close();
}
