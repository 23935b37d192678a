package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera), which no registry serves: the preview use case. It
 * keeps the surface provider it is given; the stand-in camera draws no preview.
 */
public final class Preview extends UseCase {

    /** What a preview draws on (a PreviewView). */
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
