package com.gensee.convert;

public class GPUImageNativeLibrary {
	static {
        // The class initializer loads the native library, so it is loaded before any native method
        // below can run.
        System.loadLibrary("gpuimage-library");
    }

    /**
     * A native method that is implemented by the 'gpuimage-library' native library,
     * which is packaged with this application.
     */
    public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] rgb);
    public static native void RGBAtoYV12(int[] rgb, int width, int height, byte[] yuv);
    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] rgb);
}
