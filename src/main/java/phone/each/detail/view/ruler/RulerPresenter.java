package phone.each.detail.view.ruler;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;

/**
 * Shows the back camera's preview in a TextureView behind the ruler.
 */
public class RulerPresenter implements TextureView.SurfaceTextureListener {

    private final Activity activity;
    private final TextureView textureView;
    private Camera camera;

    public RulerPresenter(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
    }

    /**
     * Opens the camera now if the view's surface exists, else as soon as it does.
     */
    public void start() {
        textureView.setSurfaceTextureListener(this);
        if (textureView.isAvailable()) {
            openCamera(textureView.getSurfaceTexture());
        }
    }

    /**
     * Stops the preview, frees the camera and stops listening to the view.
     */
    public void release() {
        textureView.setSurfaceTextureListener(null);
        closeCamera();
    }

    private void openCamera(SurfaceTexture surface) {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        // No back camera: nothing to show.
        if (cameraId < 0) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            // Turns the picture to match the screen; rotation 0..3 stands for 0..270 degrees.
            int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // The camera is busy or refused.
            e.printStackTrace();
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        openCamera(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * The camera is closed with the surface and opened again if a new one comes.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        closeCamera();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
