uniform mat4 uMVPMatrix;
uniform mat4 uRTSMatrix;
uniform float uPointSize;
uniform vec3 uCameraLocation;
uniform vec3 uLightLocation;

attribute vec3 aPosition;
attribute vec3 aNormal;
attribute vec3 aColor;

varying vec3 vColor;
varying vec3 vNormal;
varying vec3 vToLight;
varying vec3 vToCamera;

void main() {
    gl_Position = uMVPMatrix * vec4(aPosition, 1.0);
    gl_PointSize = uPointSize;
    vec3 position = (uRTSMatrix * vec4(aPosition, 1.0)).xyz;
    vNormal = (uRTSMatrix * vec4(aNormal, 0.0)).xyz;
    vToLight = uLightLocation - position;
    vToCamera = uCameraLocation - position;
    vColor = aColor / 255.0;
}
