/*
 * Plain holder for an image's width, height and quality, all public mutable ints set together by
 * the one constructor.
 */
package com.selroria.android.datamodel.responseDataModel.changesAPI;

import com.google.common.base.MoreObjects;

public class BATImageInfo {
	public int width;
	public int height;
	public int quality;

	public BATImageInfo(int pWidth, int pHeight, int pQuality) {
		this.width = pWidth;
		this.height = pHeight;
		this.quality = pQuality;
	}

	@Override
	public String toString() {
		// The output starts with the runtime class's simple name, for example
		// BATImageInfo{width=100, height=80, quality=90}.
		return MoreObjects.toStringHelper(getClass())
				.add("width", width)
				.add("height", height)
				.add("quality", quality)
				.toString();
	}
}
