package androidx.camera.core;

/**
 * Stand-in for CameraX (androidx.camera), which no registry serves: the base of the use cases that
 * ProcessCameraProvider binds.
 */
public abstract class UseCase {
}
