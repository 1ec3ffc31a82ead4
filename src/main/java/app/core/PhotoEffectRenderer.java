/*
 * Renders a photo with an animated distortion effect on a GLSurfaceView, sharing state with an
 * EffectHost. The host supplies the effect style, a pending bitmap, the animation time and a
 * paused flag. onSurfaceCreated builds one shader program and a texture, then requeues the last
 * shown bitmap so a new GL context gets it uploaded again. Each onDrawFrame clears to a per-style
 * background, uploads any pending bitmap once, and derives the uP/uQ uniforms from host.time. It
 * then draws one full-screen triangle. Setup and upload failures go to EffectHost.reportError
 * instead of being thrown.
 */
package app.core;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class PhotoEffectRenderer implements GLSurfaceView.Renderer {
    public final EffectHost host;
    public int program;
    public int u0;
    public int u1;
    public int texture;
    public final float[] bg;
    public boolean textured;
    public Bitmap held;

    public PhotoEffectRenderer(EffectHost host) {
        this.host = host;
        int hex;
        // Picks a 0xRRGGBB clear color per style and splits it into 0..1 floats. For 0x111827 that
        // gives 17/255 ≈ 0.067, 24/255 ≈ 0.094 and 39/255 ≈ 0.153.
        switch (host.style) {
            case INK_LAGOON: hex = 0x111827; break;
            case WATER_RIPPLES: hex = 0x09171E; break;
            case AURORA_VEIL: hex = 0x071622; break;
            default: hex = 0x111B2D;
        }
        bg = new float[]{
            ((hex >> 16) & 0xFF) / 255f,
            ((hex >> 8) & 0xFF) / 255f,
            (hex & 0xFF) / 255f
        };
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // A new surface means a new GL context, so the old texture is gone until a bitmap is
        // uploaded again.
        textured = false;
        try {
            setupProgram();
        } catch (Throwable failure) {
            EffectHost.reportError(host, "setup " + failure.getMessage());
        }
        // Keeps a newer pending bitmap if there is one; otherwise resubmits the last uploaded one
        // so the next frame restores the picture.
        EffectHost h = host;
        Bitmap b = h.pendingBitmap;
        if (b == null) {
            b = held;
        }
        h.pendingBitmap = b;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(bg[0], bg[1], bg[2], 1f);
        // Clears the colour buffer (GL_COLOR_BUFFER_BIT) before the early return, so a paused or
        // unbuilt renderer still shows the background colour.
        GLES20.glClear(16384);
        if (host.paused || program == 0) return;

        Bitmap next = host.pendingBitmap;
        if (next != null) {
            // The pending slot is cleared before uploading, so a recycled bitmap or a failed
            // upload is not retried. In either case the previously uploaded texture stays in use.
            host.pendingBitmap = null;
            if (!next.isRecycled()) {
                GLES20.glBindTexture(3553, texture);
                GLUtils.texImage2D(3553, 0, next, 0);
                if (GLES20.glGetError() != 0) {
                    EffectHost.reportError(host, "texture");
                    return;
                }
                held = next;
                textured = true;
            }
        }
        // Nothing is drawn until at least one bitmap has been uploaded to the current context.
        if (!textured) return;

        GLES20.glUseProgram(program);
        // Per-effect animation values for the uP and uQ uniforms
        double time = host.time;
        float[] params = new float[8];
        switch (host.style) {
            case AURORA_VEIL: {
                // The angle completes one 2π cycle every 22 seconds, and the other phases run at
                // fixed fractions or multiples of it.
                double angle = time * 6.283185307179586 / 22.0F;
                params[0] = PhaseMath.phase(angle);
                params[1] = PhaseMath.phase(0.76 * angle);
                params[2] = PhaseMath.phase(0.73 * angle);
                params[3] = PhaseMath.phase(angle * 1.2);
                break;
            }
            case WATER_RIPPLES:
                // Ripple age repeats every 5.2 s, offset by about 0.94. The shader draws the wave
                // only for 0 < age < 4.15. At time 1.0 the age is 0.06 (visible); at time 0.5 it
                // is −0.44 (flat).
                params[0] = (float) (time % 5.2F - 0.9399999976158142);
                params[1] = PhaseMath.phase(time);
                break;
            case INK_LAGOON: {
                double angle = time * 6.283185307179586 / 32.0F;
                params[0] = PhaseMath.phase(angle);
                params[1] = PhaseMath.phase(0.55 * angle);
                params[2] = PhaseMath.phase(0.69 * angle);
                params[3] = PhaseMath.phase(1.07 * angle);
                // Only this style fills params[4], which reaches the shader as uQ.x. Slots 5 to 7
                // are always zero.
                params[4] = PhaseMath.phase(angle * 0.67);
                break;
            }
            default: {
                double angle = time * 6.283185307179586 / 20.0F;
                params[0] = PhaseMath.phase(angle);
                // Ranges from 0.35 to 0.85 and is read as uP.y.
                params[1] = (float) (Math.sin(angle) * 0.25 + 0.6);
                break;
            }
        }
        GLES20.glUniform4f(u0, params[0], params[1], params[2], params[3]);
        GLES20.glUniform4f(u1, params[4], params[5], params[6], params[7]);
        // Mode 4 is GL_TRIANGLES: the three vertices set up in setupProgram form one triangle that
        // covers the viewport.
        GLES20.glDrawArrays(4, 0, 3);
    }

    /**
     * Returns the shader id, or 0 after logging and deleting the shader when the compile status
     * (35713, GL_COMPILE_STATUS) is false. Callers treat 0 as failure.
     */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, 35713, status, 0);
        if (status[0] == 0) {
            Log.w("StandbyGL", "shader: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    public final void setupProgram() {
        // Maps clip position to texture coordinates with y flipped: (−1,−1) becomes uv (0,1), so
        // the bitmap's top row is drawn at the top.
        String vertex = "\nattribute vec2 aPosition;\nvarying vec2 vUv;\nvoid main(){\n  vUv=aPosition*vec2(.5,-.5)+.5;\n  gl_Position=vec4(aPosition,0.,1.);\n}\n";
        // Each mode displaces the sample point q and computes a brightness term light plus an
        // additive tint. The photo is sampled at q clamped to [.001, .999], scaled by (1 + light),
        // and the tint is weighted by how bright the pixel already is.
        String fragment = "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\nvarying vec2 vUv;\nuniform sampler2D uPhoto;\nuniform int uMode;\nuniform vec4 uP;\nuniform vec4 uQ;\nfloat bell(float x,float width){return exp(-x*x/width);}\nfloat lum(vec3 color){return dot(color,vec3(.2126,.7152,.0722));}\nvoid main(){\n  vec2 uv=vUv;\n  vec2 q=uv;\n  float x=uv.x,y=uv.y;\n  float right=smoothstep(.28,.65,x);\n  float margin=smoothstep(0.,.08,x)*smoothstep(0.,.07,1.-x)*smoothstep(0.,.06,y)*smoothstep(0.,.07,1.-y);\n  float light=0.;\n  vec3 added=vec3(0.);\n  if(uMode==0){\n    float sky=1.-smoothstep(.53,.70,y);\n    float reflected=smoothstep(.73,.91,y);\n    float curtain=sin(18.*x-4.7*y+uP.x)*.63+sin(10.5*x+8.1*y-uP.y)*.37;\n    q.x+=sky*right*margin*.016*curtain;\n    q.y+=sky*right*margin*.034*(sin(8.3*x+uP.x)*.63+sin(11.8*x-6.3*y+uP.z)*.37);\n    q.y+=reflected*margin*.009*sin(x*22.+y*15.-uP.w);\n    light=sky*right*.108*sin(x*8.8+y*6.-uP.x);\n  }else if(uMode==1){\n    float age=uP.x;\n    vec2 d=vec2((x-.71)*1.7778,(y-.666)*4.25);\n    float r=max(length(d),.0001);\n    vec2 n=d/r;\n    if(age>0.&&age<4.15){\n      float front=.024+age*.184;\n      float behind=front-r;\n      float waveBand=smoothstep(-.018,.009,behind)*(1.-smoothstep(.20,.31,behind));\n      float decay=exp(-age*.65)*min(1.,age*22.)*waveBand;\n      float nonlinear=behind*137.+.78*sin(n.x*5.5+n.y*3.6);\n      float ripple=sin(nonlinear)*decay;\n      float crest=cos(nonlinear)*decay;\n      q-=n*vec2(.006,.015)*ripple*margin;\n      light=crest*.24;\n      added=vec3(.023,.061,.082)*max(crest,0.)*(.56+.44*cos(n.x*4.+uP.y));\n    }\n  }else if(uMode==2){\n    vec2 center=vec2(.70+.09*sin(uP.y),.50+.10*cos(uP.z));\n    vec2 diff=uv-center;\n    float phi=sin(uP.w-9.*length(diff))*.21*right*margin;\n    q+=vec2(-diff.y,diff.x)*phi;\n    q+=right*margin*vec2(.027*sin(uP.x+y*8.3+x*4.),.034*cos(uQ.x+x*8.5-y*5.));\n    light=.09*right*sin(uP.x-x*7.+y*4.);\n  }else{\n    float streak=bell(y+.48*(x-.73)-uP.y,.0024);\n    float floorLight=bell(y-.83,.006);\n    light=right*(.27*streak+.13*floorLight*sin(uP.x+x*8.));\n    added=vec3(.026,.045,.075)*right*streak;\n  }\n  vec3 base=texture2D(uPhoto,clamp(q,vec2(.001),vec2(.999))).rgb;\n  float signal=smoothstep(.021,.33,lum(base));\n  gl_FragColor=vec4(clamp(base*(1.+light)+added*signal,0.,1.),1.);\n}\n";
        int v = compileShader(35633, vertex);
        int f = compileShader(35632, fragment);
        EffectHost h = host;
        if (v == 0 || f == 0) {
            EffectHost.reportError(h, "compile");
            return;
        }
        int p = GLES20.glCreateProgram();
        GLES20.glAttachShader(p, v);
        GLES20.glAttachShader(p, f);
        GLES20.glLinkProgram(p);
        // Deleting after linking only marks the shaders for deletion; they stay in use while
        // attached to the linked program.
        GLES20.glDeleteShader(v);
        GLES20.glDeleteShader(f);
        int[] status = new int[1];
        GLES20.glGetProgramiv(p, 35714, status, 0);
        if (status[0] == 0) {
            EffectHost.reportError(h, "link " + GLES20.glGetProgramInfoLog(p));
            return;
        }
        // program becomes non-zero only after a successful link, and onDrawFrame skips drawing
        // while it is 0.
        program = p;
        GLES20.glUseProgram(p);
        // One triangle that covers the whole viewport
        FloatBuffer vertices = ByteBuffer.allocateDirect(24).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1f, -1f, 3f, -1f, -1f, 3f});
        ((Buffer) vertices).position(0);
        int position = GLES20.glGetAttribLocation(p, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        // 24 bytes hold six floats, two per vertex. The vertices (−1,−1), (3,−1) and (−1,3)
        // overshoot the clip square so one triangle covers it. A direct, native-order buffer is
        // needed for client-side vertex data; type 5126 is GL_FLOAT.
        GLES20.glVertexAttribPointer(position, 2, 5126, false, 0, vertices);
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        texture = ids[0];
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, texture);
        // Linear filtering and clamp-to-edge wrapping on the texture in unit 0. GLES 2 requires
        // clamp-to-edge wrapping for bitmaps whose sizes are not powers of two.
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(p, "uPhoto"), 0);
        // uMode is set only here from the style, while onDrawFrame reads host.style every frame. A
        // style change therefore needs a new surface for mode and animation parameters to match
        // again.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(p, "uMode"), h.style.index());
        u0 = GLES20.glGetUniformLocation(p, "uP");
        u1 = GLES20.glGetUniformLocation(p, "uQ");
    }
}
