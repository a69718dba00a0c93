/*
 * Gson model for one store branch, which Stores reads to fill the grid and to place the map
 * marker.
 */
package com.lanleria.tac.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Store implements Serializable {

	@SerializedName("branchID")
	public String branchID;
	@SerializedName("branchTitle")
	public String branchTitle;
	@SerializedName("branchLocation")
	public String branchLocation;
	@SerializedName("branchImage")
	public String branchImage;
	@SerializedName("branchThumbnail")
	public String branchThumbnail;
	@SerializedName("branchContent")
	public String branchContent;
	@SerializedName("fbPageLink")
	public String fbPage;
	@SerializedName("oneTouchEmail")
	public String oneTouchEmail;
	@SerializedName("call")
	public String oneTouchCall;
	@SerializedName("branchLat")
	public double lat;
	/**
	 * Longitude is read from the branchLatLng key.
	 */
	@SerializedName("branchLatLng")
	public double lng;
	/**
	 * Carries no SerializedName; Stores.OnClick sets it so that only the chosen branch is marked.
	 */
	public boolean isSelected;
	
}
