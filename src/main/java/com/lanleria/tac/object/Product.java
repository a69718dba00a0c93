/*
 * Gson model for one product, with SerializedName mapping JSON keys such as productName onto
 * fields such as title.
 */
package com.lanleria.tac.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Product implements Serializable {
	
	@SerializedName("cateID")
	public String catId;
	/**
	 * Has no SerializedName, so Gson reads it from a key named catName.
	 */
	public String catName;
	@SerializedName("productID")
	public String idx;
	@SerializedName("productImage")
	public String image;
	@SerializedName("productName")
	public String title;
	@SerializedName("productPrice")
	public String price;
	@SerializedName("productContent")
	public String content;
	@SerializedName("productLink")
	public String link;
	@SerializedName("productThumbnail")
	public String thumb;
	
}
