/*
 * Shows a point or triangle mesh loaded from a packed binary file in a GLSurfaceView, and lets
 * touch gestures rotate, pan, zoom and roll it. An asset is read, zlib-inflated by decompress when
 * it has the marker header, and parsed by setDrawFrame into direct vertex, normal, color and index
 * buffers plus a mean center. setDrawFrame does this under the same lock that the render thread
 * takes. MainRenderer compiles the shaders when the surface is created and sets the frustum and
 * light on resize. Each frame it builds the model transform in CameraMatrix through drawScene,
 * draws with drawMesh, then restores the transform. Touch events change only zoom, pan, drawAxes
 * and modelMatrix, and the next frame reads them.
 */
package com.dranoto.vahoo.footmodel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.app.lib.core.ZlibTools;
import com.dranoto.vahoo.ResourceIds;

import app.log.ApiLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainSurfaceView extends GLSurfaceView {
	int program;
    int mvpLocation;
    int rtsLocation;
    int pointSizeLocation;
    int positionLocation;
    int normalLocation;
    int colorLocation;
    int cameraLocation;
    int lightLocation;
    private MainRenderer renderer;
    
    int viewWidth;
    int viewHeight;
    FloatBuffer vertexBuffer;
    FloatBuffer normalBuffer;
    ByteBuffer colorBuffer;
    IntBuffer indexBuffer;
    int pointCount = 0;
    int indexCount;
    private boolean dataReady;
    float pixelScale;
       
    CameraMatrix camera = new CameraMatrix();
    /**
     * Mean of all vertex positions from the latest load. drawScene uses it to translate the mesh.
     */
    float[] center;
    /**
     * Center of the first load only. Its z sets the camera height in drawScene.
     */
    float[] baseCenter;
    TouchHandler touchHandler = new TouchHandler();
    TouchHandler.TouchState touchState = new TouchHandler.TouchState();
    
    final int[] scratchInts = new int[4];
    
    /**
     * Mirrors z. setup combines it with a -90 degree turn about z to form initialMatrix.
     */
    float[] flipMatrix = { 1, 0, 0, 0,
    					   0, 1, 0, 0,
    					   0, 0,-1, 0,
    					   0, 0, 0, 1 };
    /**
     * The user's accumulated rotation, applied after the zoom scale. resetTransform sets it back
     * to identity.
     */
    float[] modelMatrix = { 1, 0, 0, 0,
    					    0, 1, 0, 0,
    					    0, 0, 1, 0,
    					    0, 0, 0, 1 };
    float[] initialMatrix = new float[16];
    float zoom = 1.0f;
    boolean flipY = false;
    float panX = 0;
    float panY = 0;
    float panZ = 0;
    
    // camera 设置
    float eyeX = 0;
    float eyeY = 0;
    float eyeZ = 60;
    
    float targetX = 0;
    float targetY = 0;
    float targetZ = 0;
    
    public float distance = 20;
    float pitch = 0;
    public float yaw   = 180;
    
    float nearPlane = 2.0f;     // 近平面，避免模型穿过相机
    float farPlane = 1000.0f;   // 远平面
    
    float projectedRadius = 0;
    float radius = 0;
    
    /**
     * When true, onDrawFrame calls rotateByDrag(1, 0) every frame, which turns the model 0.3
     * degrees per frame. Gestures 5 and 6 clear and set it.
     */
    boolean drawAxes = true;
    boolean zOrderOnTop = true;
    
    boolean animating = false;

	public static int MAGIC_NUMBER = 0x1ffffff;
	
	Boolean dataLoaded = false;
	
	public MainSurfaceView(Context context, AttributeSet attrs){
    	super(context, attrs);
    	
    	TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.MainSurfaceView);        
    	
    	zOrderOnTop = a.getBoolean(0, true);
    	
    	setup();
    }
    
	/**
     * 根据拖动算出旋转轴和旋转角
     * @param dx
     * @param dy
     */
    private void rotateByDrag(float dx, float dy) {
    	//旋转角度 和 滑动距离 相关
        float angle = (float)(0.3f * Math.sqrt(dx*dx + dy*dy));
        // A drag of dx=3, dy=4 pixels gives 0.3*5 = 1.5 degrees. dy is negated because screen y
        // grows downward while GL y grows upward.
        float[] dragDirection = new float[] {dx, -dy, 0}; // 坐标系
        
        //在模型空间换算旋转轴和力角度
        float[] ray = VectorMath.crossProduct(0, 0, 1, dragDirection[0], dragDirection[1], dragDirection[2]);    
        float[] rayEnd = new float[]{ ray[0], ray[1], ray[2], 1}; // 屏幕空间
        
        // 算出模型空间的矩阵逆矩阵
        float[] m1 = new float[16];
        // rotateM post-multiplies, so the axis must be given in the model's own frame. Mapping the
        // screen-space axis through the inverse of modelMatrix provides that, so the turn follows
        // the drag as seen on screen.
        Matrix.invertM(m1, 0, modelMatrix, 0);
        
        // modelMatrix 某个坐标系 ->  标准的n维坐标系（模型空间）
        float[] mRayEnd = new float[4];
        Matrix.multiplyMV(mRayEnd, 0, m1, 0, rayEnd, 0);
        
        Matrix.rotateM(modelMatrix, 0, angle, mRayEnd[0], mRayEnd[1], mRayEnd[2]);
    }
    
    private void drawScene(float[] center, boolean flipY) {
        float z;
        // The height comes from the first load's center, so later loads keep the same viewing
        // distance. A zero z falls back to 30.
        if(baseCenter[2] != 0) {
            z = baseCenter[2];
        } else {
            z = 30f;
        }

        // The eye sits one unit above that height, moves with the pan and looks straight down -z,
        // so panning moves the camera rather than the mesh.
        camera.setLookAt(-panX,  -panY,  z + 1,
                          -panX,  -panY,   0,
                          0,     1,     0);

        float[] flip = new float[16];
        Matrix.setIdentityM(flip, 0);
        // The matrix named flip carries only the uniform zoom scale.
        Matrix.scaleM(flip, 0, zoom, zoom, zoom);

        float[] rts = new float[16];
        Matrix.setIdentityM(rts, 0);
        if(flipY) {
            // initialMatrix turns the center into (center[1], -center[0], -center[2]). Translating
            // by its negation brings it to the origin, so the mesh rotates and scales about its
            // own mean.
            Matrix.translateM(rts, 0, -center[1], center[0], center[2]);
        } else {
            Matrix.translateM(rts, 0, 0, 0, center[2]);
        }

        float[] viewMatrix = new float[16];

        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.translateM(viewMatrix, 0, 0, 0, z - center[2]);

        // Each call premultiplies, so a vertex passes through initialMatrix, rts, the zoom scale,
        // the user rotation and this z translation, in that order. The camera model must have been
        // pushed first, as onDrawFrame does, because these products accumulate.
        camera.multiplyModel(initialMatrix, 0);
        camera.multiplyModel(rts, 0);
        camera.multiplyModel(flip, 0);
        camera.multiplyModel(modelMatrix, 0);
        camera.multiplyModel(viewMatrix, 0);

    }
    
    private void setup() {
    	this.setEGLContextClientVersion(2);
    	
    	float[] rotate = new float[16];
        Matrix.setIdentityM(rotate, 0);
        // 90-180 is a -90 degree turn about z. initialMatrix = flipMatrix * rotate, so the turn
        // acts on a vertex before the z mirror.
        Matrix.rotateM(rotate, 0, 90-180, 0, 0, 1);
        Matrix.multiplyMM(initialMatrix, 0, flipMatrix, 0, rotate, 0);
        
    	ApiLogger.log("-------------------------------------%b", zOrderOnTop);

        this.setZOrderOnTop(zOrderOnTop);
        // Asks for 8-bit RGBA and a 16-bit depth buffer. With the translucent holder format, the
        // alpha channel lets cleared pixels stay transparent.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
       
        renderer = new MainRenderer();
        this.setRenderer(renderer);
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        
        this.setRenderMode(RENDERMODE_CONTINUOUSLY);
    }
    
    private void drawMesh() {
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, camera.getMvpMatrix(), 0);
        GLES20.glUniformMatrix4fv(rtsLocation, 1, false, camera.getModelMatrix(), 0);
        GLES20.glUniform3fv(lightLocation, 1, camera.lightBuffer);
        GLES20.glUniform3fv(cameraLocation, 1, camera.cameraBuffer);
        
        GLES20.glUniform1f(pointSizeLocation, 1);
        // A stride of 12 bytes is three packed floats per vertex, which matches the buffers that
        // setDrawFrame builds.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 12, vertexBuffer);
        GLES20.glVertexAttribPointer(normalLocation, 3, GLES20.GL_FLOAT, false, 12, normalBuffer);
        if(colorBuffer != null) {
            // Colors are three unsigned bytes per vertex and are passed unnormalized, so the
            // shader receives values from 0 to 255.
            GLES20.glVertexAttribPointer(colorLocation, 3, GLES20.GL_UNSIGNED_BYTE, false, 3, colorBuffer);
        }
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(normalLocation);
        if(colorBuffer != null) {
            GLES20.glEnableVertexAttribArray(colorLocation);
        }
        
        // indexCount counts triangles, so three indices are drawn for each. Without faces, the
        // vertices are drawn as points.
        if(indexBuffer != null) {
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, 3 * indexCount, GLES20.GL_UNSIGNED_INT, indexBuffer);
        } else {
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, pointCount);
        }
                
        GLES20.glFlush();
    }

    public int readIntLE(byte[] input, int offset) {
        // Each byte is masked after shifting because Java bytes are signed: byte 0xFF is -1 and
        // would otherwise set all upper bits. For example, bytes 0x10, 0, 0, 0 give 16.
        int r = ((input[offset + 0] << 0) & 0x000000FF) |
                ((input[offset + 1] << 8) & 0x0000FF00) |
                ((input[offset + 2] << 16) & 0x00FF0000) |
                ((input[offset + 3] << 24) & 0xFF000000);

        return r;
    }

    public float readFloat(byte[] input, int index) {
        // index counts 4-byte words, so index 1 reads bytes 4 to 7.
        return Float.intBitsToFloat(readIntLE(input, index*4));
    }
    
    public void resetTransform() {
        zoom = 1.f;
        panX = 0;
        panY = 0;
        panZ = 0;
        Matrix.setIdentityM(modelMatrix, 0);
    }

    // 数据头: 4字节标识 + 4字节原始长度, 之后为压缩数据
    public byte[] decompress(byte[] input) {
        byte[] output;
        try {
	        InputStream is = new ByteArrayInputStream(input);
	        
	        byte[] magicBytes = new byte[4];
	        is.read(magicBytes, 0, 4);
	        int magicNumber = readIntLE(magicBytes, 0);
	        
	        byte[] srcBytes = new byte[4];
	        is.read(srcBytes, 0, 4);
	        int srcSize = readIntLE(srcBytes, 0);
	        
	        // Input shorter than 8 bytes makes this length negative. The exception is caught and
	        // null is returned, even for data that was never compressed.
	        byte[] compressBytes = new byte[input.length - 4 - 4];
	        is.read(compressBytes);
	        is.close(); 
	        
	        // When the marker differs, the whole input, header included, is returned unchanged.
	        if(magicNumber == MAGIC_NUMBER) {
	            byte[] destBytes = new byte[srcSize];
	            ZlibTools.uncompress(compressBytes, destBytes, srcSize);
	            output = destBytes;
	        } else {
	            output = input;
	        }
		} catch (Exception ex) {
			return null;
		}
        return output;
    }
    
    public byte[] readAsset(String path) {	
    	byte[] bytes = null;
    	try {
	    	InputStream is = getResources().getAssets().open(path);
	    	// available() is taken as the full asset length and read in one call. Any failure
	    	// leaves bytes null.
	    	int length = is.available();
	    	byte[] raw = new byte[length];
	    	is.read(raw, 0, length);
	    	is.close();
	    	bytes = decompress(raw);	        	    	
    	} catch (Exception e) {
    		// 读取失败时返回 null
    	}
    	return bytes;    	
    }
    
    public void initShaders() {
    	String vertexSource = ShaderLoader.loadShader("vertex.sh", getResources());
    	String fragmentSource = ShaderLoader.loadShader("frag.sh", getResources());
    	program = ShaderLoader.createProgram(vertexSource, fragmentSource);
    	// Each location is looked up by its exact name in the shader sources. A name the program
    	// does not use yields -1.
    	mvpLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");
    	rtsLocation = GLES20.glGetUniformLocation(program, "uRTSMatrix");
        pointSizeLocation = GLES20.glGetUniformLocation(program, "uPointSize");
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        normalLocation = GLES20.glGetAttribLocation(program, "aNormal");
        colorLocation = GLES20.glGetAttribLocation(program, "aColor");
        cameraLocation = GLES20.glGetUniformLocation(program, "uCameraLocation");
        lightLocation = GLES20.glGetUniformLocation(program, "uLightLocation");
    }

    // 模型文件存放
    public void loadModel(String fileName) {
    	// An empty name clears dataReady, so frames draw nothing until requestDraw or setDrawFrame
    	// sets it again. A failed read skips setDrawFrame's work but still resets the transform.
    	if(!TextUtils.isEmpty(fileName)){
    	    byte[] data = readAsset(fileName);
    	    setDrawFrame(data, true);	    
	        resetTransform();
    	}else{
    		dataReady = false;
    	}
    }
    
    public void requestDraw()
    {
       // Drawing resumes only if data was loaded earlier, since onDrawFrame also checks
       // dataLoaded.
       dataReady = true;
    }
    
    @Override
	public boolean dispatchTouchEvent(MotionEvent event) {
    	// Keeps the parent from intercepting the rest of the gesture.
    	getParent().requestDisallowInterceptTouchEvent(true);
    	return super.dispatchTouchEvent(event);
	}
    
    @Override
	public boolean onTouchEvent(MotionEvent e) {
    	TouchHandler.TouchState touchState = this.touchState;
    	
    	// touchState is reused across events and is read only when handleEvent reports a gesture.
    	if(touchHandler.handleEvent(e, touchState)) {
    	    switch(touchState.gesture) {
            case 1: // 旋转
            	float dx = touchState.dx;
            	float dy = touchState.dy;           
    	    	if(dx != 0 || dy != 0) {
    	    		rotateByDrag(dx, dy);
    	    	}
                break;
            case 2: // 平移
            	// pixelScale converts pixels to world units. panY is subtracted because screen y
            	// grows downward.
            	panX += touchState.dx * pixelScale * 2;
            	panY -= touchState.dy * pixelScale * 2;
                break;
            case 3: // 缩放
            	// Zoom changes by one hundredth of scale and is undone when it leaves the range
            	// 0.1 to 100. For example, 99.9 plus a scale of 20 gives 100.1, which is reverted
            	// to 99.9.
            	zoom += touchState.scale/100;
            	//缩放到了顶部边界,停止缩放       		    	
            	if(zoom > 100 || zoom < 0.1) zoom -= touchState.scale/100; 
            	         	
                break;
            case 4: // 绕视线方向滚动
                float[] ray = new float[]{0, 0, 1, 1};
                float[] m1 = new float[16];
                // As in rotateByDrag, the view axis (0,0,1) is mapped into the model's frame so
                // the roll turns about the screen normal. Each unit of angle rolls -3 degrees.
                Matrix.invertM(m1, 0, modelMatrix, 0);
                float[] mRayEnd = new float[4];
                Matrix.multiplyMV(mRayEnd, 0, m1, 0, ray, 0);
                float roll = touchState.angle * -3;
                Matrix.rotateM(modelMatrix, 0, roll, mRayEnd[0], mRayEnd[1], mRayEnd[2]);
                
                break;
            case 5:
            	//自动旋转关闭
            	drawAxes = false;
            	break;
            case 6:
            	//自动旋转开启
            	drawAxes = true;
            	break;
            default:
                break;
          }
    	}
    	// Consuming every event keeps the rest of the gesture coming to this view.
    	return true;
    	
	}

    private class MainRenderer implements GLSurfaceView.Renderer {
        private int lastWidth;
        private int[] programHolder = new int[1];

        @Override
        public void onSurfaceCreated(GL10 unused, EGLConfig config) {
            // Runs for every new GL context, where old program ids no longer exist, so the shaders
            // and camera model are rebuilt.
            program = 0;
            if(program == 0) {
            	initShaders();
            }
            GLES20.glEnable(GLES20.GL_DEPTH_TEST);
            
            //初始摄像机
            camera.resetModel();
            camera.setLightPosition(40, 10, 20);
        }

        @Override
        public void onSurfaceChanged(GL10 unused, int width, int height) {
            // A repeat call with the same width skips all setup. viewWidth and viewHeight keep the
            // first size received here.
            if(lastWidth == width) return;
            
            if(viewWidth == 0) {
                viewWidth = width;
                viewHeight = height;
            }
            lastWidth = viewWidth;
            GLES20.glViewport(0, 0, viewWidth, viewHeight);

            // The frustum spans -ratio..ratio by -1..1 at the near plane, so the aspect ratio
            // widens the horizontal extent.
            float ratio = (float)viewWidth / viewHeight;
            float s = 1;
            //相机视锥体设置
            camera.setFrustum(-ratio*s, ratio*s, -1*s, 1*s, nearPlane, farPlane);
            
            updateCamera();
            // drawScene sets its own look-at on every drawn frame, which replaces this view.
            camera.setLookAt(eyeX,eyeY,eyeZ,targetX,targetY, targetZ, 0,1,0);           
            
            projectedRadius =(float) Math.sqrt(eyeX*eyeX + eyeY*eyeY + eyeZ*eyeZ) / nearPlane * ratio;
            // With distance 20, pitch 0 and yaw 180 the eye is near (0, 0, 20), so radius is 20 /
            // 2 = 10. On a 1000-pixel-high view pixelScale is then 0.01, and a 50-pixel drag pans
            // 50 * 0.01 * 2 = 1 unit.
            radius = (float) Math.sqrt(eyeX*eyeX + eyeY*eyeY + eyeZ*eyeZ) / nearPlane;
            pixelScale = radius / viewHeight;
            
            // Replaces the light set in onSurfaceCreated.
            camera.setLightPosition(100, 100, 100);
        }
        
        @Override
        public void onDrawFrame(GL10 unused) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            
            // Locks the view itself, as setDrawFrame does, so a frame never sees buffers that are
            // only partly replaced.
            synchronized(MainSurfaceView.this) {
                if(dataLoaded && dataReady) {      	
                    // The camera model is saved before drawScene multiplies into it and restored
                    // afterwards, so transforms do not pile up from one frame to the next.
                    camera.pushMatrix();
                    drawScene(center, flipY);

                    drawMesh();
                    if(drawAxes) {
                    	rotateByDrag(1.0f, 0);
                    }
                    
                    camera.popMatrix();
                }
            }
        }  	
 
    }
    
    /**
     * 更新相机位置  
     */  
    public void updateCamera() {
        // 1. 将角度转换为弧度
        double radPitch = Math.toRadians(pitch);
        double radYaw = Math.toRadians(yaw);
        
        // 2. 计算相机在球面坐标系中的位置
        eyeX = (float) (targetX - distance * Math.cos(radPitch) * Math.sin(radYaw));
        // Places the eye on a sphere around the target. Yaw 180 gives sin 0 and cos -1, so the eye
        // sits distance units along +z.
        eyeY = (float) (targetY + distance * Math.sin(radPitch));
        eyeZ = (float) (targetZ - distance * Math.cos(radPitch) * Math.cos(radYaw));
    }

    /**
     * 设置模型的绘制文件 
     * @param source
     * @param flipY
     */
    public void setDrawFrame(byte[] source, boolean flipY) {
    
    	// A null source, which readAsset returns on failure, changes nothing.
    	if(source == null) return;
        dataReady = true;
		
        synchronized(this) {
        	dataLoaded = true;
            // The layout is a little-endian point count, then pointCount position triples,
            // pointCount normal triples and pointCount RGB byte triples. After these, a triangle
            // count and index triples may follow.
            pointCount = readIntLE(source, 0);
            
            ApiLogger.log("[setDrawFrame] pointCount = " + pointCount);
            
            this.flipY = flipY;

            int index = 1;
            double x_sigma = 0;
            double y_sigma = 0;
            double z_sigma = 0;

            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(pointCount * 3 * 4);
            byteBuffer.order(ByteOrder.nativeOrder());
            FloatBuffer pointBuffer = byteBuffer.asFloatBuffer();

            for(int i=0;i<pointCount;i++) 
            {
                float x = readFloat(source, index++);
                float y = readFloat(source, index++);
                float z = readFloat(source, index++);
                
                x_sigma += x;
                y_sigma += y;
                z_sigma += z;

                pointBuffer.put(x);
                pointBuffer.put(y);
                pointBuffer.put(z);
            }

            pointBuffer.position(0);
            vertexBuffer = pointBuffer;

            // The center is the mean vertex. With a pointCount of zero, the divisions give NaN.
            center = new float[]{
            	(float)(x_sigma/pointCount),
                (float)(y_sigma/pointCount), 
                (float)(z_sigma/pointCount) };

            if(baseCenter == null) {
                baseCenter = new float[] { 
                	center[0], 
                	center[1], 
                	center[2]};
            }

            ByteBuffer normalByteBuffer = ByteBuffer.allocateDirect(pointCount * 3 * 4);
            normalByteBuffer.order(ByteOrder.nativeOrder());

            FloatBuffer normalBuffer = normalByteBuffer.asFloatBuffer();

            for(index=0;index<pointCount*3; index++) {
            	// Normals start right after the positions, at word pointCount*3+1. For example,
            	// with 2 points the first normal is word 7, bytes 28 to 31.
            	float values = readFloat(source, pointCount*3 + 1 + index);
                normalBuffer.put(values);
            }
            normalBuffer.position(0);
            this.normalBuffer = normalBuffer;

            ByteBuffer colorBuffer = ByteBuffer.allocateDirect(pointCount * 3);
            // Colors follow both float blocks, starting at byte 4 + 24*pointCount.
            colorBuffer.put(source, pointCount * 3 * 4 * 2 + 4, pointCount * 3);
            colorBuffer.position(0);

            this.colorBuffer = colorBuffer;
            
            // 头部4字节 + 顶点、法线(各12字节) + 颜色(3字节)
            int offset = pointCount * 27 + 4;
            
            // 加载面数据
            if((source.length - offset) > 4) {
                // With 2 points the offset is 58. Faces are read only when more than four bytes
                // remain after the colors.
                indexCount = readIntLE(source, offset);
                ByteBuffer indexByteBuffer = ByteBuffer.allocateDirect(indexCount * 3 * 4);
                indexByteBuffer.order(ByteOrder.nativeOrder());
                IntBuffer indexBuffer = indexByteBuffer.asIntBuffer();
                // Reads at most indexCount triples, stopping early at the end of the array;
                // trailing bytes beyond indexCount*12 are ignored.
                for(int i=offset+4; i<source.length && i<offset+4+indexCount*4*3; i+=4*3) {
                	int first = readIntLE(source, i);
                	int second = readIntLE(source, i + 4);
                	int third = readIntLE(source, i + 8);
                    indexBuffer.put(first);
                    indexBuffer.put(second);
                    indexBuffer.put(third);
				}
                indexBuffer.position(0);
                this.indexBuffer = indexBuffer;
            } else {
            	indexBuffer = null;
            }
        }
        
        // Every load starts again with identity rotation, unit zoom and no pan.
        resetTransform(); 
    }
}
