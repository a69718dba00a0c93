/*
 * Gson model for a product category together with its own list of products.
 */
package com.lanleria.tac.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductCategory implements Serializable{

	@SerializedName("cateID")
	public String cateID;
	@SerializedName("cateName")
	public String cateName;
	@SerializedName("cat_url")
	public String cateLink;
	@SerializedName("cateImage")
	public String cateImage;
	/**
	 * Starts empty so it is non-null even when the JSON has no products key.
	 */
	public ArrayList<Product> products = new ArrayList<Product>();
}
