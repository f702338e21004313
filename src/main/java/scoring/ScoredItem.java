/*
 * Pairs a value with a label, score and index, and orders items by score alone, ascending.
 */
package scoring;

public class ScoredItem implements Comparable 
{
	public Object value;
	public String label;
	public int score;
	public int index;

	public ScoredItem(Object value, String label, int score, int index) 
	{
		this.value = value;
		this.label = label;
		this.score = score;
		this.index = index;
	}

	/**
	 * Integer.compare avoids the overflow a subtraction could hit; scores 3 and 7 give a negative
	 * result, and equal scores give 0 whatever the labels or indexes.
	 */
	public int compareByScore(final ScoredItem other) { return Integer.compare(getScore(), other.getScore());}
	public Object getValue() { return value;}
	public int getScore() { return score;}
	@Override
	public int compareTo(Object anotherScoredItem) 
	{
		return compareByScore((ScoredItem)anotherScoredItem);
	}
	@Override
	public String toString() 
	{
		final var results = new StringBuilder();
		results.append("(string: ").append(label).append(", score: ").append(score).append(", index: ").append(index).append(")");
		return results.toString();
	}	
}
