/*
 * Uses the legacy Camera API to find the first front-facing or back-facing camera id and to
 * estimate that camera's resolution. The estimate multiplies the largest supported picture height
 * by the largest supported width and shows the result in units of 10,000 pixels. Height and width
 * maxima are taken separately, so they may come from different sizes.
 */
package phone.each.detail.device;

import android.hardware.Camera;

import java.util.List;

public class CameraUtils {

    public static int getFrontCameraId() {
        int number = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < number; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        // -1 is the "not found" value; getCameraPixels treats id -1 as no camera and returns 无.
        return -1;
    }

    public static int getBackCameraId() {
        int number = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < number; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Example: a largest size of 4000x3000 gives 12,000,000 pixels, and 12,000,000 / 10000 = 1200,
     * returned as "1200 万". Integer division drops any remainder.
     */
    public static String getCameraPixels(int cameraId) {
        if (cameraId == -1) {
            return "无";
        } else {
            // The camera is opened to read its parameters, so this fails if another client holds
            // that camera.
            Camera camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.set("camera-id", 1);
            List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
            if (sizeList != null) {
                int[] arrx = new int[sizeList.size()];
                int[] arry = new int[sizeList.size()];
                for (int i = 0; i < sizeList.size(); ++i) {
                    Camera.Size size = sizeList.get(i);
                    int x = size.height;
                    int y = size.width;
                    arrx[i] = x;
                    arry[i] = y;
                }

                int maxx = findMax(arrx);
                int maxy = findMax(arry);
                int pixels = maxx * maxy;
                camera.release();
                return String.valueOf(pixels / 10000) + " 万";
            } else {
                return "无";
            }
        }
    }

    /**
     * Returns the largest element. The array must have at least one element, because pixels[0] is
     * read before the loop.
     */
    public static int findMax(int[] pixels) {
        int max = pixels[0];

        for (int pixel = 0; pixel < pixels.length; ++pixel) {
            if (max < pixels[pixel]) {
                max = pixels[pixel];
            }
        }

        return max;
    }
}
