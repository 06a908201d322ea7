/*
 * Turns GLSL asset files into a linked OpenGL ES 2.0 program: loadShader reads the text, and
 * createProgram compiles each stage through compileShader and then links them. Failures are logged
 * and reported as null or 0 instead of thrown, so callers must check the result. The GLES20 calls
 * need a current GL context on the calling thread.
 */
package com.dranoto.vahoo.footmodel;

import android.content.res.Resources;
import android.opengl.GLES20;

import app.log.ApiLogger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads GLSL sources from assets and builds the shader program.
 */
public class ShaderLoader {

    /**
     * Returns the asset's text, or null when it cannot be read.
     */
    public static String loadShader(String fileName, Resources resources) {
        try {
            InputStream in = resources.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at the end of the stream; a read may fill less than the 1024-byte
            // buffer, so only count bytes are copied.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            // CRLF line endings become LF, so the source text is the same however the asset's
            // lines were saved.
            return new String(out.toByteArray(), "UTF-8").replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            ApiLogger.log("loadShader " + fileName + ": " + e);
            return null;
        }
    }

    /**
     * Compiles one shader; 0 when it does not compile.
     */
    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        // glCreateShader returns 0 on failure, and that 0 is passed straight back as the failure
        // value.
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A status of 0 means the compile failed; the info log is fetched before the shader is
            // deleted, since it is gone afterwards.
            if (compiled[0] == 0) {
                ApiLogger.log("compileShader: " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    /**
     * Links the vertex and fragment sources into a program; 0 when either fails.
     */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            return 0;
        }
        // glCreateProgram returns 0 on failure, and that 0 is returned unchanged.
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
            // The link status is GL_TRUE (1) only when linking succeeded.
            if (linked[0] != GLES20.GL_TRUE) {
                ApiLogger.log("createProgram: " + GLES20.glGetProgramInfoLog(program));
                // The failed program is deleted and 0 is returned, so callers never get a program
                // that did not link.
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }
}
