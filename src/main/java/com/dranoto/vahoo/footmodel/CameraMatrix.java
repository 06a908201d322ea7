/*
 * Holds the projection, view and model matrices for GLES20 drawing and combines them into one
 * model-view-projection matrix. The model matrix is built by repeated premultiplication through
 * multiplyModel, and it can be saved and restored around a frame with pushMatrix and popMatrix.
 * The light and eye positions are also copied into direct float buffers that are ready for
 * glUniform3fv. resetModel must run before multiplyModel, pushMatrix or getMvpMatrix, because
 * modelMatrix starts out null.
 */
package com.dranoto.vahoo.footmodel;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Stack;

public class CameraMatrix {
    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    private float[] modelMatrix;
    public float[] lightPosition = new float[] {0,0,0};
    public FloatBuffer lightBuffer;
    public FloatBuffer cameraBuffer;
    /**
     * Saved model matrices. Each entry is a clone, so later changes to the current model matrix
     * leave the saved copies as they were.
     */
    public Stack<float[]> matrixStack = new Stack<float[]>();

    public void resetModel() {
        modelMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);
    }


    public void setLightPosition(float x, float y, float z) {
        lightPosition[0] = x;
        lightPosition[1] = y;
        lightPosition[2] = z;

        // The buffer holds three floats of four bytes each. GLES20 reads a direct buffer in native
        // order, and position(0) makes the upload start at x.
        ByteBuffer lightByteBuffer = ByteBuffer.allocateDirect(12);
        lightByteBuffer.order(ByteOrder.nativeOrder());
        lightBuffer = lightByteBuffer.asFloatBuffer();
        lightBuffer.put(lightPosition);
        lightBuffer.position(0);
    }
    
    // 设置视锥体投影矩阵(左右下上近远)
    public void setFrustum(float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(projectionMatrix, 0, left, right, bottom, top, near, far);
    }
    
    // eye: 眼睛坐标    center: 中心点坐标   up：上方向 
    public void setLookAt(float eyeX, float eyeY, float eyeZ,
    					  float centerX, float centerY, float centerZ,
    					  float upX, float upY, float upZ) {
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ,
                                         centerX, centerY, centerZ,
                                         upX, upY,upZ);
        float[] cameraLocation = new float[] { eyeX, eyeY, eyeZ};
        ByteBuffer cameraByteBuffer = ByteBuffer.allocateDirect(12);
        cameraByteBuffer.order(ByteOrder.nativeOrder());
        cameraBuffer = cameraByteBuffer.asFloatBuffer();
        cameraBuffer.put(cameraLocation);
        cameraBuffer.position(0);
    }

    public void multiplyModel(float[] m, int offset) {
        float[] tempMatrix = new float[16];
        // Computes m times the current model, so on a vertex each call's matrix acts after all
        // earlier ones. The temporary array is needed because multiplyMM cannot write into one of
        // its inputs.
        Matrix.multiplyMM(tempMatrix, 0, m, 0, modelMatrix, 0);
        for (int index = 0; index < 16; index ++) {
            modelMatrix[index] = tempMatrix[index];
        }
    }

    public void pushMatrix() {
        matrixStack.push(modelMatrix.clone());
    }

    public void popMatrix() {
        modelMatrix = matrixStack.pop();
    }

    // 获取总的变换后的mvp矩阵
    public float[] getMvpMatrix() {
        float[] mvpMatrix = new float[16];
        float[] mvMatrix = new float[16];
        Matrix.multiplyMM(mvMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // Order gives projection times view times model; the result gets its own array because
        // multiplyMM results are undefined when the result overlaps an input.
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvMatrix, 0);
        return mvpMatrix;
    }

    public float[] getModelMatrix() {
        // Returns the live array, not a copy, so the caller sees later multiplications.
        return modelMatrix;
    }

}
