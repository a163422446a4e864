/*
 * Builds a box as 36 vertices, two triangles on each of six faces, with flat normals and the whole
 * image on every face, and keeps them in buffers made once in the constructor. loadtex must run on
 * the GL thread before the first draw, because it uploads the drawable into the texture that draw
 * binds. draw moves and turns the box between its own push and pop of the current matrix, so one
 * model's placement never carries into the next.
 */
package com.cylaria.virtualinstruments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A box of the given width, height and depth around its centre, covered with one drawable. The
 * keys, the scroll buttons and the background are all drawn through it.
 */
public class Mesh
{
	// Corner signs along a face's two edges for its two triangles.
	private static final float[] U={-1f,1f,1f,-1f,1f,-1f};
	private static final float[] V={-1f,-1f,1f,-1f,1f,1f};
	/**
	 * context and drawable are kept only so that loadtex can decode the image later, once a GL
	 * context exists.
	 */
	private Context context;
	private int drawable;
	private FloatBuffer vertexBuffer;
	private FloatBuffer normalBuffer;
	private FloatBuffer textureBuffer;
	/**
	 * Holds the one texture name that loadtex makes; draw's texture argument indexes this array,
	 * so only 0 is valid.
	 */
	private int[] textures=new int[1];

	public Mesh(Context context, int drawable, float width, float height, float depth)
	{
		this.context=context;
		this.drawable=drawable;
		float[] size={width/2f,height/2f,depth/2f};
		// 6 faces times 6 vertices times 3 coordinates give 108 floats; texcoords take 2 per
		// vertex, 72.
		float[] vertices=new float[108];
		float[] normals=new float[108];
		float[] texcoords=new float[72];
		// Face 0 and 1 are the right and left sides, 2 and 3 top and bottom, 4 and 5 front and back.
		for (int face=0,i=0;face<6;face++)
		{
			// a is the axis the face is perpendicular to (0 x, 1 y, 2 z), and even faces lie on
			// its positive side.
			int a=face/2;
			float sign=(face%2==0)?1f:-1f;
			for (int k=0;k<6;k++,i++)
			{
				// The face axis is fixed at plus or minus half its size, and the other two axes
				// follow U and V; for face 2, a is 1, and k 0 gives y h/2, z -d/2 and x -w/2.
				vertices[i*3+a]=sign*size[a];
				vertices[i*3+(a+1)%3]=U[k]*size[(a+1)%3];
				vertices[i*3+(a+2)%3]=V[k]*size[(a+2)%3];
				// Only the face axis is set; Java zeroes the rest of the array, so each normal
				// points straight out of its face.
				normals[i*3+a]=sign;
				// U and V run from -1 to 1, so (U+1)/2 maps each corner to 0 or 1.
				texcoords[i*2]=(U[k]+1f)/2f;
				texcoords[i*2+1]=(V[k]+1f)/2f;
			}
		}
		vertexBuffer=buffer(vertices);
		normalBuffer=buffer(normals);
		textureBuffer=buffer(texcoords);
	}

	private static FloatBuffer buffer(float[] values)
	{
		// GL reads these floats outside the Java heap, so the buffer must be direct and in native
		// byte order, 4 bytes per float.
		FloatBuffer buffer=ByteBuffer.allocateDirect(values.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values);
		// put leaves the position at the end; resetting it lets GL read from the first value.
		buffer.position(0);
		return buffer;
	}

	public void loadtex(GL10 gl)
	{
		Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(),drawable);
		gl.glGenTextures(1,textures,0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D,0,bitmap,0);
		// texImage2D has already copied the pixels into GL, so the bitmap can be freed.
		bitmap.recycle();
	}

	/**
	 * Draws the box with its centre at x, y, z, turned about the x axis by angle degrees, with
	 * loaded texture number texture.
	 */
	public void draw(GL10 gl, float x, float y, float z, float angle, int texture)
	{
		gl.glPushMatrix();
		gl.glTranslatef(x,y,z);
		// Rotating after translating turns the box about its own centre, so a key tips in place.
		gl.glRotatef(angle,1f,0f,0f);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,textures[texture]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3,GL10.GL_FLOAT,0,vertexBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT,0,normalBuffer);
		gl.glTexCoordPointer(2,GL10.GL_FLOAT,0,textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES,0,36);
		gl.glPopMatrix();
	}

	/**
	 * Draws the box at a Keyboard position: x, y, z and the press angle.
	 */
	public void draw(GL10 gl, float[] position, int texture)
	{
		// position needs at least four entries; index 3 is the angle, which the tests set to 10
		// for a pressed key.
		draw(gl,position[0],position[1],position[2],position[3],texture);
	}
}
