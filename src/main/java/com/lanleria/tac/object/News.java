/*
 * Gson model for a news item, with SerializedName mapping each JSON key to its field where the
 * names differ, for example shortDesc to newsShortDesc. It is Serializable so it can travel as an
 * intent extra, as NewsDetail receives it.
 */
package com.lanleria.tac.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class News implements Serializable{

	
	@SerializedName("newsID")
	public String newsID;
	@SerializedName("newsTimestamp")
	public long newsTimestamp;
	@SerializedName("newsTitle")
	public String newsTitle;
	@SerializedName("shortDesc")
	public String newsShortDesc;
	@SerializedName("content")
	public String newsContent;
	@SerializedName("categoryTitle")
	public String category;
	@SerializedName("categoryID")
	public String categoryID;
	@SerializedName("isMyanmar")
	public boolean isMyanmar;
	@SerializedName("author")
	public String newsAuthor;
	@SerializedName("date")
	public String newsDate;
	@SerializedName("newsImage")
	public String newsImage;
	@SerializedName("newsUrl")
	public String newsUrl;

}
