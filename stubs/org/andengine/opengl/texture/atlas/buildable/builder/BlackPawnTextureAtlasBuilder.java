/* Stand-in for the AndEngine (GLES2) game engine, which no registry serves: nothing is drawn or played. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Places the regions, largest first, by splitting the free space of the page into a binary tree.
 * Each region takes its size plus its padding on every side plus the spacing to the next one.
 */
public class BlackPawnTextureAtlasBuilder<S extends TextureRegion, A extends BuildableBitmapTextureAtlas> implements ITextureAtlasBuilder<S, A> {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(final A pTextureAtlas, final List<S> pTextureRegions) throws TextureAtlasBuilderException {
		final ArrayList<S> sorted = new ArrayList<S>(pTextureRegions);
		sorted.sort((a, b) -> Float.compare(b.getWidth() * b.getHeight(), a.getWidth() * a.getHeight()));
		final Node root = new Node(mBorderSpacing, mBorderSpacing,
				pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing,
				pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing);
		for (final S textureRegion : sorted) {
			final Node node = root.insert((int) textureRegion.getWidth() + 2 * mSourcePadding + mSourceSpacing,
					(int) textureRegion.getHeight() + 2 * mSourcePadding + mSourceSpacing);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not place a " + textureRegion.getWidth() + "x" + textureRegion.getHeight() + " region on the atlas.");
			}
			textureRegion.setTexturePosition(node.mX + mSourcePadding, node.mY + mSourcePadding);
		}
	}

	private static class Node {
		private final int mX, mY, mWidth, mHeight;
		private Node mFirst, mSecond;
		private boolean mTaken;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (mFirst != null) {
				final Node node = mFirst.insert(pWidth, pHeight);
				return node != null ? node : mSecond.insert(pWidth, pHeight);
			}
			if (mTaken || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mTaken = true;
				return this;
			}
			if (mWidth - pWidth > mHeight - pHeight) {
				mFirst = new Node(mX, mY, pWidth, mHeight);
				mSecond = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mFirst = new Node(mX, mY, mWidth, pHeight);
				mSecond = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mFirst.insert(pWidth, pHeight);
		}
	}
}
