precision mediump float;

varying vec3 vColor;
varying vec3 vNormal;
varying vec3 vToLight;
varying vec3 vToCamera;

void main() {
    vec3 normal = normalize(vNormal);
    vec3 toLight = normalize(vToLight);
    vec3 halfVector = normalize(toLight + normalize(vToCamera));
    float diffuse = abs(dot(normal, toLight));
    float specular = pow(abs(dot(normal, halfVector)), 32.0);
    gl_FragColor = vec4(vColor * (0.3 + 0.7 * diffuse) + vec3(0.2 * specular), 1.0);
}
