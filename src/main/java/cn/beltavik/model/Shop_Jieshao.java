/*
 * Plain holder for one review, with a list of picture addresses and a numeric time.
 */
package cn.beltavik.model;

import java.util.List;

/**
 * A product review: reviewer, score, text, pictures, time and the shop reply.
 */
public class Shop_Jieshao {

	private String gradereply;
	private String headportrait;
	/**
	 * Stored as given, so the list is null when none was set; check it before iterating.
	 */
	private List<String> images;
	private String name;
	/**
	 * The score is a string; parse it before drawing a rating from it.
	 */
	private String productscore;
	private String text;
	/**
	 * time is a long, unlike the string dates in other models here, so it must be formatted before
	 * it is shown.
	 */
	private long time;

	public String getGradereply() {
		return gradereply;
	}

	public void setGradereply(String gradereply) {
		this.gradereply = gradereply;
	}

	public String getHeadportrait() {
		return headportrait;
	}

	public void setHeadportrait(String headportrait) {
		this.headportrait = headportrait;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProductscore() {
		return productscore;
	}

	public void setProductscore(String productscore) {
		this.productscore = productscore;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
