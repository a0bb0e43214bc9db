/*
 * Bundles a display name, an icon drawable and a package name into a plain record with getter and
 * setter pairs; each field stays null until its setter is called.
 */
package com.vallelia.dongha_ls.modules.coolplay.entity;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class MusicPlayData implements Serializable {
	/**
	 * Fixed version id, so serialized forms stay readable across builds as long as this value is
	 * kept.
	 */
	private static final long serialVersionUID = 1L;
	private String playName;
	private Drawable playIcon;
	private String packageName;

	public String getPlayName() {
		return playName;
	}

	public void setPlayName(String playName) {
		this.playName = playName;
	}

	public Drawable getPlayIcon() {
		return playIcon;
	}

	public void setPlayIcon(Drawable playIcon) {
		this.playIcon = playIcon;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
