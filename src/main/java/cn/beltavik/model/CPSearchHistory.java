package cn.beltavik.model;

/**
 * A recipe search word, one row of the xUtils recipe search history table.
 */
public class CPSearchHistory {

	private int id;
	private String word;

	/**
	 * Empty constructor for rows built from the history table; fields are filled through setters.
	 */
	public CPSearchHistory() {
	}


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
